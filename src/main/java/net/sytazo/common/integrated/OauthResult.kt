/*
 * Token fields of an OAuth response. Reading any lateinit property before it is set throws.
 */
package net.sytazo.common.integrated

class OauthResult {
    lateinit var access_token: String
    lateinit var expires_in: String
    lateinit var openid: String
    lateinit var refresh_token: String
    lateinit var scope: String
    lateinit var unionid: String
}
