/*
 * Stand-in for CharIndexBar (cn.shorr.charindexbar, not served by any registry): a vertical bar
 * of index characters; touching or sliding over it reports the character under the finger (and
 * its index) and shows it in the attached CharIndicateView, in a popup over the screen centre.
 */
package cn.shorr.charindexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class CharIndexBar extends View {

    /** A character was touched; position is its index in the bar. */
    public interface OnSelectedListener {
        void onSelected(int position, String c);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private int selected = -1;
    private OnSelectedListener listener;
    private CharIndicateView indicateView;
    private PopupWindow popup;

    public CharIndexBar(Context context) {
        this(context, null);
    }

    public CharIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.DKGRAY);
    }

    /** The index characters, top to bottom. */
    public void setChars(String chars) {
        this.chars = chars == null ? "" : chars;
        selected = -1;
        invalidate();
    }

    public void setupWithIndicateView(CharIndicateView view) {
        this.indicateView = view;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = chars.length();
        if (n == 0) {
            return;
        }
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / n;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < n; i++) {
            paint.setFakeBoldText(i == selected);
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            canvas.drawText(String.valueOf(chars.charAt(i)), getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = chars.length();
        if (n == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / n;
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(n - 1, index));
                if (index != selected) {
                    selected = index;
                    String c = String.valueOf(chars.charAt(index));
                    showIndicate(c);
                    if (listener != null) {
                        listener.onSelected(index, c);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                hideIndicate();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showIndicate(String c) {
        if (indicateView == null || getWindowToken() == null) {
            return;
        }
        indicateView.setChar(c);
        if (popup == null) {
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            popup = new PopupWindow(indicateView, size, size, false);
        }
        if (!popup.isShowing()) {
            popup.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    private void hideIndicate() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        hideIndicate();
        super.onDetachedFromWindow();
    }
}
