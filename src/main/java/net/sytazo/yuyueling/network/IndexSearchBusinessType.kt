/*
 * Search business categories, each pairing a numeric value from 1 to 5 with a Chinese display
 * label.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class IndexSearchBusinessType(override var value: Int?, val label: String) : IEnum<IndexSearchBusinessType> {

    News(1, "新闻"),
    Goods(2, "商品"),
    Consult(3, "咨询"),
    Course(4, "课程"),
    Quiz(5, "评测");


}
