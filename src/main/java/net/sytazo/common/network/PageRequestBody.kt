/*
 * Paging request body: Gson writes pageSize as size and orderKey as order_key, with page 1 and
 * size 10 by default.
 */
package net.sytazo.common.network

import com.google.gson.annotations.SerializedName

@Suppress("unused")
open class PageRequestBody(page: Int = 1, pageSize: Int = 10) : RequestBodyBase() {
    var tag: Any? = null
    var key: String = ""
    var product_id: String = ""
    var member_id: String = ""
    var page: Int = page

    @SerializedName("size")
    var pageSize: Int = pageSize

    @SerializedName("order_key")
    var orderKey: String? = null
    /**
     * The page size stays 10 here; for example, (3, "price") gives page 3 and size 10.
     */
    constructor(page: Int, orderKey: String?) : this(page, 10) {
        this.orderKey = orderKey
    }
    constructor(page: Int, pageSize: Int, orderKey: String?) : this(page, pageSize) {
        this.orderKey = orderKey
    }
}
