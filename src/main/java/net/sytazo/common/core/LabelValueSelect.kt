/*
 * Adds a mutable selected flag to a labelled value for choice lists.
 */
package net.sytazo.common.core

class LabelValueSelect<TData> : LabelValue<TData> {
    var selected: Boolean

    constructor(title: String, data: TData?, selected: Boolean) : super(title, data) {
        this.selected = selected
    }
}
