package net.sytazo.yuyueling.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public abstract class TopBarBaseActivity extends NormalActivity {
    public TopBarBaseActivity() {
        super(R.layout.activity_top_bar_base);
    }

    private LinearLayout viewContent;
    private ActionBar titlebarView;


    private OnClickListener onClickListenerTopLeft;
    private OnClickListener onClickListenerTopRight;

    /**
     * 需要显示的子页面id
     *
     * @return
     */
    protected abstract int getContentView();

    /**
     * 初始化子页面在这里做
     *
     * @param savedInstanceState
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set this layout and run initView, initEvent and initData
        // before the child layout is inflated, so views from it are first reachable in init.
        titlebarView = findViewById(R.id.common_title);
        viewContent = findViewById(R.id.view_content);
        // The child layout is inflated into view_content and attached to it.
        LayoutInflater.from(this).inflate(getContentView(), viewContent);
        // Runs before init, so a right label set inside init stays.
        titlebarView.setRightText("");
        init(savedInstanceState);
        titlebarView.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                // Uses the listener passed to setTopLeftButton, otherwise finishes.
                if (onClickListenerTopLeft != null) {
                    onClickListenerTopLeft.onClick();
                } else {
                    finish();
                }
            }

            @Override
            public void rightClick() {
                // Needs setTopRightButton to have supplied a listener first. Otherwise the field
                // is still null when the right button is clicked.
                onClickListenerTopRight.onClick();
            }
        });
    }

    /**
     * 设置右边按钮
     *
     * @param menuStr
     * @param rightListener
     */
    protected void setTopRightButton(String menuStr, OnClickListener rightListener) {
        onClickListenerTopRight = rightListener;
        titlebarView.setRightText(menuStr);
    }

    /**
     * 设置右边按钮
     *
     * @param menuId
     * @param rightListener
     */
    protected void setTopRightButton(String menuStr, int menuId, OnClickListener rightListener) {

        titlebarView.setRightText(menuStr);
        onClickListenerTopRight = rightListener;
    }

    /**
     * 设置左边按钮
     *
     * @param iconId
     * @param listener
     */
    protected void setTopLeftButton(int iconId, OnClickListener listener) {
        titlebarView.setLeftIcon(iconId);
        onClickListenerTopLeft = listener;
    }

    /**
     * 设置左边按钮
     *
     * @param listener
     */
    protected void setTopLeftButton(OnClickListener listener) {
        titlebarView.setLeftIcon(R.drawable.toleft);
        onClickListenerTopLeft = listener;
    }

    /**
     * 设置title
     *
     * @param title
     */
    protected void setTitle(String title) {
        // A null or empty title keeps whatever title is currently shown.
        if (!TextUtils.isEmpty(title)) {
            titlebarView.setTitle(title);
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}
