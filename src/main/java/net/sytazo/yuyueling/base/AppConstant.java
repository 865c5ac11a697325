/*
 * Shared constant strings and ints for the app: cache keys, reserved sender names, chat message
 * type tags, consultation type codes, agreement page addresses, Intent extra keys and profile menu
 * labels. Holds no state and no behaviour.
 */
package net.sytazo.yuyueling.base;

public final class AppConstant {
    public static final String CACHE_KEY_BASIC_SUPPORT_DATA = "cache.basic.support.data";
    /**
     * Prefix for per-request cache keys rather than a full key.
     */
    public static final String CACHE_KEY_REQUEST_PREFIX = "cache.request";
    public static final String CACHE_KEY_SESSION_USER = "cache.session.user";


    public final static String SYSTEM = "__system__";   // 系统消息
    public final static String XIAOYUE = "__yuyueling__";   // 小约

    public final static int OUT_TIME_SERVICE_ADVISORY = 1;   // 服务咨询-超时
    public final static String MSG_TYPE_TEXT = "RC:TxtMsg"; // 文本消息
    public final static String MSG_TYPE_IMAGE = "RC:ImgMsg"; // 图片消息
    public final static String MSG_TYPE_VIDEO = "RC:VSTMsg"; // 视频消息
    public final static String MSG_TYPE_CARD = "ec:cardinfo"; // 卡片消息
    /**
     * Consultation types are kept as strings, so compare them with equals rather than ==.
     */
    public final static String FACE_TO_FACE = "4"; // 面对面咨询
    public final static String VEDIO = "3"; // 视频咨询
    public final static String AUTO = "1"; // 自动分配

    public static final String Informed_consent_form_for_psychological_counseling = "https://www.service.example/api/Exclude/about/id/13"; // 心理咨询知情同意书

    public static final String Consultation_Appointment_Agreement = "https://www.service.example/api/Exclude/about/id/12"; // 咨询预约协议

    /** Intent 参数键 */
    public static final String Extra_CODE = "code";
    /**
     * BaseFragment reads and writes this key in getExtraData and startChatSessionActivity; its
     * value matches the literal "data" used by the broadcast helpers.
     */
    public static final String Extra_DATA = "data";
    public static final String Extra_KEY = "key";
    public static final String Extra_Content = "content";
    public static final String Extra_State = "state";
    public static final String Extra_ID = "id";
    public static final String Extra_TYPE = "type";
    /**
     * Used with Extra_TYPE and Extra_ID by BaseFragment.startBrowserActivity to pass a page
     * address or a category and id.
     */
    public static final String Extra_URL = "url";
    public static final String Extra_SRC_PAGE = "src_page";
    public static final String Extra_SRC_DATA = "src_data";


    /**
     * 我的订单
     */
    public static final String MyOrder = "我的订单";

    /**
     * 收货地址
     */
    public static final String ShippingAddress = "收货地址";

    /**
     * 账户余额
     */
    public static final String AccountBalance = "账户余额";

    /**
     * 我的收藏
     */
    public static final String MyCollection = "我的收藏";

    /**
     * 联系客服
     */
    public static final String ContactCustomerService = "联系客服";

    /**
     * 关注微信公众号
     */
    public static final String AttentionWeChatCode = "关注微信公众号";

    /**
     * 红包卡券
     */
    public static final String RedEnvelopeCoupons = "红包卡券";


    /**
     * 我的测评
     */
    public static final String MyAssessment = "我的测评";

    /**
     * 我的关注
     */
    public static final String MyAttention = "我的关注";

    /**
     * 我的课程
     */
    public static final String MyCourse = "我的课程";

    /**
     * 专家入驻
     */
    public static final String ExpertsSettledIn = "专家入驻";

    /**
     * 我的咨询
     */
    public static final String MyConsultation = "我的咨询";


    /**
     * 我的咨询
     */
    public static final String MyAdvisory = "我的咨询";

}
