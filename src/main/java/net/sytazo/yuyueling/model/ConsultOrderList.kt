/*
 * A ResponseList typed to ConsultOrder whose overrides only delegate to the parent list; remove_2
 * and removeAt_2 remove by index and return the removed order.
 */
package net.sytazo.yuyueling.model

class ConsultOrderList : ResponseList<ConsultOrder>(){


  
    override fun contains(element: ConsultOrder): Boolean {
        return super.contains(element)
    }

  
    override fun indexOf(element:ConsultOrder): Int {
        return super.indexOf(element)
    }

  
    override fun lastIndexOf(element:ConsultOrder): Int {
        return super.lastIndexOf(element)
    }

  
    /**
     * Forwards to removeAt_2, which calls the parent removeAt.
     */
    fun remove_2(i: Int):ConsultOrder {
        return removeAt_2(i)
    }

  
    override fun remove(element:ConsultOrder): Boolean {
        return super.remove(element)
    }

  
    fun removeAt_2(i: Int):ConsultOrder {
        return super.removeAt(i)
    }

}
