/*
 * Payment, share and OAuth channel built on the WeChat OpenSDK. install must run first, because it
 * creates and registers the IWXAPI that requestPay, share and oAuth all send through. Each of
 * these first hands WXEntryActivity a response handler filtered by command type, then sends its
 * request, and the later response becomes the caller's callback or promise. Share images are
 * fetched with Glide into a Promise, and OAuth adds a random state and exchanges the returned code
 * over HTTP.
 */
package net.sytazo.common.integrated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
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

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import net.sytazo.common.core.EnvVariables;
import net.sytazo.common.core.IAction1;
import net.sytazo.common.core.IAction2;
import net.sytazo.common.core.Promise;
import net.sytazo.common.network.RequestApi;
import net.sytazo.common.wxapi.WXEntryActivity;

public class WxChannel extends BaseChannel implements IPaymentChannel, IShareChannel, IOauthChannel {
    private final Context context;
    /**
     * This is null until install runs.
     */
    private IWXAPI wxApi;

    public WxChannel(Context context) {
        this.context = context;
    }

    @Override
    public void install() {
        wxApi = WXAPIFactory.createWXAPI(getContext(), EnvVariables.getAPP_ID_WX(), true);
        wxApi.registerApp(EnvVariables.getAPP_ID_WX());
    }

    @Override
    public void requestPay(JsonElement info, IAction2<? super String, ? super Boolean> callback) {
        PayReq request = new PayReq();
        JsonObject oInfo = null;
        // The fields may come either under a payData object or directly at the top level;
        // non-object payData or non-object info fails with the parameter error.
        if (info.isJsonObject() && info.getAsJsonObject().has("payData")) {
            JsonElement obj = info.getAsJsonObject().get("payData");
            if (obj.isJsonObject()) {
                oInfo = obj.getAsJsonObject();
            } else {
                logD("支付参数错误", info);
                callback.invoke("支付参数错误", false);
                return;
            }
        } else if (info.isJsonObject()) {
            oInfo = info.getAsJsonObject();
        }
        if (oInfo == null) {
            logD("支付参数错误", info);
            callback.invoke("支付参数错误", false);
            return;
        }
        // All seven fields must be present and primitive. A missing key makes get return null, and
        // the resulting exception ends the request before anything is sent.
        try {
            request.appId = oInfo.get("appid").getAsString();
            request.partnerId = oInfo.get("partnerid").getAsString();
            request.prepayId = oInfo.get("prepayid").getAsString();
            request.packageValue = oInfo.get("package").getAsString();
            request.nonceStr = oInfo.get("noncestr").getAsString();
            request.timeStamp = oInfo.get("timestamp").getAsString();
            request.sign = oInfo.get("sign").getAsString();
        } catch (Exception e) {
            logD("支付参数异常", e.getMessage());
            callback.invoke("支付参数异常", false);
            return;
        }
        // The handler is registered before sendReq so that the pay response, delivered later
        // through WXEntryActivity, can reach it.
        setCallback(ConstantsAPI.COMMAND_PAY_BY_WX, resp -> {
            Map<Integer, String> errMap = new HashMap<>();
            {
                errMap.put(0, "");
                errMap.put(-1, "");
                errMap.put(-2, "取消支付");
            }
            String mapped = errMap.get(resp.errCode);
            // A non-empty errStr from WeChat wins. Otherwise errCode 0 gives an empty message, -2
            // gives the cancel text, and every other code, -1 included, gives the whole response
            // as JSON, because its mapped text is empty or absent.
            resp.errStr = !StringUtils.isEmpty(resp.errStr) ? resp.errStr : (resp.errCode != 0 && StringUtils.isEmpty(mapped) ? GsonUtils.toJson(resp) : mapped);
            callback.invoke(resp.errStr, resp.errCode == 0);
        });
        wxApi.sendReq(request);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getId() {
        return "wx";
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Wraps the callback so that it fires only for responses whose type matches the given command;
     * for example, a share response does not reach this pay handler.
     */
    private void setCallback(int type, IAction1<BaseResp> callback) {
        WXEntryActivity.setCallback(resp -> {
            if (resp.getType() == type) {
                callback.invoke(resp);
            }
        });
    }

    /**
     * Resolves with the bitmap once Glide loads it and rejects with null on failure; the returned
     * promise settles asynchronously.
     */
    private Promise<Bitmap, Bitmap> loadImage(String url, boolean cache) {
        Promise<Bitmap, Bitmap> promise = new Promise<>();
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                promise.resolve(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                promise.reject(null);
            }
        });
        return promise;
    }

