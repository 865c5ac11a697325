/*
 * Typed ResponseList of QuizSchemeForIndexSearch; the overrides add no logic and forward contains,
 * indexOf, lastIndexOf, remove and removeAt to ArrayList, so equality and removal behave as in
 * ArrayList.
 */
package net.sytazo.yuyueling.model

class QuizSchemeForIndexSearchList: ResponseList<QuizSchemeForIndexSearch>() {

    override fun contains(element: QuizSchemeForIndexSearch): Boolean = super.contains(element)
    
    override fun indexOf(element: QuizSchemeForIndexSearch): Int = super.indexOf(element)
    
    override fun lastIndexOf(element: QuizSchemeForIndexSearch): Int = super.lastIndexOf(element)
    
    override fun remove(element: QuizSchemeForIndexSearch): Boolean = super.remove(element)

    override fun removeAt(index: Int): QuizSchemeForIndexSearch = super.removeAt(index)


}
