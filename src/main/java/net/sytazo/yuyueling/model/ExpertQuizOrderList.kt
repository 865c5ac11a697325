/*
 * Response list of expert quiz orders. Each override calls the ResponseList version unchanged,
 * with the element type fixed to ExpertQuizOrder.
 */
package net.sytazo.yuyueling.model

class ExpertQuizOrderList : ResponseList<ExpertQuizOrder>() {
    override fun contains(order: ExpertQuizOrder): Boolean {
        return super.contains(order)
    }

    override fun indexOf(order: ExpertQuizOrder): Int {
        return super.indexOf(order)
    }

    override fun lastIndexOf(order: ExpertQuizOrder): Int {
        return super.lastIndexOf(order)
    }

    override fun remove(order: ExpertQuizOrder): Boolean {
        return super.remove(order)
    }

    override fun removeAt(index: Int): ExpertQuizOrder {
        return super.removeAt(index)
    }
}
