/*
 * One courier trace step: the accepting station and its time, both text.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class ExpressTrace : BaseEntity() {
    var AcceptStation: String = ""
    var AcceptTime: String = ""
}
