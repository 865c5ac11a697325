/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry). Video
 * rendering is a device service: these are plain stand-ins that keep the player state and call
 * back the app's listeners; no video is decoded.
 */
package com.shuyu.gsyvideoplayer.listener;

/** A VideoAllCallBack whose methods do nothing; override the ones needed. */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override public void onPrepared(String url, Object... objects) { }

    @Override public void onClickStartIcon(String url, Object... objects) { }

    @Override public void onClickStop(String url, Object... objects) { }

    @Override public void onClickStopFullscreen(String url, Object... objects) { }

    @Override public void onClickResume(String url, Object... objects) { }

    @Override public void onClickResumeFullscreen(String url, Object... objects) { }

    @Override public void onAutoComplete(String url, Object... objects) { }

    @Override public void onComplete(String url, Object... objects) { }

    @Override public void onEnterFullscreen(String url, Object... objects) { }

    @Override public void onQuitFullscreen(String url, Object... objects) { }

    @Override public void onEnterSmallWidget(String url, Object... objects) { }

    @Override public void onQuitSmallWidget(String url, Object... objects) { }

    @Override public void onPlayError(String url, Object... objects) { }
}
