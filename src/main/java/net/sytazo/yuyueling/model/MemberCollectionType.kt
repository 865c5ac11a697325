/*
 * Enumerates the kinds of content a member can collect, pairing each numeric value from IEnum with
 * a display label.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class MemberCollectionType(
    override var value: Int?,
    val label: String
) : IEnum<MemberCollectionType> {
    /**
     * 文章
     */
    Article(1, "文章"),

    /**
     * 商品
     */
    Goods(2, "商品"),

    /**
     * 专家
     */
    Expert(3, "专家"),

    /**
     * 测评
     */
    Quiz(4, "测评"),

    /**
     * 问答
     */
    QaTopic(5, "问答")
}