    @Override
    public void share(ShareMessage message, ShareType sharType, IAction2<? super String, ? super Boolean> callback) {
        // A share succeeds when errCode is 0, and the whole response as JSON is the message.
        setCallback(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, (resp -> callback.invoke(GsonUtils.toJson(resp), resp.errCode == 0)));
        SendMessageToWX.Req request = new SendMessageToWX.Req();

        // Favorite and timeline are mapped explicitly, and any other ShareType posts to a chat
        // session.
        switch (sharType) {
            case WXSceneFavorite:
                request.scene = SendMessageToWX.Req.WXSceneFavorite;
                break;
            case WXSceneTimeline:
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                request.scene = SendMessageToWX.Req.WXSceneSession;
        }
        WXMediaMessage wxMeidaMessage = null;

        // 1: 文本, 2: 图片, 3-5: 暂不支持, 其他按网页分享
        switch (message.type) {
            case "1": {
                // For a text share, the title becomes the text body and the description becomes
                // the message description, and the request is sent at once.
                wxMeidaMessage = new WXMediaMessage();
                WXTextObject textObject = new WXTextObject();
                textObject.text = message.title;
                wxMeidaMessage.description = message.description;
                wxMeidaMessage.mediaObject = textObject;
                request.message = wxMeidaMessage;
                wxApi.sendReq(request);
            }
            break;
            case "2": {
                // The toast suffixes tell a missing picture URL (20001) apart from a failed
                // download (20002); neither path invokes the callback.
                if (message.pictures != null) {
                    this.loadImage(message.pictures, false).then(image -> {
                        // The thumbnail is always 200 px wide, with its height scaled by the same
                        // factor. For example, an 800x600 image gives scale 0.25 and a 200x150
                        // thumbnail, while the full image goes into the image object.
                        float scale = 200.f / (float) image.getWidth();
                        Bitmap thumbnail = Bitmap.createScaledBitmap(image, (int) 200.f, (int) (image.getHeight() * scale), true);
                        WXMediaMessage media = new WXMediaMessage();
                        media.setThumbImage(thumbnail);

                        WXImageObject imageObj = new WXImageObject(image);
                        media.mediaObject = imageObj;
                        request.message = media;
                        wxApi.sendReq(request);
                        // The thumbnail is recycled only after setThumbImage and sendReq have used
                        // it.
                        thumbnail.recycle();
                    }).error(data -> ToastUtils.showShort("拉取图片失败 20002"));
                } else {
                    ToastUtils.showShort("拉取图片失败 20001");
                }
            }
            break;
            case "3":
            case "4":
            case "5":
                //暂时不支持
                ToastUtils.showShort("暂不支持");
                callback.invoke("暂不支持", false);
                break;
            default: {
                // Any other type is shared as a web page that links to href and carries the title
                // and description.
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = message.href;
                String picture = message.pictures;
                WXMediaMessage webpageMessage = new WXMediaMessage(webpageObject);
                webpageMessage.title = message.title;
                webpageMessage.description = message.description;
                this.loadImage(picture, true).complete(image -> {
                    Bitmap thumbnail = (Bitmap) image;
                    // Thanks to the null check, the page still goes out without a thumbnail when
                    // image is null. A bitmap wider than 200 px is scaled to width 200 with its
                    // aspect ratio kept, so 400x300 becomes 200x150, and narrower ones are kept as
                    // they are.
                    if (thumbnail != null && thumbnail.getWidth() > 200) {
                        thumbnail = Bitmap.createScaledBitmap(thumbnail, 200, (int) (thumbnail.getHeight() * (200.f / thumbnail.getWidth())), true);
                    }
                    webpageMessage.setThumbImage(thumbnail);
                    request.message = webpageMessage;
                    wxApi.sendReq(request);
                });
            }
            break;
        }
    }

    @Override
    public Promise<OauthResult, Object> oAuth() {
        Promise<OauthResult, Object> promise = new Promise<>();
        // Each request gets a fresh 32-character hex state, and the response is accepted only if
        // it echoes this exact value.
        final String state = newOauthState();
        setCallback(ConstantsAPI.COMMAND_SENDAUTH, resp -> {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            // Denied and cancelled logins show a toast and reject, and any other error code
            // rejects without a toast.
            switch (response.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort("拒绝授权");
                    promise.reject();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("取消授权");
                    promise.reject();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // A state mismatch rejects without contacting the server.
                    if (!state.equals(response.state)) {
                        promise.reject();
                        break;
                    }
                    // The one-time code is POSTed together with the app id and secret from
                    // EnvVariables. The parsed OauthResult resolves the promise, and any request
                    // error rejects it.
                    String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                            EnvVariables.getAPP_ID_WX(), EnvVariables.getAPP_SECRET_WX(), response.code);
                    RequestApi.getInstance().originPostAsync(url, OauthResult.class)
                            .then(result -> { promise.resolve(result); })
                            .error(data -> promise.reject());
                    break;
                default:
                    promise.reject();
                    break;
            }
        });
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = state;
        // The request is sent only after the callback is registered, and the promise is returned
        // before any response arrives.
        wxApi.sendReq(request);
        return promise;
    }

    private static String newOauthState() {
        // Takes 16 bytes from SecureRandom and formats each as two lowercase hex digits, so 0x0a
        // gives "0a" and the result is always 32 characters long.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
