/*
 * Short view animations sharing a 300 ms duration: a bounce-up press effect, plus height-based
 * expand and collapse. expand and collapse set the layout height in applyTransformation and call
 * requestLayout on every frame, so the parent reflows as the view grows or shrinks.
 */
package net.sytazo.yuyueling.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 控件动画
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * 点击反馈: 向上平移一点再回到原位
     */
    public static void Translate(View view) {
        // Moves up by a fifth of the view's height. A 100 px view rises 20 px in 150 ms, then the
        // reversed repeat brings it back in another 150 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -view.getHeight() * 0.2f);
        animation.setDuration(DURATION / 2);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * 展开: 高度从0增长到内容高度后显示
     */
    public static void expand(View view) {
        // Measured at the parent's current width with unlimited height, which gives the full
        // content height even while the view is gone. The parent needs a laid-out width for this
        // to be meaningful.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so later content changes
                // still resize the view. Before that, a 200 px target at time 0.5 gives 100 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /**
     * 收起: 高度减到0后隐藏
     */
    public static void collapse(View view) {
        // Starts from the last measured height and shrinks linearly: 200 px at time 0.25 gives 200
        // - 50 = 150. On the final frame the view is hidden at its last set height, and expand
        // later measures afresh.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
