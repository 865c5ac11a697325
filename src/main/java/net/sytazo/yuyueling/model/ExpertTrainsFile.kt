/*
 * Describes an expert's training certificate as an OssFile; the file constructor always tags it as
 * an expert training image of the expert business type, and getTimeRangeFormat turns the training
 * period into display text.
 */
package net.sytazo.yuyueling.model

import java.io.File

import net.sytazo.common.extensions.formatDateMonthString

/**
 * 专家的培训证件对象
 */
class ExpertTrainsFile : OssFile {
    constructor()

    /**
     * 创建对象有初始属性值的构造方法
     * @param file 上传的文件对象
     * @param fileType 上传文件的文件类型
     */
    constructor(file: File, fileType: OssFileType) : super(
        file,
        OssFileContentType.ExpertTrainingImage,
        fileType,
        OssFileBusinessType.Expert
    )

    /**
     * Both times default to 0 and appear as text only via formatDateMonthString, joined by a
     * tilde.
     */
    var startTime: Long = 0
    var stopTime: Long = 0
    var trainId = 0
    var trainName: String = ""
    var code: String = ""

    /**
     * 上课证件图片,编辑的时候会需要使用
     */
    var photo: String = ""

    /**
     * 显示上课开始结束时间的文本
     * @return string
     */
    fun getTimeRangeFormat(): String {
        return "${startTime.formatDateMonthString()} ~ ${stopTime.formatDateMonthString()}"
    }
}
