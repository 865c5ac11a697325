/*
 * Response list of index search experts. Each override calls the ResponseList version unchanged,
 * so behaviour matches the base list.
 */
package net.sytazo.yuyueling.model

class ExpertForIndexSearchList : ResponseList<ExpertForIndexSearch>() {
    override fun contains(search: ExpertForIndexSearch): Boolean {
        return super.contains(search)
    }

    override fun indexOf(search: ExpertForIndexSearch): Int {
        return super.indexOf(search)
    }

    override fun lastIndexOf(search: ExpertForIndexSearch): Int {
        return super.lastIndexOf(search)
    }

    override fun remove(search: ExpertForIndexSearch): Boolean {
        return super.remove(search)
    }

    /**
     * removeAt returns the element it removed, typed as ExpertForIndexSearch.
     */
    override fun removeAt(index: Int): ExpertForIndexSearch {
        return super.removeAt(index)
    }
}
