/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry). Video
 * rendering is a device service: this is a plain FrameLayout with a cover, a title, a back, a
 * start and a fullscreen button; it keeps the play state (idle, playing, paused, fullscreen,
 * small window) and calls back the VideoAllCallBack, but decodes no video.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 5;

    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;

    private View thumbImageView;
    private String url;
    private String title = "";
    private int state = STATE_IDLE;
    private boolean fullscreen;
    private boolean smallWidget;
    private boolean isTouchWiget = true;
    private boolean thumbPlay;
    private boolean needAutoAdaptation;
    private boolean needLockFull;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        titleParams.leftMargin = dp(40);
        addView(titleTextView, titleParams);

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(dp(36), dp(36), Gravity.TOP | Gravity.START));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        addView(fullscreenButton, new LayoutParams(dp(36), dp(36), Gravity.BOTTOM | Gravity.END));

        thumbContainer.setOnClickListener(v -> {
            if (thumbPlay && state == STATE_IDLE) {
                clickStart();
            }
        });
    }

    /** Sets the video; returns false when the url is empty. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored in this stub; in the library it asks the player to cache the
        // video while it plays.
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        state = STATE_IDLE;
        updateStartButton();
        return !TextUtils.isEmpty(url);
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setNeedAutoAdaptation(boolean needAutoAdaptation) {
        this.needAutoAdaptation = needAutoAdaptation;
    }

    /**
     * Kept but never read in this stub, which has no lock button.
     */
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public int getCurrentState() {
        return state;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** Starts playing: an empty url reports a play error, otherwise onPrepared. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(url, title);
            }
            return;
        }
        // onPrepared comes at once here, and onAutoComplete or onComplete never come, since no
        // media is decoded; the library reports onPrepared only once the media is ready.
        GSYVideoManager.instance().setCurrentPlayer(this);
        state = STATE_PLAYING;
        thumbContainer.setVisibility(View.GONE);
        updateStartButton();
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, title);
        }
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSE;
            updateStartButton();
        }
    }

    public void onVideoResume() {
        if (state == STATE_PAUSE) {
            state = STATE_PLAYING;
            updateStartButton();
        }
    }

    /** Enters fullscreen (the player stays in its place; the host turns the screen). */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Only a flag and a callback in this stub; the library's version adds a separate
        // fullscreen player to the window and returns that one, not this.
        if (!fullscreen) {
            fullscreen = true;
            if (videoAllCallBack != null) {
                videoAllCallBack.onEnterFullscreen(url, title);
            }
        }
        return this;
    }

    /** Leaves fullscreen. */
    public void quitWindowFullscreen() {
        if (fullscreen) {
            fullscreen = false;
            if (videoAllCallBack != null) {
                videoAllCallBack.onQuitFullscreen(url, title);
            }
        }
    }

    /** Switches to the small floating window of the given size. */
    public StandardGSYVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // In this stub only a flag and a callback change and size is ignored; the library builds a
        // separate floating player of that size.
        if (!smallWidget) {
            smallWidget = true;
            if (videoAllCallBack != null) {
                videoAllCallBack.onEnterSmallWidget(url, title);
            }
        }
        return this;
    }

    /** Stops and goes back to the idle state with the cover shown. */
    public void release() {
        state = STATE_IDLE;
        fullscreen = false;
        smallWidget = false;
        thumbContainer.setVisibility(View.VISIBLE);
        updateStartButton();
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(null);
        }
    }

    private void clickStart() {
        if (state == STATE_IDLE) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStartIcon(url, title);
            }
            startPlayLogic();
        } else if (state == STATE_PLAYING) {
            onVideoPause();
            if (videoAllCallBack != null) {
                if (fullscreen) {
                    videoAllCallBack.onClickStopFullscreen(url, title);
                } else {
                    videoAllCallBack.onClickStop(url, title);
                }
            }
        } else if (state == STATE_PAUSE) {
            onVideoResume();
            if (videoAllCallBack != null) {
                if (fullscreen) {
                    videoAllCallBack.onClickResumeFullscreen(url, title);
                } else {
                    videoAllCallBack.onClickResume(url, title);
                }
            }
        }
    }

    private void updateStartButton() {
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
