/*
 * Expert enable states, exposed through IEnum as integer codes 0 to 2.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * 专家修改/提交的状态
 */
enum class ExpertStatus(override var value: Int?) : IEnum<ExpertStatus> {
    Disable(0),
    Enable(1),
    Cancelled(2)
}
