/*
 * Extends Goods with course fields. playNum re-sums learnNum over goodsSound on every read and
 * gives zero when the list is empty.
 */
package net.sytazo.yuyueling.model

class GoodsForCourse : Goods() {
    var courseNum: Int = 0

    /**
     * 课程发布者姓名
     */
    var publisher: String = ""
    val playNum: Int
        get() = goodsSound.sumOf(CourseFile::learnNum)
    var goodsSound: List<CourseFile> = ArrayList()

    /**
     * 课程的类型
     */
    var courseType: CourseType = CourseType.Unknown
}
