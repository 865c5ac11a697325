/*
 * Courier shipment holding its company name, tracking code and ordered trace steps.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class Express : BaseEntity() {
    var companyName: String = ""
    var expressCode: String = ""
    var Traces: MutableList<ExpressTrace> = mutableListOf()
}
