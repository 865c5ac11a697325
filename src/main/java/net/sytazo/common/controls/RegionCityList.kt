/*
 * An ArrayList of RegionCity in which each override only calls the superclass, so lookups and
 * removals match entries by reference, since RegionCity is a plain class.
 */
package net.sytazo.common.controls

class RegionCityList: ArrayList<RegionCity>() {
    override fun contains(element: RegionCity): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: RegionCity): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RegionCity): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: RegionCity): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): RegionCity {
        return super.removeAt(index)
    }
}
