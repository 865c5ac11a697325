/*
 * Static registry of third-party SDK channels, keyed by channel id plus a capability suffix. init
 * must run first. It builds WxChannel and AliChannel through their Context constructors, installs
 * each one and files it under one key per interface it implements. The three getters add the
 * suffix when it is missing and look up the map, returning null for an unknown channel.
 */
package net.sytazo.yuyueling.integrated;

import android.content.Context;
import android.util.ArrayMap;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 第三方服务SDK的集成工厂
 * <p>此工厂提供方法有：初始化、获取支付、分享、登录等渠道。</p>
 */
public final class IntegratedChannelFactory {
    /**
     * Keys are lowercase id plus suffix, e.g. "wxpay", "wxshare" and "wxoauth", so one instance
     * can sit under several keys.
     */
    private static final Map<String, IChannel> channelMap = new ArrayMap<>();

    /**
     * @return 获得渠道实例，如果该渠道不支持指定接口，则会导致类型转换失败
     */
    private static <T extends IChannel> T getChannel(String type, Class<T> listener) {
        // Lowercasing here matches the lowercased keys written by putChannel.
        IChannel c = channelMap.get(type.toLowerCase());
        return c != null ? listener.cast(c) : null;
    }

    public static IPaymentChannel getPaymentChannel(String channel) {
        // "wx" becomes "wxpay" and "wxpay" stays as is. The suffix test is case-sensitive, so pass
        // the suffix in lowercase.
        if (!channel.endsWith("pay")) {
            channel = channel + "pay";
        }
        return getChannel(channel, IPaymentChannel.class);
    }

    public static IShareChannel getShareChannel(String channel) {
        if (!channel.endsWith("share")) {
            channel = channel + "share";
        }
        return getChannel(channel, IShareChannel.class);
    }

    public static IOauthChannel getOauthChannel(String channel) {
        if (!channel.endsWith("oauth")) {
            channel = channel + "oauth";
        }
        return getChannel(channel, IOauthChannel.class);
    }

    public static void init(Context context) {
        Class<?>[] apis = new Class[] {
                WxChannel.class, AliChannel.class
        };
        for (Class<?> api : apis) {
            try {
                // Each class needs a public constructor taking a Context. If one of the listed
                // reflection exceptions is thrown, it is printed, that channel is skipped and the
                // rest still load.
                Object instance = api.getConstructor(Context.class).newInstance(context);
                IChannel c = (IChannel) instance;
                // install runs before registration, so a channel is set up before anyone can fetch
                // it.
                c.install();
                if (instance instanceof IPaymentChannel) {
                    putChannel(c, "pay");
                }
                if (instance instanceof IShareChannel) {
                    putChannel(c, "share");
                }
                if (instance instanceof IOauthChannel) {
                    putChannel(c, "oauth");
                }
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
    }

    private static void putChannel(IChannel c, String ps) {

        // e.g. getId() "wx" with "share" gives the key "wxshare".
        String key = c.getId() + ps;
        channelMap.put(key.toLowerCase(), c);
    }
}
