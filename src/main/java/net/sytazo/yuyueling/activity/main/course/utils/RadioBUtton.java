/*
 * A radio button whose toggle() is empty, so a click alone never checks or unchecks it; its
 * checked state changes only through setChecked calls.
 */
package net.sytazo.yuyueling.activity.main.course.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 可单独选中的单选按钮(选中状态由调用方切换)
 */
public class RadioBUtton extends AppCompatRadioButton {

    public RadioBUtton(Context context) {
        super(context);
    }

    public RadioBUtton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 点击不切换选中状态, 由点击监听决定
     */
    @Override
    public void toggle() {
    }
}
