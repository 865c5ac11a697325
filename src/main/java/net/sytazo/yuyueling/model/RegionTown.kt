/*
 * Town entry linked to a city through cityId, with sort and postCode.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class RegionTown() : BaseEntity() {
    var cityId = 0
    var sort = 0
    var townId = 0
    var townName = ""

    var postCode = ""


}
