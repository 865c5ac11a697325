/*
 * A technical entry with id, name, sort order and remark.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class Technical():BaseEntity() {
    var technicalId:Int=0
    var technicalName:String=""
    var sort:Int=0
    var remark:String=""
}
