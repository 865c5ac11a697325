/*
 * Province entry with id, name and sort order; the extra constructor sets only the name.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class RegionProvince() : BaseEntity() {
    var provinceId = 0
    var provinceName = ""

    var sort = 0

    constructor(provinceName: String) : this() {
        this.provinceName = provinceName
    }
}
