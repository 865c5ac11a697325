/*
 * WeChat OpenSDK adapter providing payment, sharing and login. install creates and registers the
 * IWXAPI and must come before any other call, since every request goes through wxApi. Each request
 * first hands WXEntryActivity a callback filtered by command type and then sends. The SDK response
 * reaching that activity is passed back to the caller's callback or Promise. Share images are
 * fetched as bitmaps with Glide and wrapped in the project's Promise.
 */
package net.sytazo.yuyueling.integrated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.common.IAction1;
import net.sytazo.yuyueling.common.IAction2;
import net.sytazo.yuyueling.common.Promise;
import net.sytazo.yuyueling.network.BaseApi;
import net.sytazo.yuyueling.wxapi.WXEntryActivity;

public class WxChannel implements IShareChannel, IPaymentChannel, IOauthChannel {
    /**
     * Null until install runs.
     */
    private IWXAPI wxApi;
    private final Context context;

    public WxChannel(Context context) {
        this.context = context;
    }

    @Override
    public void install() {
        // The app id comes from EnvVariables; the final true asks the SDK to check app signatures.
        wxApi = WXAPIFactory.createWXAPI(getContext(), EnvVariables.INSTANCE.getAPP_ID_WX(), true);
        wxApi.registerApp(EnvVariables.INSTANCE.getAPP_ID_WX());
    }

