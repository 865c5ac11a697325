/*
 * A list of ExpertConsultServiceTime entries built on ResponseList. All five overrides delegate
 * straight to the ResponseList method with the same argument and return its result, so searching
 * and removing behave exactly as in the base list for these duration entries.
 */
package net.sytazo.yuyueling.model

class ExpertConsultServiceTimeList : ResponseList<ExpertConsultServiceTime>() {
    override fun contains(element: ExpertConsultServiceTime): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ExpertConsultServiceTime): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ExpertConsultServiceTime): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ExpertConsultServiceTime): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ExpertConsultServiceTime {
        return super.removeAt(index)
    }
}
