/*
 * Describes one membership level: its id, name, description, the points tied to it and a sort
 * position.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class MemberLevel : BaseEntity() {
    /**
     * 等级
     */
    var levelId: Int = 0

    /**
     * 等级名称
     */
    var levelName: String = ""

    /**
     * 等级描述
     */
    var remark: String = ""

    /**
     * 等级对应的积分
     */
    var points: Int = 0

    /**
     * 排序
     */
    var sort: Int = 0
}
