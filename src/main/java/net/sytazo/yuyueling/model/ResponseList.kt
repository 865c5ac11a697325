/*
 * Generic ArrayList base for typed lists; size just returns ArrayList's size.
 */
package net.sytazo.yuyueling.model

open class ResponseList<TData>: ArrayList<TData>() {

    override val size: Int
        get() = super.size


}
