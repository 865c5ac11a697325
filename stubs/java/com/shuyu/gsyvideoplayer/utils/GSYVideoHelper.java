/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry). Video
 * rendering is a device service: these are plain stand-ins that keep the player state and call
 * back the app's listeners; no video is decoded.
 */
package com.shuyu.gsyvideoplayer.utils;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {

    /** Collects player options and applies them to a player in build(). */
    public static class GSYVideoHelperBuilder {
        private String url;
        private String title = "";
        private boolean isTouchWiget = true;
        private boolean cacheWithPlay;
        private boolean rotateViewAuto = true;
        private boolean showFullAnimation;
        private boolean needLockFull;
        private boolean needShowWifiTip;
        private VideoAllCallBack videoAllCallBack;
        private LockClickListener lockClickListener;

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GSYVideoHelperBuilder setVideoTitle(String title) {
            this.title = title;
            return this;
        }

        public GSYVideoHelperBuilder setIsTouchWiget(boolean isTouchWiget) {
            this.isTouchWiget = isTouchWiget;
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            this.cacheWithPlay = cacheWithPlay;
            return this;
        }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean rotateViewAuto) {
            this.rotateViewAuto = rotateViewAuto;
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            this.showFullAnimation = showFullAnimation;
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            this.needLockFull = needLockFull;
            return this;
        }

        public GSYVideoHelperBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
            this.needShowWifiTip = needShowWifiTip;
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
            this.videoAllCallBack = videoAllCallBack;
            return this;
        }

        public GSYVideoHelperBuilder setLockClickListener(LockClickListener lockClickListener) {
            this.lockClickListener = lockClickListener;
            return this;
        }

        /**
         * Only url, cacheWithPlay, title, isTouchWiget, needLockFull and the two listeners reach
         * the player in this stub; rotateViewAuto, showFullAnimation and needShowWifiTip are kept
         * but never applied, while the library's builder passes its options on to the player.
         */
        public void build(StandardGSYVideoPlayer player) {
            player.setUp(url, cacheWithPlay, title);
            player.setIsTouchWiget(isTouchWiget);
            player.setNeedLockFull(needLockFull);
            player.setVideoAllCallBack(videoAllCallBack);
            player.setLockClickListener(lockClickListener);
        }
    }
}
