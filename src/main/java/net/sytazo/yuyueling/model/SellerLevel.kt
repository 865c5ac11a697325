/*
 * Seller level with a name set by the constructor, plus id, sort and remark.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class SellerLevel(
    var sellerLevelName: String = ""
) : BaseEntity() {
    var sellerLevelId = 0

    var sort = 0
    var remark = ""

}
