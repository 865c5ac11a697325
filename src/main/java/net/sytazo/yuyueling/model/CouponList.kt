/*
 * A ResponseList typed to Coupon whose overrides only delegate to the parent list; remove_2 and
 * removeAt_2 remove by index and return the removed coupon.
 */
package net.sytazo.yuyueling.model

class CouponList : ResponseList<Coupon>(){

   
  
    override fun contains(element: Coupon): Boolean {
        return super.contains(element)
    }

   
  
    override fun indexOf(element:Coupon): Int {
        return super.indexOf(element)
    }

    
  
    override fun lastIndexOf(element:Coupon): Int {
        return super.lastIndexOf(element)
    }

    
  
    fun remove_2(i: Int):Coupon {
        return removeAt_2(i)
    }

    
  
    override fun remove(element:Coupon): Boolean {
        return super.remove(element)
    }

   
  
    fun removeAt_2(i: Int):Coupon {
        return super.removeAt(i)
    }
   
}
