/*
 * Typed list of MemberTransactionRecord items where each override only calls the same ResponseList
 * method, so results are those of the base list.
 */
package net.sytazo.yuyueling.model

/**
 * 会员交易记录列表
 */
class MemberTransactionRecordList : ResponseList<MemberTransactionRecord>() {
    /**
     * Delegates the lookup to ResponseList, which decides how records are compared.
     */
    override fun contains(transactionRecord: MemberTransactionRecord): Boolean {
        return super.contains(transactionRecord)
    }

    override fun indexOf(transactionRecord: MemberTransactionRecord): Int {
        return super.indexOf(transactionRecord)
    }

    override fun lastIndexOf(transactionRecord: MemberTransactionRecord): Int {
        return super.lastIndexOf(transactionRecord)
    }

    /**
     * Returns the removed record, and an out-of-range position is handled by the base list.
     */
    override fun removeAt(position: Int): MemberTransactionRecord {
        return super.removeAt(position)
    }

    override fun remove(transactionRecord: MemberTransactionRecord): Boolean {
        return super.remove(transactionRecord)
    }
}
