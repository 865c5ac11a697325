/*
 * IEnum codes for publishers: 0 for member, 1 for expert.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class ArticlePublisherType(override var value: Int?) : IEnum<ArticlePublisherType> {
    Member(0),
    Expert(1);
}
