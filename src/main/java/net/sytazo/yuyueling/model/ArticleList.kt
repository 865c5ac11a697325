/*
 * Fixes ResponseList's element type to Article in a named class.
 */
package net.sytazo.yuyueling.model

class ArticleList : ResponseList<Article>()
