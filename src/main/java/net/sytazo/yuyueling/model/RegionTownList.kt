/*
 * Typed ResponseList of RegionTown; every override is a plain call to the ArrayList method of the
 * same name, adding no checks or side effects.
 */
package net.sytazo.yuyueling.model

class RegionTownList: ResponseList<RegionTown>() {

    override fun contains(element: RegionTown): Boolean = super.contains(element)
    
    override fun indexOf(element: RegionTown): Int = super.indexOf(element)
    
    override fun lastIndexOf(element: RegionTown): Int = super.lastIndexOf(element)
    
    override fun remove(element: RegionTown): Boolean = super.remove(element)

    override fun removeAt(index: Int): RegionTown = super.removeAt(index)


}
