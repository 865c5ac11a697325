/*
 * Outcome of comparing two values: equal, greater or less.
 */
package net.sytazo.common.utils

enum class CompareResult {
    /**
     * 相等
     */
    Equal,

    /**
     * 大于
     */
    MoreThan,

    /**
     * 小于
     */
    LessThan
}
