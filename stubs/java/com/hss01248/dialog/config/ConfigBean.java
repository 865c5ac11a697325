/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog, not served by any registry):
 * the settings of one dialog. It is itself the android.app.Dialog (field `dialog` points to it),
 * so show() displays it: title, message, input, items or custom view, and the buttons call the
 * listeners.
 */
package com.hss01248.dialog.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hss01248.dialog.DialogsMaintainer;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.adapter.SuperLvHolder;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

public class ConfigBean extends Dialog {

    public static final int TYPE_ALERT = 5;
    public static final int TYPE_INPUT = 9;
    public static final int TYPE_CUSTOM = 10;
    public static final int TYPE_BOTTOM_CUSTOM = 11;
    public static final int TYPE_BOTTOM_ITEMS = 12;
    public static final int TYPE_LOADING = 13;

    public Context context;
    public int type = TYPE_ALERT;
    public CharSequence title;
    public CharSequence msg;
    public CharSequence hint1;
    public CharSequence text1 = "确定";
    public CharSequence text2 = "取消";
    public CharSequence text3;
    public List<? extends CharSequence> items;
    public CharSequence bottomTxt = "取消";
    public View customView;
    public SuperLvHolder customContentHolder;
    public MyDialogListener listener;
    public MyItemDialogListener itemListener;
    public boolean cancelable = true;
    /** false: the buttons call the listener but leave the dialog open (a forced prompt). */
    public boolean autoDismiss = true;
    public int gravity = Gravity.CENTER;
    public float maxHeightPercent;
    public Dialog dialog;

    private View contentView;
    private EditText input1;

    public ConfigBean() {
        this(StyledDialog.hostContext());
    }

    private ConfigBean(Context host) {
        super(host);
        this.context = host;
        this.dialog = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ConfigBean setBtnText(CharSequence... texts) {
        text1 = texts.length > 0 ? texts[0] : null;
        text2 = texts.length > 1 ? texts[1] : null;
        text3 = texts.length > 2 ? texts[2] : null;
        return this;
    }

    public ConfigBean setListener(MyDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfigBean setMaxHeightPercent(float percent) {
        this.maxHeightPercent = percent;
        return this;
    }

    /** The view shown inside the dialog (the custom view for custom dialogs). */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void show() {
        if (contentView == null) {
            build();
        }
        setCancelable(cancelable);
        super.show();
        DialogsMaintainer.add(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DialogsMaintainer.remove(this);
    }

    private void build() {
        Context ctx = context != null ? context : getContext();
        int windowGravity = gravity;
        boolean fullWidth = false;
        switch (type) {
            case TYPE_CUSTOM:
                contentView = customContentHolder != null ? customContentHolder.rootView : customView;
                break;
            case TYPE_BOTTOM_CUSTOM:
                contentView = customView;
                windowGravity = Gravity.BOTTOM;
                fullWidth = true;
                break;
            case TYPE_LOADING:
                contentView = buildLoading(ctx);
                break;
            case TYPE_BOTTOM_ITEMS:
                contentView = buildItems(ctx);
                windowGravity = Gravity.BOTTOM;
                fullWidth = true;
                break;
            default:
                contentView = buildAlert(ctx);
                break;
        }
        if (contentView == null) {
            throw new IllegalStateException("ConfigBean: no content view for dialog type " + type);
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(windowGravity);
            if (fullWidth) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private View buildAlert(Context ctx) {
        LinearLayout root = column(ctx);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(ctx, title, 18);
            tvTitle.setGravity(Gravity.CENTER);
            root.addView(tvTitle);
        }
        if (type == TYPE_INPUT) {
            input1 = new EditText(ctx);
            input1.setHint(hint1);
            root.addView(input1);
        } else if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = text(ctx, msg, 15);
            tvMsg.setGravity(Gravity.CENTER);
            root.addView(tvMsg);
        }
        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, text1, 1);
        addButton(buttons, text2, 2);
        addButton(buttons, text3, 3);
        root.addView(buttons);
        return root;
    }

    private void addButton(LinearLayout buttons, CharSequence label, final int which) {
        if (label == null) {
            return;
        }
        TextView button = text(buttons.getContext(), label, 16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(which == 1 ? Color.parseColor("#1E88E5") : Color.DKGRAY);
        button.setOnClickListener(v -> onButton(which));
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void onButton(int which) {
        if (which == 1 && type == TYPE_INPUT) {
            CharSequence input = input1.getText();
            if (listener != null && !listener.onInputValid(input, null, input1, null)) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onFirst(input == null ? "" : input.toString());
                listener.onFirst();
            }
            return;
        }
        if (autoDismiss) {
            dismiss();
        }
        if (listener == null) {
            return;
        }
        if (which == 1) {
            listener.onFirst();
        } else if (which == 2) {
            listener.onSecond();
        } else {
            listener.onThird();
        }
    }

    private View buildLoading(Context ctx) {
        LinearLayout root = column(ctx);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(new ProgressBar(ctx));
        if (!TextUtils.isEmpty(msg)) {
            root.addView(text(ctx, msg, 14));
        }
        return root;
    }

    private View buildItems(final Context ctx) {
        LinearLayout root = column(ctx);
        final int maxHeight = maxHeightPercent > 0
                ? (int) (ctx.getResources().getDisplayMetrics().heightPixels * maxHeightPercent) : 0;
        ScrollView scroll = new ScrollView(ctx) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (maxHeight > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final CharSequence item = items.get(i);
                final int position = i;
                TextView tvItem = text(ctx, item, 16);
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setOnClickListener(v -> {
                    dismiss();
                    if (itemListener != null) {
                        itemListener.onItemClick(item, position);
                    }
                });
                list.addView(tvItem);
            }
        }
        scroll.addView(list);
        root.addView(scroll);
        if (bottomTxt != null) {
            TextView bottom = text(ctx, bottomTxt, 16);
            bottom.setGravity(Gravity.CENTER);
            bottom.setOnClickListener(v -> {
                dismiss();
                if (itemListener != null) {
                    itemListener.onBottomBtnClick();
                }
            });
            root.addView(bottom);
        }
        return root;
    }

    private static LinearLayout column(Context ctx) {
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(ctx, 16);
        root.setPadding(pad, pad, pad, pad);
        return root;
    }

    private static TextView text(Context ctx, CharSequence value, int sp) {
        TextView tv = new TextView(ctx);
        tv.setText(value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.BLACK);
        int pad = dp(ctx, 10);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static int dp(Context ctx, int dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
