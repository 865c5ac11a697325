/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry). Video
 * rendering is a device service: these are plain stand-ins that keep the player state and call
 * back the app's listeners; no video is decoded.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Holds the one player that is currently playing (or paused) and drives it from the activity lifecycle. */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The list position of the playing item, -1 when none was set. */
    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    /** Called by a player that starts; the previous one is released. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = current;
        current = player;
        if (previous != null && previous != player) {
            previous.release();
        }
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        INSTANCE.playPosition = -1;
        if (player != null) {
            player.release();
        }
    }

    /** True when the current player is fullscreen inside this activity. */
    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer player = INSTANCE.current;
        return player != null && player.isIfCurrentIsFullscreen() && player.getContext() == activity;
    }

    /** Leaves fullscreen if the current player is fullscreen; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.quitWindowFullscreen();
            return true;
        }
        return false;
    }
}
