/*
 * A SellerLevel list built on ResponseList; each override hands its argument to the ResponseList
 * method of the same name and returns that result unchanged.
 */
package net.sytazo.yuyueling.model

class SellerLevelList : ResponseList<SellerLevel>(){
    override fun contains(level:SellerLevel): Boolean {
        return super.contains(level)
    }

    override fun indexOf(level:SellerLevel): Int {
        return super.indexOf(level)
    }

    override fun lastIndexOf(level:SellerLevel): Int {
        return super.lastIndexOf(level)
    }

    override fun remove(level:SellerLevel): Boolean {
        return super.remove(level)
    }

    override fun removeAt(i: Int): SellerLevel {
        return super.removeAt(i)
    }


}
