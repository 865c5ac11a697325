package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * 专家咨询类型
 */
enum class ConsultType(override var value: Int?, val label: String) : IEnum<ConsultType> {

    /**
     * 普通咨询
     */
    Normal(1, "普通咨询"),

    /**
     * 特色咨询
     */
    Specialty(2, "特色咨询");


}
