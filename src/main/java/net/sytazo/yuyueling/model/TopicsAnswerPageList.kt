/*
 * A page-list entity type whose items are TopicsAnswer.
 */
package net.sytazo.yuyueling.model

class TopicsAnswerPageList: PageListEntity<TopicsAnswer>()
