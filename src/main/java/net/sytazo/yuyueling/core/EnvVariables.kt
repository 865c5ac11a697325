/*
 * Builds the app's web addresses by adding fixed paths to the base URLs from the shared parent
 * object. Each property is a getter, so it reads the base URL again on every access and picks up
 * any later change to it.
 */
package net.sytazo.yuyueling.core

/**
 * 产品基础URL配置
 */
object EnvVariables : net.sytazo.common.core.EnvVariables() {

    /**
     * 通用文章展示
     */
    val RES_URL_ABOUT: String get() = getURL_BASE() + "api/Exclude/about/id/9"

    val RES_URL_PrivacyPolicy: String get() = getURL_BASE() + "api/Exclude/about/id/13"

    val RES_URL_UserAgreement: String get() = getURL_BASE() + "api/Exclude/about/id/12"

    /**
     * All H5 links use the same identity and token=false query string, and only the path differs.
     */
    val H5_URL_COURSE_CHANNEL: String get() = getURL_H5() + "course/course-channel?identity=sq.yuyuelin.app&token=false"

    val H5_URL_ARTICLE_CHANNEL: String get() = getURL_H5() + "article/list?identity=sq.yuyuelin.app&token=false"

    val H5_URL_TEST_CHANNEL: String get() = getURL_H5() + "test/list?identity=sq.yuyuelin.app&token=false"

    val H5_URL_FORUM_CHANNEL: String get() = getURL_H5() + "forum/forum-channel?identity=sq.yuyuelin.app&token=false"

    val H5_URL_CONSULT_CHANNEL: String get() = getURL_H5() + "service/service-channel?identity=sq.yuyuelin.app&token=false"
}
