/*
 * Response list of expert quiz schemes. Each override calls the ResponseList version unchanged,
 * with the element type fixed to ExpertQuizScheme.
 */
package net.sytazo.yuyueling.model

class ExpertQuizSchemeList : ResponseList<ExpertQuizScheme>() {
    override fun contains(scheme: ExpertQuizScheme): Boolean {
        return super.contains(scheme)
    }

    override fun indexOf(scheme: ExpertQuizScheme): Int {
        return super.indexOf(scheme)
    }

    override fun lastIndexOf(scheme: ExpertQuizScheme): Int {
        return super.lastIndexOf(scheme)
    }

    override fun remove(scheme: ExpertQuizScheme): Boolean {
        return super.remove(scheme)
    }

    override fun removeAt(index: Int): ExpertQuizScheme {
        return super.removeAt(index)
    }
}
