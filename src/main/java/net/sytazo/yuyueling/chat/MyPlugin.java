/*
 * Adds a button to the chat input's plugin panel that sends a fixed recommendation card. The kit
 * asks obtainDrawable and obtainTitle for the button's look. A tap runs onClick, which fills a
 * RedPackageMessage with constant values and sends it to the extension's current target.
 * RedPackageItemProvider later draws that message in the message list.
 */
package net.sytazo.yuyueling.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import net.sytazo.yuyueling.R;

public class MyPlugin implements IPluginModule {
    private static final String TAG = "MyPlugin";

    //图标
    @Override
    public Drawable obtainDrawable(Context context) {

        // The icon comes from a mipmap resource resolved against the given context, so it follows
        // that context's density and theme.
        return ContextCompat.getDrawable(context, R.mipmap.invcod);
    }

    //标题
    @Override
    public String obtainTitle(Context context) {
        return "哈哈";
    }

    //点击事件
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        ToastUtils.showShort("嘻嘻嘻");
        RedPackageMessage differentMessage = new RedPackageMessage();
        differentMessage.setDescription("ffffffffff");
        differentMessage.setLink("https://h5.sample-host.example/test/test-view?tagid=359&identity=com.example.app&token=YOUR_TOKEN");
        differentMessage.setCover("https://www.sample-host.example/data/uploads/2020/11/5fb483d486c5b.png");
        differentMessage.setTitle("专业亲密量表2");
        // The conversation type is always PRIVATE, whatever kind of conversation the panel was
        // opened in; only the target id is taken from the extension.
        Message msg = Message.obtain(extension.getTargetId(), Conversation.ConversationType.PRIVATE, differentMessage);
        // Both push arguments are null, and each callback only writes to the log, so the user sees
        // nothing when a send fails.
        RongIM.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.d(TAG, "onAttached: ");
            }

            @Override
            public void onSuccess(Message message) {
                Log.d(TAG, "onAttached: ");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                Log.d(TAG, "onAttached: ");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
