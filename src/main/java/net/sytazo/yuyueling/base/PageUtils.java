/*
 * Static helpers for broadcasts, an input length limit and a bottom share sheet. Each send method
 * builds an Intent whose action is the given string, attaches string extras and broadcasts it
 * through the given Context; sendBroadcasts is the fixed-action form. intiDialogs shows a
 * full-width dialog at the bottom. Its two share buttons call Share with scene 1 or 0, and its
 * copy button passes to Util.addMessageToSystemEdit the same link that Share builds: State.URL,
 * then params, then code.
 */
package net.sytazo.yuyueling.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;


import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.common.integrated.IShareChannel;
import net.sytazo.common.integrated.IntegratedChannelFactory;
import net.sytazo.common.integrated.ShareMessage;
import net.sytazo.common.integrated.ShareType;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.Util;
import net.sytazo.yuyueling.util.CommonUtil;
import net.sytazo.yuyueling.activity.personalcenter.State;

/**
 * Members of the older base pages (base/NormalActivity, base/BaseFragment, which stay out of the build) that the
 * older screens still call; the current bases (net.sytazo.common.activity/fragment) have no form of them.
 */
public final class PageUtils {

    /**
     * 发送广播: action 为 intenttype, 负载 "data"
     */
    public static void sendBroads(Context context, String data, String intenttype) {
        Intent intent = new Intent(intenttype);
        intent.putExtra("data", data);
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播2: 负载 "data", "fil"
     */
    public static void sendBroad2s(Context context, String json, String fil, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("data", json);
        intent.putExtra("fil", fil);
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播3: 负载 "position", "data", "type"
     */
    public static void sendBroad3s(Context context, String fir, String json, String fil, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("position", fir);
        intent.putExtra("data", json);
        intent.putExtra("type", fil);
        context.sendBroadcast(intent);
    }

    /**
     * 发送问答刷新广播
     */
    public static void sendBroadcasts(Context context, String string) {
        sendBroads(context, string, "net.sytazo.yuyueling.activity.main.queandans.SEND");
    }

    //初始化输入框字数限制监听
    public static void initInputlistener(EditText editText, TextView jiance, int MaxLen) {
        // Each call adds another watcher, so calling this twice on one field runs the limit check
        // twice.
        editText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                // Only the latest full text is kept. afterTextChanged reads it, relying on
                // TextWatcher calling onTextChanged first for the same edit.
                temp = r;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is set from the length before trimming. The setText below runs this
                // watcher again, which then shows the trimmed length.
                jiance.setText("" + temp.length());
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                if (temp.length() > MaxLen) {
                    ToastUtils.showShort("字数以达到最大限制");
                    // Removes from one before the selection start up to the selection end. For
                    // example, with a limit of 10 and the cursor at 11 after an 11th character is
                    // typed, start and end are both 11, so the range 10 to 11 (the new character)
                    // is deleted.
                    editable.delete(selectionStart - 1, selectionEnd);
                    // The cursor position is read before setText, which would move it, and is
                    // restored afterwards.
                    int tempSelection = editText.getSelectionEnd();
                    editText.setText(editable);
                    editText.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * 底部分享框: 复制链接, 分享到朋友圈(1)/微信好友(0); 链接为 State.URL + params + code
     */
    public static void intiDialogs(Context context, String code, String share_title, String share_img_url, String params) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialogStyle);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_share, null);

        TextView tvclose = view.findViewById(R.id.tv_close_dialog);
        final DrawableTextView copyUrl = view.findViewById(R.id.dt_copy_url);
        final DrawableTextView sharecircle = view.findViewById(R.id.dt_share_wechat_circle);
        final DrawableTextView sharefriend = view.findViewById(R.id.dt_wechat_friends);

        tvclose.setOnClickListener(v -> dialog.dismiss());
        sharecircle.setOnClickListener(v -> Share(context, code, share_title, 1, params));
        sharefriend.setOnClickListener(v -> Share(context, code, share_title, 0, params));
        // Copying dismisses the sheet, while the two share buttons leave it open.
        copyUrl.setOnClickListener(v -> {
            Util.addMessageToSystemEdit(context, State.URL + params + code);
            dialog.dismiss();
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Pixel width of the default display, so the sheet spans the screen. lp.y of 0 keeps it
        // flush with the bottom edge under BOTTOM gravity.
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 微信分享: request_code 1 朋友圈, 0 好友
     */
    public static void Share(Context context, String code, String share_title, int request_code, String param) {
        // The channel may be null. That is checked below together with
        // CommonUtil.isWeixinAvilible, and failing either check only shows the install prompt
        // without sharing.
        IShareChannel channel = IntegratedChannelFactory.INSTANCE.getShareChannel("wx");
        ShareMessage msg = new ShareMessage();
        msg.href = State.URL + param + code;
        msg.type = "10";
        msg.title = share_title;
        if (channel != null && CommonUtil.isWeixinAvilible(context)) {
            // Scene code 1 maps to WXSceneTimeline and any other value to WXSceneSession. The
            // callback logs the request type and shows a success or failure toast.
            channel.share(msg, request_code == 1 ? ShareType.WXSceneTimeline : ShareType.WXSceneSession, (requestType, result) -> {
                Log.d("PAY CALL", requestType);
                if (result) {
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("分享失败");
                }
            });
        } else {
            ToastUtils.showShort("请先安装微信！");
        }
    }
}
