/*
 * A list of Culture items built on ResponseList. Its five overrides each call the ResponseList
 * version with the same argument and return that result unchanged, so lookups and removals behave
 * exactly as in the base list.
 */
package net.sytazo.yuyueling.model

class CultureList : ResponseList<Culture>() {
    override fun contains(element: Culture): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Culture): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Culture): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Culture): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Culture {
        return super.removeAt(index)
    }
}
