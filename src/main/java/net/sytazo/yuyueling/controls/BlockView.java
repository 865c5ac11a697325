/*
 * A vertical container that inflates the block_view layout into itself, shows a title text and
 * colour taken from its styled attributes, and stacks its children top to bottom. Measuring sizes
 * it to the widest child and the sum of the child heights, and layout places each child at the
 * left edge directly below the previous one.
 */
package net.sytazo.yuyueling.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.sytazo.yuyueling.R;

/**
 * 自定义布局标题，和内容
 */
public class BlockView extends LinearLayout {
    private int _titleColor;
    private String _title;

    private TextView _tvTitle;

    public BlockView(final Context context) {
        this(context, null);
    }

    /**
     * Despite the name, the listener goes on the title TextView; the check matters only if the
     * layout has no block_title view.
     */
    public void setRightBtnClickListener(OnClickListener listener) {
        if(_tvTitle != null){
            _tvTitle.setOnClickListener(listener);
        }
    }

    public BlockView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.BlockView);
    }

    public BlockView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, R.style.BlockView);
        LayoutInflater.from(context).inflate(R.layout.block_view, this, true);
        // 获取用户设置的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlockView, defStyleAttr, R.style.BlockView);
        // The title text and colour are read by index from the styleable array; the colour falls
        // back to the black_main resource when unset.
        if (typedArray != null) {
            _titleColor = typedArray.getColor(1, context.getResources().getColor(R.color.black_main));
            _title = typedArray.getString(0);
            typedArray.recycle();
        }
        // Inflation must come before initView, which looks up block_title among the inflated
        // children.
        initView();
    }

    private void initView() {
        _tvTitle = (TextView) findViewById(R.id.block_title);
        // An empty or missing title leaves the layout's own text, while the colour is always
        // applied.
        if (!TextUtils.isEmpty(_title)) {
            _tvTitle.setText(_title);
        }
        _tvTitle.setTextColor(_titleColor);
    }

    // 获取数值
    private int getMaxWidth() {
        // Uses the widths from the last measure pass, so it is meaningful only after
        // measureChildren; with no children it returns 0.
        int childCount = this.getChildCount();
        int width = 0;
        for (int i = 0; i < childCount; i++) {
            int w = this.getChildAt(i).getMeasuredWidth();
            if (width < w) {
                width = w;
            }
        }
        return width;
    }

    private int getTotalHeight() {
        // Sums measured heights without margins or padding.
        int childCount = this.getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            int h = view.getMeasuredHeight();
            height += h;
        }
        return height;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);// 此处我们包含的儿子宽度为0的也有宽度空的，所以我们需要重新测量；
        // 测量儿子和自己
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Example: children measured 100x20 and 80x30 give 100x50, whatever the parent's spec
        // allowed, because this call replaces the size from super.onMeasure.
        setMeasuredDimension(getMaxWidth(), getTotalHeight());
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Stacks children top to bottom from 0, each at its own measured size; left starts at 0,
        // the view's own left edge. Margins and padding are ignored.
        int left = 0;
        int top = 0;
        int right = l;
        int bottom = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // With those children, the tops come out at 0 and 20, and each child keeps its own
            // width.
            int height = view.getMeasuredHeight();
            right = left + view.getMeasuredWidth();
            bottom = top + height;
            view.layout(left, top, right, bottom);
            top = bottom;
        }
    }
}
