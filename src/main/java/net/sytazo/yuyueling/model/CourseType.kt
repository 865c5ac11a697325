/*
 * Media type of an expert course as an IEnum, with Unknown at 0 alongside video 1 and audio 2.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * 专家课程类型
 */
enum class CourseType(override var value: Int?,var label:String) : IEnum<CourseType> {

    Unknown(0,"未知"),
    /**
     * 视频课程
     */
    Video(1, "视频"),
    /**
     * 音频课程
     */
    Audio(2, "音频");

}
