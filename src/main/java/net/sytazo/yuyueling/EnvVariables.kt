/*
 * Supplies the app's server addresses and third-party keys, each looked up by key through
 * App.getAppMetaData on every read, since all members are getters with no stored value. Derived
 * addresses join a fixed path onto URL_BASE or URL_H5 with no separator added, so each base value
 * must already end in a slash; a base ending in "/" plus "data/uploads/" yields
 * ".../data/uploads/".
 */
package net.sytazo.yuyueling

/**
 * 环境变量类
 *
 */
object EnvVariables {
    // ====================================服务器域名接口相关======================================
    //服务器域名接口， 为debug 为 release版本
    val URL_BASE: String
        get() = App.getAppMetaData("URL_BASE")

    //h5文章相关的服务器域名
    val URL_H5: String
        get() = App.getAppMetaData("URL_H5")

    //移动端地址
    val URL_MOBILE: String
        get() = App.getAppMetaData("URL_MOBILE")

    //服务器 接口后缀（有法特殊 放在头部 路径）
    val URL_API: String
        get() = URL_BASE + App.getAppMetaData("URL_API")

    /**
     * Built from URL_BASE, not URL_API, so the API path segment is left out; the trailing slash
     * lets a relative file name be appended directly.
     */
    val URL_IMAGE_PREFIX: String  //图片前缀
        get() = URL_BASE + "data/uploads/"
    /**
     * Chat images come from their own directory under the same base, separate from the general
     * upload prefix.
     */
    val URL_IMAGE_MESSAGE: String //聊天图片前缀
        get() = URL_BASE + "data/chat/images/"

    // ====================================APP相关======================================
    //bugly 和bugly 热更新公用 appid
    val APP_ID_BUGLY: String
        get() = App.getAppMetaData("APP_ID_BUGLY")

    //华为推送
    val APP_ID_HW: String
        get() = App.getAppMetaData("APP_ID_HW")

    //融云key
    val APP_ID_RY: String
        get() = App.getAppMetaData("APP_ID_RY")

    //微信appid 和key
    val APP_ID_WX: String
        get() = App.getAppMetaData("APP_ID_WX")
    val APP_SECRET_WX: String
        get() = App.getAppMetaData("APP_SECRET_WX")

    /**
     * Paired with APP_KEY_VV below; both are read by key like the other entries.
     */
    val APP_ID_VV: String
        get() = App.getAppMetaData("APP_ID_VV")
    val APP_KEY_VV: String
        get() = App.getAppMetaData("APP_KEY_VV")

    //小米推送 appid 和key
    val APP_ID_XM: String
        get() = App.getAppMetaData("APP_ID_XM")
    val APP_KEY_XM: String
        get() = App.getAppMetaData("APP_KEY_XM")


    //魅族推送
    val APP_ID_MZ: String
        get() = App.getAppMetaData("APP_ID_MZ")
    val APP_KEY_MZ: String
        get() = App.getAppMetaData("APP_KEY_MZ")


    //oppo推送  appkey AppSecret
    val APP_KEY_OPPO: String
        get() = App.getAppMetaData("APP_KEY_OPPO")
    val APP_SECRET_OPPO: String
        get() = App.getAppMetaData("APP_SECRET_OPPO")

    // ====================================APP相关======================================
    //线上产品介绍地址
    val RES_URL_ABOUT: String
        get() = URL_BASE + "api/Exclude/about/id/9"

    //个人隐私政策
    val RES_URL_PrivacyPolicy: String
        get() = URL_BASE + "api/Exclude/about/id/13"

    //用户协议
    val RES_URL_UserAgreement: String
        get() = URL_BASE + "api/Exclude/about/id/12"

    // ====================================H5地址相关======================================
    // H5地址相关,课程
    val H5_URL_COURSE_CHANNEL: String
        get() = URL_H5 + "course/course-channel?identity=sq.yuyuelin.app&token=false"
    //文章
    val H5_URL_ARTICLE_CHANNEL: String
        get() = URL_H5 + "article/list?identity=sq.yuyuelin.app&token=false"

    //测试
    val H5_URL_TEST_CHANNEL: String
        get() = URL_H5 + "test/list?identity=sq.yuyuelin.app&token=false"
    //论坛
    val H5_URL_FORUM_CHANNEL: String
        get() = URL_H5 + "forum/forum-channel?identity=sq.yuyuelin.app&token=false"
    //咨询
    val H5_URL_CONSULT_CHANNEL: String
        get() = URL_H5 + "service/service-channel?identity=sq.yuyuelin.app&token=false"

}
