/*
 * Fixes ResponseList's element type to ArticleCategory in a named class.
 */
package net.sytazo.yuyueling.model

class ArticleCategoryList : ResponseList<ArticleCategory>()
