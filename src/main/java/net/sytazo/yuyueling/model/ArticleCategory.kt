/*
 * Node of an article category tree; children holds nested sub-categories.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

//文章分类
class ArticleCategory(var newsTypeName: String = "") : BaseEntity() {
    var PID = 0
    var newsTypeId = 0
    var newsTypeLevel = 0
    var sort = 0
    var children: List<ArticleCategory> = emptyList()
}
