/*
 * Typed ResponseList of QuizScheme; each override just delegates to the ArrayList version, so the
 * list behaves like an ArrayList of QuizScheme.
 */
package net.sytazo.yuyueling.model

class QuizSchemeList: ResponseList<QuizScheme>() {

    override fun contains(element: QuizScheme): Boolean = super.contains(element)
    
    override fun indexOf(element: QuizScheme): Int = super.indexOf(element)
    
    override fun lastIndexOf(element: QuizScheme): Int = super.lastIndexOf(element)
    
    override fun remove(element: QuizScheme): Boolean = super.remove(element)

    override fun removeAt(index: Int): QuizScheme = super.removeAt(index)


}
