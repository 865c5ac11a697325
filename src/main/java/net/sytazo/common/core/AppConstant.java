/*
 * Holds shared string constants for an event key, cache keys, message type tags and short key
 * names; the class has no methods, so every value is read straight from its static final fields.
 */
package net.sytazo.common.core;

public class AppConstant {

    public static final String EXTRA_EVENT_RELOAD = "reload_data";
    /**
     * 缓存key
     */
    public static final String CACHE_KEY_SESSION_USER = "cache.session.user";
    /**
     * Unlike the other two cache keys, this value is a prefix rather than a full key, and nothing
     * in this class appends to it.
     */
    public static final String CACHE_KEY_REQUEST_PREFIX = "cache.request";
    public static final String CACHE_KEY_BASIC_SUPPORT_DATA = "cache.basic.support.data";

    public static final String MSG_TYPE_CARD = "ec:cardinfo";
    public static final String MSG_TYPE_TEXT = "RC:TxtMsg";
    public static final String MSG_TYPE_VIDEO = "RC:VSTMsg";
    public static final String MSG_TYPE_AUDIO = "RC:VSTMsg";

    public static final String Extra_KEY = "key";
    public static final String Extra_CODE = "code";
    public static final String Extra_STATUS = "status";
    public static final String Extra_TYPE = "type";
    public static final String Extra_SRC_PAGE = "src_page";
    public static final String Extra_DATA = "data";
    public static final String Extra_ID = "id";
    public static final String Extra_REVIEW_STATUS = "remove_status";
    public static final String Extra_SRC_DATA = "src_data";
    public static final String Extra_URL = "url";
    public static final String Extra_Content = "content";

}
