package net.sytazo.yuyueling.model

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum

/**
 * 今日精选 tile (fragment/TodayFeatured): an article or a test, with the id and type its browser
 * page is opened with.
 */
class TodayFea {
    var imgurl: String? = null
    var id: String? = null
    var title: String? = null
    var type: BasicCategoryTypeEnum? = null
}
