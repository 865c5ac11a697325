/*
 * Turns GSYVideoPlayer playback callbacks into one three-state signal and keeps the shared
 * OrientationUtils in step. statusChange gets true when playback is prepared or resumed, false
 * when the user stops it, and null when playback completes, auto-completes or fails. Every
 * override calls super before doing its own work.
 */
package net.sytazo.yuyueling.activity.home

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import net.sytazo.common.core.IAction1

/**
 * statusChange is optional; when it is null, the overrides only forward to GSYSampleCallBack and
 * update the orientation helper.
 */
open class GSYVideoCallBackTmpl(var orientationUtils: OrientationUtils, var statusChange: IAction1<Boolean?>? = null) : GSYSampleCallBack() {

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, objects)
        //开始播放了才能旋转和全屏
        orientationUtils.isEnable = true
        statusChange?.invoke(true)
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, objects)
        // Leaving fullscreen calls backToProtVideo on the orientation helper. No status is
        // reported here, so listeners keep the last state they received.
        orientationUtils.backToProtVideo();
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        statusChange?.invoke(false)
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
        super.onClickStopFullscreen(url, *objects)
        statusChange?.invoke(false)
    }

    override fun onComplete(url: String?, vararg objects: Any?) {
        super.onComplete(url, *objects)
        statusChange?.invoke(null)
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        statusChange?.invoke(null)
    }

    override fun onPlayError(url: String?, vararg objects: Any?) {
        super.onPlayError(url, *objects)
        statusChange?.invoke(null)
    }


    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        statusChange?.invoke(true)
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
        super.onClickResumeFullscreen(url, *objects)
        statusChange?.invoke(true)
    }
}
