/*
 * A list of ExpertConsultService items built on ResponseList. Each of its five overrides forwards
 * the same argument to the ResponseList method and returns that result, so contains, indexOf,
 * lastIndexOf, remove and removeAt add nothing beyond the base behaviour.
 */
package net.sytazo.yuyueling.model

class ExpertConsultServiceList : ResponseList<ExpertConsultService>() {
    override fun contains(element: ExpertConsultService): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ExpertConsultService): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ExpertConsultService): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ExpertConsultService): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ExpertConsultService {
        return super.removeAt(index)
    }
}
