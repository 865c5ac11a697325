/*
 * Integer codes for article content kinds; Unknown (0) is Article's default.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * 文章内容类型，1 图文，2 视频，3 图集
 */
enum class ArticleContentType(override var value: Int?) : IEnum<ArticleContentType> {
    Unknown(0),
    ImageText(1),
    Video(2),
    Image(3);
}
