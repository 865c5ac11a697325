package net.sytazo.yuyueling.model

/**
 * A page-list entity type whose items are Topics.
 */
class TopicsPageList: PageListEntity<Topics>()
