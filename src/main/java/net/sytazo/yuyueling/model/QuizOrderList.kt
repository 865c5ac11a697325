/*
 * Typed list of QuizOrder built on ResponseList; each override only forwards to the ArrayList
 * method, fixing the element type to QuizOrder.
 */
package net.sytazo.yuyueling.model

class QuizOrderList: ResponseList<QuizOrder>() {

    override fun contains(element: QuizOrder): Boolean = super.contains(element)
    
    override fun indexOf(element: QuizOrder): Int = super.indexOf(element)
    
    override fun lastIndexOf(element: QuizOrder): Int = super.lastIndexOf(element)
    
    override fun remove(element: QuizOrder): Boolean = super.remove(element)

    override fun removeAt(index: Int): QuizOrder = super.removeAt(index)


}
