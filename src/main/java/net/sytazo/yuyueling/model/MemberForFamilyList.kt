/*
 * Typed list of MemberForFamily responses where every override forwards to ResponseList unchanged,
 * so lookup and removal behave exactly as in the base list.
 */
package net.sytazo.yuyueling.model

class MemberForFamilyList : ResponseList<MemberForFamily>() {
    override fun contains(member: MemberForFamily): Boolean {
        return super.contains(member)
    }

    override fun indexOf(member: MemberForFamily): Int {
        return super.indexOf(member)
    }

    override fun lastIndexOf(member: MemberForFamily): Int {
        return super.lastIndexOf(member)
    }

    /**
     * Removes and returns the element at position, with index limits enforced by the base list.
     */
    override fun removeAt(position: Int): MemberForFamily {
        return super.removeAt(position)
    }

    override fun remove(member: MemberForFamily): Boolean {
        return super.remove(member)
    }
}
