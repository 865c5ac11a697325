/*
 * Names the event-bus topics for chat messages, session login and logout, refresh, role switching,
 * login-required actions and location selection.
 */
package net.sytazo.common.annotation

enum class EventBusTag{
    TAG_CHAT_RECEIVE_MESSAGE,
    TAG_CHAT_SEND_MESSAGE,
    TAG_SESSION_USER_LOGIN,
    TAG_SESSION_USER_LOGOUT,
    TAG_SESSION_USER_REFRESH,
    /** 切换了用户身份 **/
    TAG_SESSION_USER_SWITCH_ROLE,
    /** 需要登录的操作 **/
    TAG_NEED_LOGIN,
    TAG_SEL_LOCATION
}
