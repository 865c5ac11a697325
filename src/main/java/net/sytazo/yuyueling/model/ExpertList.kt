/*
 * Response list of list-form experts. Each override calls the ResponseList version unchanged, with
 * the element type fixed to ExpertForList.
 */
package net.sytazo.yuyueling.model

class ExpertList : ResponseList<ExpertForList>() {
    override fun contains(list: ExpertForList): Boolean {
        return super.contains(list)
    }

    override fun indexOf(list: ExpertForList): Int {
        return super.indexOf(list)
    }

    override fun lastIndexOf(list: ExpertForList): Int {
        return super.lastIndexOf(list)
    }

    override fun remove(list: ExpertForList): Boolean {
        return super.remove(list)
    }

    override fun removeAt(index: Int): ExpertForList {
        return super.removeAt(index)
    }
}
