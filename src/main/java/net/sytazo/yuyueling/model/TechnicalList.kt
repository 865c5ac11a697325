package net.sytazo.yuyueling.model

/**
 * A Technical list built on ResponseList; each override passes its argument to the ResponseList
 * method of the same name and returns that result unchanged.
 */
class TechnicalList : ResponseList<Technical>(){
    override fun contains(technical:Technical): Boolean {
        return super.contains(technical)
    }

    override fun indexOf(technical:Technical): Int {
        return super.indexOf(technical)
    }

    override fun lastIndexOf(technical:Technical): Int {
        return super.lastIndexOf(technical)
    }

    override fun remove(technical:Technical): Boolean {
        return super.remove(technical)
    }

    override fun removeAt(i: Int): Technical {
        return super.removeAt(i)
    }


}
