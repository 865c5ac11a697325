package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * IM被叫操作枚举
 */
enum class ImCallConnType(override var value: Int?) : IEnum<ImCallConnType> {
    /**
     * Codes start at 1, so zero matches no operation.
     */
    Dial(1),//拨号
    Answer(2),//应答
    Keep(3),//保持通话
    End(4);//结束通话


}
