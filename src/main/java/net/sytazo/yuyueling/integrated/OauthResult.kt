/*
 * Holds authorization server reply fields; each lateinit field throws if read before it is
 * assigned.
 */
package net.sytazo.yuyueling.integrated

/// web授权服务器返回结果
class OauthResult {
    lateinit var openid: String
    lateinit var expires_in: String
    lateinit var access_token: String
    lateinit var refresh_token: String
    lateinit var scope: String
    lateinit var unionid: String
}
