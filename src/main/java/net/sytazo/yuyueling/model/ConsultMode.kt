package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * 咨询模式
 */
enum class ConsultMode(override var value: Int?, val label: String) : IEnum<ConsultMode> {

    /**
     * 视频
     */
    Video(1, "视频"),
    /**
     * 语音
     */
    Audio(2, "语音"),
    /**
     * 线下
     */
    Offline(3, "线下"),
    /**
     * 语音/视频
     */
    AudioOrVideo(4, "语音/视频");

}
