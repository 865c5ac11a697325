/*
 * Supplies environment settings read by key from the application's metadata through
 * App.getAppMetaData, with one static getter per key. Nothing is cached, so every call reads the
 * value again. The URL getters build on getURL_BASE by plain string concatenation and add no
 * separator.
 */
package net.sytazo.common.core;

import net.sytazo.common.App;

/**
 * 环境变量
 */
public class EnvVariables {

    /**
     * A date-time pattern with a four-digit year, slash-separated date parts and 24-hour time to
     * the minute.
     */
    public static final String DateTimeFormat = "yyyy/MM/dd HH:mm";

    public static String getURL_H5(){
        return App.getAppMetaData("URL_H5");
    }

    public static String getURL_MOBILE(){
        return App.getAppMetaData("URL_MOBILE");
    }

    /*
    API基础路径
     */
    public static String getURL_BASE() {
        return App.getAppMetaData("URL_BASE");
    }
    public static String getURL_API(){
        // Joins two metadata values as they stand: a base of "X/" and an API value of "api/" give
        // "X/api/", so the base must end with the separator.
        return getURL_BASE()+App.getAppMetaData("URL_API");
    }

    /**
     * 得到图片的前缀
     * @return String
     */
    public static String getURL_IMAGE_PREFIX() {
        // The suffix has no leading slash, so the base value needs a trailing one for the path to
        // join.
        return getURL_BASE() + "data/uploads/";
    }
    public static String getURL_IMAGE_MESSAGE() {
        return getURL_BASE() + "data/chat/images/";
    }

    public static String getAPP_ID_BUGLY(){
        return App.getAppMetaData("APP_ID_BUGLY");
    }
    public static String getAPP_ID_HW() {
        return App.getAppMetaData("APP_ID_HW");
    }
    public static String getAPP_ID_RY() {
        return App.getAppMetaData("APP_ID_RY");
    }
    //    微信
    public static String getAPP_ID_WX(){
        return App.getAppMetaData("APP_ID_WX");
    }
    public static String getAPP_SECRET_WX(){
        return App.getAppMetaData("APP_SECRET_WX");

    }
    public static String getAPP_ID_VV(){
        return App.getAppMetaData("APP_ID_VV");
    }
    public static String getAPP_KEY_VV(){
        return App.getAppMetaData("APP_KEY_VV");

    }
    //    小米
    public static String getAPP_ID_XM(){
        return App.getAppMetaData("APP_ID_XM");
    }
    public static String getAPP_KEY_XM(){
        return App.getAppMetaData("APP_KEY_XM");

    }
//    魅族
    public static String getAPP_ID_MZ(){
        return App.getAppMetaData("APP_ID_MZ");
    }
    public static String getAPP_KEY_MZ(){
        return App.getAppMetaData("APP_KEY_MZ");

    }
//    OPPO
    public static String getAPP_KEY_OPPO(){
        return App.getAppMetaData("APP_KEY_OPPO");

    }
    public static String getAPP_SECRET_OPPO(){
        return App.getAppMetaData("APP_SECRET_OPPO");

    }
}
