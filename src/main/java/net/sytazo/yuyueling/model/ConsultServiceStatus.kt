/*
 * Listing state of a consultation service: value 0 means off shelf and 1 means on shelf.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * 专家咨询上下架
 */
enum class ConsultServiceStatus(override var value: Int?, val label: String) : IEnum<ConsultServiceStatus> {


    Disable(0, "下架"),
    Enable(1, "上架");

}
