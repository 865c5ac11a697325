/*
 * A SystemParam list on ResponseList; every override forwards its argument to the same-named
 * ResponseList method and returns that result without change.
 */
package net.sytazo.yuyueling.model

class SystemParamList : ResponseList<SystemParam>(){
    override fun contains(param:SystemParam): Boolean {
        return super.contains(param)
    }

    override fun indexOf(param:SystemParam): Int {
        return super.indexOf(param)
    }

    override fun lastIndexOf(param:SystemParam): Int {
        return super.lastIndexOf(param)
    }

    override fun remove(param:SystemParam): Boolean {
        return super.remove(param)
    }

    override fun removeAt(i: Int): SystemParam {
        return super.removeAt(i)
    }


}
