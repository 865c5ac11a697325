/*
 * Call phases with integer codes 1 to 3; the in-call check sends RUN.
 */
package net.sytazo.yuyueling.chat.entity

enum class CallTimeType(val value: Int) {
    /**
     * 通话开始
     */
    BEGIN(1),

    /**
     * 通话中
     */
    RUN(2),

    /**
     * 挂断通话
     */
    END(3)
}
