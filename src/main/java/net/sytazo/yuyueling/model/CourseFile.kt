package net.sytazo.yuyueling.model

/**
 * 专家课程的Ossfile
 */
class CourseFile : OssFile() {
    /**
     * 已学习次数
     */
    var learnNum: Int = 0
    /**
     * 视频时长
     */
    var videoDuration: Int = 0
}
