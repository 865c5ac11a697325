/*
 * Pairs a display name with an optional payload; toString returns the name, so adapters that call
 * toString show it.
 */
package net.sytazo.common.core

open class LabelValue<TData> {
    var name: String
    var data: TData? = null

    constructor(name: String, data: TData? = null) {
        this.name = name
        this.data = data
    }

    override fun toString(): String {
        return name;
    }
}
