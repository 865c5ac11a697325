/*
 * Typed list of Nation entries whose overrides forward to ResponseList without changing arguments
 * or results.
 */
package net.sytazo.yuyueling.model

class NationList : ResponseList<Nation>() {
    override fun contains(nation: Nation): Boolean {
        return super.contains(nation)
    }

    override fun indexOf(nation: Nation): Int {
        return super.indexOf(nation)
    }

    override fun lastIndexOf(nation: Nation): Int {
        return super.lastIndexOf(nation)
    }

    override fun removeAt(position: Int): Nation {
        return super.removeAt(position)
    }

    /**
     * Returns the base list's result, so it is false when no equal nation is held.
     */
    override fun remove(nation: Nation): Boolean {
        return super.remove(nation)
    }
}
