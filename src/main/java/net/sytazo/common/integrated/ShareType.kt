package net.sytazo.common.integrated

/**
 * ShareMessage uses WXSceneSession when no share type is given.
 */
enum class ShareType {
    WXSceneSession,// 微信朋友
    WXSceneTimeline, // 微信朋友圈
    WXSceneFavorite, // 收藏
    CopyLink // 复制链接
}
