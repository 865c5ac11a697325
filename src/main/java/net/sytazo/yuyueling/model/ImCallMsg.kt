package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * 创建发起呼叫返回消息
 * @property resultId String 呼叫标识id
 * @property remainTime Int 剩余通话时间
 */
class ImCallMsg(var resultId: String, var remainTime: Int) : BaseEntity()
