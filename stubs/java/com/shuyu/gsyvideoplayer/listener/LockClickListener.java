/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry). Video
 * rendering is a device service: these are plain stand-ins that keep the player state and call
 * back the app's listeners; no video is decoded.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** The lock button was toggled; lock is the new state. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
