/*
 * Stand-in for WheelPicker (com.itheima.wheelpicker, not served by any registry; the project holds
 * its R class): a vertical wheel of items (their toString()), dragged and flung by touch, that
 * snaps to an item and reports it. Its XML attributes are read through
 * com.itheima.wheelpicker.R.styleable.WheelPicker.
 */
package com.itheima.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private List data = new ArrayList();
    private int visibleItemCount = 7;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int itemSpace;
    private boolean cyclic;
    private boolean indicator;
    private int indicatorColor = 0xFFDDDDDD;
    private int indicatorSize;
    private boolean curtain;
    private int curtainColor = 0x11000000;
    private int itemHeight;
    private int scrollY;
    private int selectedPosition;
    private float lastTouchY;
    private int scrollState = SCROLL_STATE_IDLE;
    private OnWheelChangeListener wheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        itemSpace = (int) (12 * density);
        indicatorSize = (int) density;
        int dataRes = 0;
        if (attrs != null) {
            // Only the attributes below are read, so library attributes such as curved or
            // atmospheric drawing have no effect in this stub, and the wheel is always drawn flat
            // with plain text.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
            dataRes = a.getResourceId(R.styleable.WheelPicker_wheel_data, 0);
            textSize = a.getDimension(R.styleable.WheelPicker_wheel_item_text_size, textSize);
            visibleItemCount = a.getInt(R.styleable.WheelPicker_wheel_visible_item_count, visibleItemCount);
            selectedPosition = a.getInt(R.styleable.WheelPicker_wheel_selected_item_position, 0);
            itemTextColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, itemTextColor);
            selectedItemTextColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, selectedItemTextColor);
            itemSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_space, itemSpace);
            cyclic = a.getBoolean(R.styleable.WheelPicker_wheel_cyclic, false);
            indicator = a.getBoolean(R.styleable.WheelPicker_wheel_indicator, false);
            indicatorColor = a.getColor(R.styleable.WheelPicker_wheel_indicator_color, indicatorColor);
            indicatorSize = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_indicator_size, indicatorSize);
            curtain = a.getBoolean(R.styleable.WheelPicker_wheel_curtain, false);
            curtainColor = a.getColor(R.styleable.WheelPicker_wheel_curtain_color, curtainColor);
            a.recycle();
        }
        if (dataRes != 0) {
            data = new ArrayList(Arrays.asList(getResources().getStringArray(dataRes)));
        }
        // A count below 2 is raised to 2 here and an even count is kept as it is, unlike the
        // library, which throws ArithmeticException for a count below 2 and raises an even count
        // to the next odd one.
        if (visibleItemCount < 2) {
            visibleItemCount = 2;
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = (int) (fm.descent - fm.ascent) + itemSpace;
        selectedPosition = clamp(selectedPosition);
        scrollY = selectedPosition * itemHeight;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        scroller.forceFinished(true);
        selectedPosition = clamp(selectedPosition);
        scrollY = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        selectedPosition = clamp(position);
        scrollY = selectedPosition * itemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.wheelChangeListener = listener;
    }

    private int clamp(int position) {
        int n = data.size();
        if (n == 0) {
            return 0;
        }
        return Math.max(0, Math.min(n - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = data.size();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (curtain) {
            paint.setColor(curtainColor);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, centerY - itemHeight / 2f - indicatorSize, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawRect(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f + indicatorSize, paint);
        }
        if (n == 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int first = (int) Math.floor((float) scrollY / itemHeight) - visibleItemCount / 2 - 1;
        int last = first + visibleItemCount + 2;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % n) + n) % n;
            } else if (i < 0 || i >= n) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollY;
            boolean current = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(current ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(index)), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                setScrollState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastTouchY - event.getY());
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(velocity) > 300) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
                    scroller.fling(0, scrollY, 0, -velocity, 0, 0, min, max);
                    int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                    scroller.setFinalY(cyclic ? target : Math.max(0, Math.min(max, target)));
                } else {
                    int target = Math.round((float) scrollY / itemHeight) * itemHeight;
                    scroller.startScroll(0, scrollY, 0, target - scrollY, 200);
                }
                setScrollState(SCROLL_STATE_SCROLLING);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollBy(float dy) {
        int next = scrollY + (int) dy;
        if (!cyclic) {
            next = Math.max(0, Math.min((data.size() - 1) * itemHeight, next));
        }
        if (next != scrollY) {
            scrollY = next;
            if (wheelChangeListener != null) {
                wheelChangeListener.onWheelScrolled(scrollY);
            }
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollBy(scroller.getCurrY() - scrollY);
            postInvalidateOnAnimation();
        } else {
            settle();
        }
    }

    private void settle() {
        int n = data.size();
        int step = Math.round((float) scrollY / itemHeight);
        scrollY = step * itemHeight;
        int position = cyclic ? ((step % n) + n) % n : clamp(step);
        if (cyclic) {
            scrollY = position * itemHeight;
        }
        setScrollState(SCROLL_STATE_IDLE);
        selectedPosition = position;
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelSelected(position);
        }
        invalidate();
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (wheelChangeListener != null) {
                wheelChangeListener.onWheelScrollStateChanged(state);
            }
        }
    }
}
