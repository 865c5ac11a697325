/*
 * Wraps StyledDialog dialogs and a custom bottom payment sheet in Promise objects so callers react
 * to button presses asynchronously. Each builder creates a Promise, registers a listener that
 * settles it, shows the dialog and returns the promise at once. The pay sheet chains an
 * order-payment request into the chosen payment channel before resolving.
 */
package net.sytazo.yuyueling.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;

import io.rong.imkit.picture.tools.ScreenUtils;

import net.sytazo.yuyueling.R;
import net.sytazo.common.integrated.pay.IOrderDetail;
import net.sytazo.yuyueling.common.Promise;
import net.sytazo.common.integrated.IPaymentChannel;
import net.sytazo.common.integrated.IntegratedChannelFactory;
import net.sytazo.yuyueling.model.PayType;
import net.sytazo.yuyueling.network.OrderApi;

import java.math.BigDecimal;

public class DialogUtils {

    /**
     * Overloads supply defaults: title 确认操作, then OK text 确认; the cancel text is fixed at 取消.
     */
    public static Promise<Dialog,Dialog> confirm(String msg){
        return confirm(msg,"确认操作");
    }
    public static Promise<Dialog,Dialog> confirm(String msg,String title){
        return confirm(msg,title,"确认");
    }
    public static Promise<Dialog,Dialog> confirm(String msg,String title,String btnOkText){
        Promise<Dialog,Dialog> promise = new Promise<>();
        ConfigBean configBean = StyledDialog.buildIosAlert(title,msg).setBtnText(btnOkText, "取消");
        // First button resolves and second rejects, both with the shown dialog, so callers attach
        // one handler per outcome.
        configBean.listener = new MyDialogListener() {
            @Override
            public void onFirst() {
            promise.resolve(configBean.dialog);
            }
            @Override
            public void onSecond() {
                promise.reject(configBean.dialog);
            }
        };
        configBean.show();
       return promise;
    }
    public static void close(){
        StyledDialog.dismiss();
    }

    /**
     * Returns the shown loading dialog so the caller can dismiss that exact instance.
     */
    public static Dialog loading() {
        return StyledDialog.buildLoading().show();
    }

    public static Promise<String, Dialog> prompt(String title, String hint) {
        Promise<String,Dialog> promise = new Promise<>();
        ConfigBean config = new ConfigBean();
        config.type=9;
        config.title=title;
        config.hint1=hint;
        // Only the text-carrying onFirst resolves, with the entered text; the plain onFirst and
        // onSecond do nothing, so cancelling leaves the promise unsettled.
        config.listener=new MyDialogListener() {
            @Override
            public void onFirst(final String text1) {
                promise.resolve(text1);
            }

            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }
        };
        config.show();
        return promise;
    }

    public static Promise<Dialog,Dialog> showPayDialog(IOrderDetail order) {
        Promise<Dialog,Dialog>  dialogPromise = new Promise<>();
        // The sheet is attached to the current top activity and built from pay_dialog.
        Activity activity = ActivityUtils.getTopActivity();
        final Dialog dialog = new Dialog(activity, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.pay_dialog, null);
        TextView tv_order_title = (TextView) view.findViewById(R.id.tv_order_title);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_sure_pay = (TextView) view.findViewById(R.id.tv_sure_pay);
        TextView tv_order_fee = (TextView) view.findViewById(R.id.tv_order_fee);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        RadioGroup rg_pay_channels = (RadioGroup) view.findViewById(R.id.rg_pay_channel);
        // Fee = quantity × price as a BigDecimal, shown unformatted; e.g. 2 × 25.0 shows "50.0".
        BigDecimal order_fee = BigDecimal.valueOf(order.getCommodityPrice())
                .multiply(BigDecimal.valueOf(order.getCommodityQuantity()));
        tv_order_title.setText(order.getOrderTitle());
        tv_price.setText(String.valueOf(order.getCommodityPrice()));
        // Quantity displays as X followed by the number, e.g. X2.
        tv_number.setText("X"+order.getCommodityQuantity());
        tv_order_fee.setText("" + order_fee);
        tv_sure_pay.setOnClickListener(v -> {
            // The checked radio button's tag, as a string, is the channel id looked up in the
            // factory; an unknown id shows a toast and keeps the sheet open.
            int checkId = rg_pay_channels.getCheckedRadioButtonId();
            View tempView = view.findViewById(checkId);
            String channelId = "" + tempView.getTag();
            IPaymentChannel channel = IntegratedChannelFactory.INSTANCE.getPaymentChannel(channelId);
            if (channel == null) {
                ToastUtils.showShort("支付渠道异常");
                return;
            }
            Dialog loading = loading();
            // Channel id "ali" selects PayType.Alipay and any other id PayType.Wx; the third
            // argument is passed as null.
            OrderApi.INSTANCE.orderPay("ali".equals(channelId) ? PayType.Alipay : PayType.Wx, order.getOrderCode(), null)
                    .then(result -> {
                        // The order result goes to the channel; only its callback resolves the
                        // promise with the sheet and closes the loading dialog.
                        channel.requestPay(result, (response, requestResult) -> {
                            dialogPromise.resolve(dialog);
                            loading.dismiss();
                        });})
                    .error(error->{
                        // A failed order request only closes the loading dialog; the promise stays
                        // unsettled here.
                        loading.dismiss();
                    })
                    .complete(resp->{
                        // The complete callback closes the pay sheet itself.
                        dialog.dismiss();
                    });
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        int width = ScreenUtils.getScreenWidth(activity);
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = width;
        // With BOTTOM gravity, y 0 keeps the sheet flush with the bottom edge.
        wl.y = 0;
        dialogWindow.setAttributes(wl);
        dialog.show();
        return dialogPromise;
    }

    public static Promise<ConfigBean,Dialog> alert(String msg) {
        return alert("温馨提醒",msg);
    }
    /**
     * Single 确定 button and not cancelable, so the promise settles only when that button is
     * pressed, resolving with the config bean.
     */
    public static Promise<ConfigBean,Dialog>  alert(String title, String msg) {
        Promise<ConfigBean,Dialog> promise = new Promise<>();
        ConfigBean bean = new ConfigBean();
        bean.msg=msg;
        bean.title=title;
        bean.setBtnText("确定");
        bean.type=5;
        MyDialogListener listener = new MyDialogListener() {
            @Override
            public void onFirst() {
               promise.resolve(bean);
            }

            @Override
            public void onSecond() {

            }
        };
        bean.setListener(listener);
        bean.cancelable = false;
        bean.show();
        return promise;
    }
}
