/*
 * Draws five stars, each filled in proportion to its share of a mark between 0 and 5, and turns
 * touches into a new mark. Every change goes through setStarMarkInternal, which clamps, optionally
 * rounds up, and redraws only when the value changes. Touches notify the listener only when it
 * returns true, and the setters never call the listener. getStarSize computes the star size from
 * the view's current size at both draw and touch time, so onDraw and markAt use the same star
 * positions.
 */
package net.sytazo.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条：显示评分（可为小数，按比例填充），可点击或滑动打分.
 * Kotlin assigns starMark both Int and Float values, so the mark is exposed as a Number.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFE5E5E5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultStarSize;
    private final float starSpacing;

    private float starMark = 0f;
    private boolean integerMark = false;
    private boolean canClick = true;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        defaultStarSize = 16 * density;
        starSpacing = 4 * density;
        fillPaint.setColor(COLOR_FILL);
        emptyPaint.setColor(COLOR_EMPTY);
    }

    /**
     * 是否只取整星（点击时向上取整）
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        // Reapplies the current mark, so turning rounding on rounds it up at once; no listener is
        // called.
        setStarMarkInternal(starMark);
    }

    public Number getStarMark() {
        return starMark;
    }

    /**
     * 设置评分，范围 0 到星星数
     */
    public void setStarMark(Number mark) {
        setStarMarkInternal(mark == null ? 0f : mark.floatValue());
    }

    public boolean getCanClick() {
        return canClick;
    }

    /**
     * 是否允许用户点击打分
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * 用户改变评分时回调
     */
    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    private boolean setStarMarkInternal(float mark) {
        // Clamps to 0..5 before rounding; with integerMark, 2.3 becomes 3 and 0 stays 0.
        float value = Math.max(0f, Math.min(STAR_COUNT, mark));
        if (integerMark) {
            value = (float) Math.ceil(value);
        }
        // Returns false for an unchanged value, so repeated touches on the same mark do not call
        // the listener again.
        if (value == starMark) {
            return false;
        }
        starMark = value;
        invalidate();
        return true;
    }

    /**
     * 星星边长：取内容区高度，并保证五颗星放得下
     */
    private float getStarSize() {
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width and height are 0, so the default 16 dp size is used.
        if (contentHeight <= 0 || contentWidth <= 0) {
            return defaultStarSize;
        }
        // Takes the smaller of the content height and one star's share of the width. A 300 px
        // width with 12 px spacing gives (300-48)/5 = 50.4, so a 40 px high area uses 40.
        return Math.max(0f, Math.min(contentHeight, (contentWidth - (STAR_COUNT - 1) * starSpacing) / STAR_COUNT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        float starSize = defaultStarSize;
        if (heightMode == MeasureSpec.EXACTLY) {
            // Only an exact height sets the star size; otherwise the default size is requested.
            starSize = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        }
        int width = (int) Math.ceil(STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getStarSize();
        // Centers the row of stars vertically in the content area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // The star at the mark's fractional part is filled only up to that fraction.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            if (fill > 0f) {
                canvas.save();
                // For a mark of 3.4, stars 0 to 2 get fill 1, star 3 gets 0.4 and star 4 gets 0.
                // The clip keeps the left size*fill of the star's box, so the fill color covers
                // only that part of the empty star drawn first.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * 五角星，外接圆内切于边长为 size 的正方形
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.382f;
        // Ten points alternate between the outer and inner radius every 36 degrees, starting
        // straight up at -90 degrees. Each point is moved down by a tenth of the outer radius.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle)) + outer * 0.1f;
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canClick || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it starts on the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Down, move and up each set the mark from the touch x, and the listener hears
                // only actual changes.
                if (setStarMarkInternal(markAt(event.getX())) && onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(starMark);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // performClick on release keeps click listeners and accessibility actions
                    // working.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 触点 x 对应的评分：所在星之前的整星，加上触点在该星内的比例
     */
    private float markAt(float x) {
        float size = getStarSize();
        float offset = x - getPaddingLeft();
        if (offset <= 0) {
            return 0f;
        }
        // Each star occupies its size plus the spacing, and a touch in the gap after a star counts
        // as that star full. Example with 48 px stars and 12 px spacing: offset 55 gives index 0
        // and 55/48 capped at 1, so the mark is 1. Offset 90 gives index 1 and 30/48, so the mark
        // is 1.625.
        int index = (int) (offset / (size + starSpacing));
        if (index >= STAR_COUNT) {
            return STAR_COUNT;
        }
        float inStar = offset - index * (size + starSpacing);
        return index + Math.min(1f, inStar / size);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
