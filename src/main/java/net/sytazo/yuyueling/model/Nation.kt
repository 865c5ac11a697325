/*
 * Holds one nation entry with an id, a name and a sort position, all defaulting to zero or empty.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class Nation : BaseEntity() {
    var nationId: Int = 0
    var nationName: String = ""
    var sort: Int = 0
}
