/*
 * Image button that flips a liked flag on each click, swaps between two drawable resources to
 * match, and then tells the listener which state it entered. All state changes go through setLiked
 * or the drawable setters, and each of them redraws the icon at once.
 */
package net.sytazo.yuyueling.activity.main.course.likebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.sytazo.yuyueling.R;

/**
 * 点赞/收藏按钮: 点击切换状态, 显示对应图标并通知监听器
 */
public class LikeButton extends AppCompatImageView {

    private boolean liked;
    private int likeDrawableRes = R.drawable.heart_on;
    private int unlikeDrawableRes = R.drawable.heart_off;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows the unliked icon at first, since `liked` starts false.
        updateIcon();
        setOnClickListener(v -> {
            // The state flips before the listener is called, so the callback already sees the new
            // value.
            setLiked(!liked);
            if (onLikeListener != null) {
                if (liked) {
                    onLikeListener.liked(this);
                } else {
                    onLikeListener.unLiked(this);
                }
            }
        });
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Setting the state in code updates the icon without notifying the listener.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
        updateIcon();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setLikeDrawableRes(int resId) {
        // Redraws at once in case the current state uses this icon.
        this.likeDrawableRes = resId;
        updateIcon();
    }

    public void setUnlikeDrawableRes(int resId) {
        this.unlikeDrawableRes = resId;
        updateIcon();
    }

    private void updateIcon() {
        setImageResource(liked ? likeDrawableRes : unlikeDrawableRes);
    }
}
