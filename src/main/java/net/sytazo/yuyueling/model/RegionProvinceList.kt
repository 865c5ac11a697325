/*
 * Typed ResponseList of RegionProvince; the overridden lookup and removal methods forward
 * unchanged to ArrayList, so it behaves as an ArrayList of provinces.
 */
package net.sytazo.yuyueling.model

class RegionProvinceList: ResponseList<RegionProvince>() {

    override fun contains(element: RegionProvince): Boolean = super.contains(element)
    
    override fun indexOf(element: RegionProvince): Int = super.indexOf(element)
    
    override fun lastIndexOf(element: RegionProvince): Int = super.lastIndexOf(element)
    
    override fun remove(element: RegionProvince): Boolean = super.remove(element)

    override fun removeAt(index: Int): RegionProvince = super.removeAt(index)


}
