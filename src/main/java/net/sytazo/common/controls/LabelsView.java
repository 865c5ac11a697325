/*
 * Lays out a group of text labels that wrap into rows, and tracks which of them are selected.
 * setLabels builds one TextView child per data item and keeps the data in labelsData, so a child's
 * index, its data and a selected position all refer to the same item. selectPositions holds the
 * selected indices in the order they were chosen and changes only through setLabelSelected, which
 * also sets the child's selected state. User clicks reach onClick and go through changeSelect,
 * which adds the select-change callback; the public setters skip it. onMeasure and onLayout share
 * one wrapping rule.
 */
package net.sytazo.common.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import net.sytazo.common.R;

/**
 * 标签列表：按行排列、自动换行的一组标签，可按 selectType 单选、单选（不可取消）或多选.
 * Written in Java so Kotlin callers can use both {@code selectType = ...} and {@code setSelectType(...)}.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    /**
     * 选择方式；value 与 XML 属性 selectType 的枚举值对应
     */
    public enum SelectType {
        NONE(1), //只显示，不可选择
        SINGLE(2), //单选，再次点击取消
        SINGLE_IRREVOCABLY(3), //单选，总有一项选中（设置标签时默认选中第一项）
        MULTI(4); //多选

        final int value;

        SelectType(int value) {
            this.value = value;
        }

        /**
         * Any value that no constant carries yields NONE.
         */
        static SelectType get(int value) {
            for (SelectType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }
    }

    /**
     * 由数据得到标签显示的文字
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private static final int COLOR_TEXT = 0xFF666666;
    private static final int COLOR_BACKGROUND = 0xFFF5F5F5;

    private final List<Object> labelsData = new ArrayList<>();
    private final List<Integer> selectPositions = new ArrayList<>();
    private final int wordMargin;
    private final int lineMargin;
    private SelectType selectType;
    /**
     * Invoked with the label, its data, the new selected state and its position.
     */
    private Function4<TextView, Object, Boolean, Integer, Unit> onLabelSelectChangeListener;
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wordMargin = dp(8);
        lineMargin = dp(8);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelsView, defStyleAttr, 0);
        selectType = SelectType.get(array.getInt(R.styleable.LabelsView_selectType, SelectType.NONE.value));
        array.recycle();
    }

    /**
     * 以字符串作为标签
     */
    public void setLabels(List<String> labels) {
        // The data string serves as its own text, since the provider returns it unchanged.
        setLabels(labels, (label, position, data) -> data);
    }

    /**
     * 设置标签数据，文字由 provider 给出；原有的选择被清空
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // All children, data and selections are dropped first, so positions always index the new
        // list.
        removeAllViews();
        labelsData.clear();
        selectPositions.clear();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                T data = labels.get(i);
                TextView label = createLabel();
                CharSequence text = provider == null ? null : provider.getLabelText(label, i, data);
                // A null provider or a null text falls back to String.valueOf(data), so null data
                // shows as "null".
                label.setText(text == null ? String.valueOf(data) : text);
                labelsData.add(data);
                addView(label);
            }
        }
        // Runs after the children exist, so SINGLE_IRREVOCABLY can select position 0.
        ensureIrrevocableSelect();
    }

    private TextView createLabel() {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setPadding(dp(12), dp(5), dp(12), dp(5));
        int primary = ContextCompat.getColor(getContext(), R.color.primary);
        label.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{primary, COLOR_TEXT}));
        StateListDrawable background = new StateListDrawable();
        // Keeps the primary color's RGB and sets alpha 0x1A, which gives a faint primary fill
        // inside a full primary outline.
        background.addState(new int[]{android.R.attr.state_selected}, roundRect((primary & 0x00FFFFFF) | 0x1A000000, primary));
        background.addState(new int[]{}, roundRect(COLOR_BACKGROUND, COLOR_BACKGROUND));
        label.setBackground(background);
        label.setOnClickListener(this);
        return label;
    }

    private GradientDrawable roundRect(int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(14));
        drawable.setColor(fillColor);
        // The stroke is half a dp in whole pixels, and at least one. At density 3, dp(1) is 3 and
        // 3/2 is 1; at density 4 it is 2.
        drawable.setStroke(Math.max(1, dp(1) / 2), strokeColor);
        return drawable;
    }

    public SelectType getSelectType() {
        return selectType;
    }

    /**
     * 设置选择方式；已有的选择按新方式保留（单选只留第一项，NONE 全部取消）
     */
    public void setSelectType(SelectType selectType) {
        this.selectType = selectType == null ? SelectType.NONE : selectType;
        if (this.selectType == SelectType.NONE) {
            clearAllSelect();
        } else if (this.selectType != SelectType.MULTI && selectPositions.size() > 1) {
            // Copied first because setLabelSelected removes from selectPositions while the loop
            // runs. The first selected position is the one kept.
            List<Integer> extra = new ArrayList<>(selectPositions.subList(1, selectPositions.size()));
            for (Integer position : extra) {
                setLabelSelected(position, false);
            }
        }
        // Switching to SINGLE_IRREVOCABLY with nothing selected selects the first label.
        ensureIrrevocableSelect();
    }

    /**
     * 选中这些位置的标签（不回调选择监听）：多选时加入已有选择，单选时取代已有选择
     */
    public void setSelects(int[] positions) {
        if (positions == null) {
            return;
        }
        for (int position : positions) {
            setSelects(position);
        }
    }

    /**
     * 选中这个位置的标签（不回调选择监听）
     */
    public void setSelects(int position) {
        // Out-of-range and already selected positions are ignored, so selecting the current single
        // choice again keeps it.
        if (position < 0 || position >= getChildCount() || selectPositions.contains(position)) {
            return;
        }
        // In the single modes the previous choice is cleared first.
        if (selectType == SelectType.SINGLE || selectType == SelectType.SINGLE_IRREVOCABLY) {
            for (Integer selected : new ArrayList<>(selectPositions)) {
                setLabelSelected(selected, false);
            }
        }
        setLabelSelected(position, true);
    }

    /**
     * 取消所有选择（不回调选择监听）
     */
    public void clearAllSelect() {
        for (Integer position : new ArrayList<>(selectPositions)) {
            setLabelSelected(position, false);
        }
    }

    /**
     * 选中标签的位置，按选中的先后排列
     */
    public List<Integer> getSelectLabels() {
        // Returns a read-only copy, so later selection changes do not show up in it.
        return Collections.unmodifiableList(new ArrayList<>(selectPositions));
    }

    /**
     * 选中标签的数据，按选中的先后排列
     */
    public List<Object> getSelectLabelData() {
        List<Object> list = new ArrayList<>();
        for (Integer position : selectPositions) {
            list.add(labelsData.get(position));
        }
        return list;
    }

    /**
     * 用户点击选中或取消选中某个标签时回调：(标签, 数据, 是否选中, 位置)；代码设置的选择不回调
     */
    public void setOnLabelSelectChangeListener(Function4<TextView, Object, Boolean, Integer, Unit> listener) {
        this.onLabelSelectChangeListener = listener;
    }

    /**
     * 点击标签时回调（选择已更新之后）
     */
    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        if (position < 0) {
            return;
        }
        boolean selected = selectPositions.contains(position);
        switch (selectType) {
            case SINGLE:
            case SINGLE_IRREVOCABLY:
                // A new single choice first reports each label it deselects, then the newly
                // selected one. Clicking the selected label clears it in SINGLE and does nothing
                // in SINGLE_IRREVOCABLY, which keeps one label selected.
                if (!selected) {
                    for (Integer other : new ArrayList<>(selectPositions)) {
                        changeSelect(other, false);
                    }
                    changeSelect(position, true);
                } else if (selectType == SelectType.SINGLE) {
                    changeSelect(position, false);
                }
                break;
            case MULTI:
                changeSelect(position, !selected);
                break;
            // NONE changes no selection, but the click listener below still runs.
            default:
                break;
        }
        if (onLabelClickListener != null) {
            onLabelClickListener.onLabelClick((TextView) v, labelsData.get(position), position);
        }
    }

    /**
     * SINGLE_IRREVOCABLY 下总有一项选中：没有选中时选中第一项（不回调选择监听，它只报告用户的选择）
     */
    private void ensureIrrevocableSelect() {
        if (selectType == SelectType.SINGLE_IRREVOCABLY && selectPositions.isEmpty() && getChildCount() > 0) {
            setLabelSelected(0, true);
        }
    }

    private void changeSelect(int position, boolean select) {
        setLabelSelected(position, select);
        if (onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.invoke((TextView) getChildAt(position), labelsData.get(position), select, position);
        }
    }

    private void setLabelSelected(int position, boolean select) {
        if (select) {
            if (!selectPositions.contains(position)) {
                selectPositions.add(position);
            }
        } else {
            // Integer.valueOf makes remove delete that value rather than the element at that
            // index; a plain int would call List.remove(int).
            selectPositions.remove(Integer.valueOf(position));
        }
        // The child's selected state switches its text color and background through their state
        // lists.
        getChildAt(position).setSelected(select);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, and all labels go on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A label wider than the whole line is cut to the line's width, so it takes a line of
            // its own instead of overflowing.
            int childWidth = Math.min(child.getMeasuredWidth(), Math.max(0, maxLineWidth));
            // Wraps only when the line already holds a label, so a line never starts empty.
            // Example with a 300 px line and a 24 px margin, for labels of 120, 120 and 100 px:
            // the line is 120, then 120+24+120=264, then 264+24+100=388, which exceeds 300. The
            // third label starts a second line, and the width so far is 264.
            if (lineWidth > 0 && lineWidth + wordMargin + childWidth > maxLineWidth) {
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        contentWidth = Math.max(contentWidth, lineWidth);
        // The last line is added here, because the loop only adds a line when it wraps.
        contentHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area relative to this view; l and r are in the parent's
        // coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = Math.min(child.getMeasuredWidth(), Math.max(0, maxRight - getPaddingLeft()));
            // Same wrap test as onMeasure. x already includes the margin after the previous label,
            // so x + childWidth > maxRight matches lineWidth + wordMargin + childWidth >
            // maxLineWidth. The two must stay in step, or labels land outside the measured height.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + wordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, so 5 dp at density 2.75 gives 13.75 and then 14.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
