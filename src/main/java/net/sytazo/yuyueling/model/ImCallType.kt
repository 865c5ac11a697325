/*
 * Maps IM call kinds voice, video and unrestricted to values 1 to 3.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * IM呼叫类型枚举
 */
enum class ImCallType(override var value: Int?) : IEnum<ImCallType> {
    Voice(1),//语音
    Video(2),//视频
    NotLimited(3);//不限制


}
