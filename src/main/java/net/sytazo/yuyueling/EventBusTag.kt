package net.sytazo.yuyueling

/**
 * eventbus 标签
 *
 *
 */
enum class EventBusTag {
    /**
     * Carried in EventBusMessage.busTag; receivers tell events apart by it.
     */
    TAG_CHAT_RECEIVE_MESSAGE, //收到消息
    TAG_CHAT_SEND_MESSAGE, //发出消息
    TAG_SESSION_USER_LOGIN, //登录了
    TAG_SESSION_USER_LOGOUT, //注销了
    TAG_SESSION_USER_REFRESH,//信息更新了
    TAG_1
}