    @Override
    public void requestPay(JsonElement input, IAction2<? super String, ? super Boolean> callback) {
        // request pay
        PayReq payReq = new PayReq();
        // Input must be a JSON object with all seven keys below; a missing key throws before any
        // request is sent.
        JsonObject jsonObject = input.getAsJsonObject();
        payReq.appId = jsonObject.get("appid").getAsString();
        payReq.partnerId = jsonObject.get("partnerid").getAsString();
        payReq.prepayId = jsonObject.get("prepayid").getAsString();
        payReq.packageValue = jsonObject.get("package").getAsString();
        payReq.nonceStr = jsonObject.get("noncestr").getAsString();
        payReq.timeStamp = jsonObject.get("timestamp").getAsString();
        payReq.sign = jsonObject.get("sign").getAsString();
        // The callback is registered before sendReq so the response has a handler when it arrives.
        // It passes the response as JSON and treats errCode 0 as success.
        setCallback(ConstantsAPI.COMMAND_PAY_BY_WX, resp -> {
            callback.invoke(GsonUtils.toJson(resp), resp.errCode == 0);
        });
        wxApi.sendReq(payReq);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Wraps action so it runs only for responses whose getType equals commandId; responses for
     * other commands are ignored by this wrapper.
     */
    private void setCallback(int commandId, IAction1<BaseResp> action) {
        WXEntryActivity.setCallback(c -> {
            if (c.getType() == commandId) {
                action.invoke(c);
            }
        });
    }

    /**
     * Resolves with the loaded bitmap. On failure it rejects with a 100x100 copy of the launcher
     * icon when defaultImage is true, otherwise with null.
     */
    private Promise<Bitmap, Bitmap> loadImage(String url, boolean defaultImage) {
        Promise<Bitmap, Bitmap> p = new Promise<>();
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                p.resolve(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (defaultImage) {
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), 100, 100, true);
                    p.reject(scaleBitmap);
                    scaleBitmap.recycle();
                } else {
                    p.reject(null);
                }
            }
        });
        return p;
    }

    @Override
    public void share(ShareMessage arg, int scene, IAction2<? super String, ? super Boolean> callback) {
        setCallback(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, resp -> {
            callback.invoke(GsonUtils.toJson(resp), resp.errCode == 0);
        });

        // Maps the string codes to branches: "0" is 5, the webpage default; "1" is 0, text; "2" is
        // 1, image; "3" to "5" are 2 to 4, unsupported. Any other string keeps -1 and also goes to
        // the webpage branch.
        int type = -1;
        SendMessageToWX.Req v = new SendMessageToWX.Req();
        v.scene = scene;
        switch (arg.type) {
            case "0":
                type = 5;
                break;
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 2;
                break;
            case "4":
                type = 3;
                break;
            case "5":
                type = 4;
                break;
        }
        switch (type) {
            // 分享文本
            case 0: {
                WXMediaMessage msg = new WXMediaMessage();
                WXTextObject textObj = new WXTextObject();
                textObj.text = arg.title;

                msg.description = arg.description;
                msg.mediaObject = textObj;
                v.message = msg;
                wxApi.sendReq(v);
                break;
            }
            // 分享图片
            case 1: {
                // With no picture URL, a toast is shown and nothing is sent, so callback is not
                // invoked; a failed download shows a toast with a different code.
                if (arg.pictures != null) {
                    loadImage(arg.pictures, false).then(bmp -> {
                        int thumbW = 200;
                        // The thumbnail is fixed at 200 px wide with height scaled to keep the
                        // aspect ratio; e.g. 800x600 gives 200x150.
                        int thumbH = (int) (bmp.getHeight() * (thumbW / (float)bmp.getWidth()));
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbW, thumbH, true);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.setThumbImage(thumbBmp);
                        msg.mediaObject = new WXImageObject(bmp);
                        v.message = msg;
                        wxApi.sendReq(v);
                        // Recycling after sendReq is possible because setThumbImage has already
                        // stored the thumbnail as bytes in the message.
                        thumbBmp.recycle();
                    }).error(c -> ToastUtils.showShort("拉取图片失败 20002"));
                } else {
                    ToastUtils.showShort("拉取图片失败 20001");
                }
                break;
            }
            case 2:
            case 3:
            case 4: {
                ToastUtils.showShort("暂不支持");
                // These types report failure to the caller at once instead of waiting for an SDK
                // response.
                callback.invoke("暂不支持", false);
                break;
            }
            // 分享多媒体网页
            default: {
                // Used for "0" and for any unknown code; with no thumbnail URL the page is sent at
                // once without a thumbnail.
                WXWebpageObject wxUrlObj = new WXWebpageObject();
                wxUrlObj.webpageUrl = arg.href;
                String thumb = arg.pictures;
                WXMediaMessage msg = new WXMediaMessage(wxUrlObj);
                msg.title = arg.title;
                msg.description = arg.description;
                v.message = msg;
                if (thumb == null) {
                    wxApi.sendReq(v);
                } else {
                    // loadImage gets defaultImage true, so a failed download rejects with the
                    // launcher icon instead of null; complete hands over an untyped value, hence
                    // the cast.
                    loadImage(thumb, true).complete(bitmap -> {
                        Bitmap bmp = (Bitmap) bitmap;
                        int thumbW = 200;
                        int thumbH = (int) (bmp.getHeight() * (thumbW / (float)bmp.getWidth()));
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbW, thumbH, true);
                        msg.setThumbImage(thumbBmp);
                        v.message = msg;
                        wxApi.sendReq(v);
                        thumbBmp.recycle();
                    });
                }
            }
        }
    }

    @Override
    public Promise<OauthResult, Object> oAuth() {
        Promise<OauthResult, Object> promise = new Promise<>();
        setCallback(ConstantsAPI.COMMAND_SENDAUTH, c -> {
            SendAuth.Resp r = (SendAuth.Resp) c;
            switch (r.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort("拒绝授权");
                    promise.reject();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("取消授权");
                    promise.reject();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The URL is filled with the app id and secret from EnvVariables and the code
                    // from the response.
                    String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                            EnvVariables.INSTANCE.getAPP_ID_WX(), EnvVariables.INSTANCE.getAPP_SECRET_WX(), r.code
                    );
                    // A failed token request also rejects, so the promise settles on every path
                    // through this switch.
                    BaseApi.getInstance().originPostAsync(url, OauthResult.class).then(promise::resolve).error(e -> promise.reject());
                    break;
                default:
                    promise.reject();
                    break;
            }
        });
        SendAuth.Req v = new SendAuth.Req();
        // Fixed scope and state sent with every login request.
        v.scope = "snsapi_userinfo";
        v.state = "wechat_sdk_yuyueling";
        wxApi.sendReq(v);
        return promise;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getId() {
        // The factory appends "pay", "share" and "oauth" to this id to form this channel's three
        // keys.
        return "wx";
    }
}
