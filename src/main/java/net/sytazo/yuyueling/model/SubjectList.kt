/*
 * A Subject list on ResponseList; each override forwards its argument to the same-named
 * ResponseList method and returns that result as is.
 */
package net.sytazo.yuyueling.model

class SubjectList : ResponseList<Subject>(){
    override fun contains(subject:Subject): Boolean {
        return super.contains(subject)
    }

    override fun indexOf(subject:Subject): Int {
        return super.indexOf(subject)
    }

    override fun lastIndexOf(subject:Subject): Int {
        return super.lastIndexOf(subject)
    }

    override fun remove(subject:Subject): Boolean {
        return super.remove(subject)
    }

    override fun removeAt(i: Int): Subject {
        return super.removeAt(i)
    }


}
