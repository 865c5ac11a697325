package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * 学科
 */
class Culture : BaseEntity() {

    /**
     * 学科ID
     */
    var cultureId: Int = 0

    /**
     * 排序
     */
    var sort: Int = 0

    /**
     * 学科名称
     */
    var cultureName: String = ""

}
