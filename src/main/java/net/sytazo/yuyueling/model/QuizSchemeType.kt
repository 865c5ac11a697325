/*
 * Enumerates scheme types with integer codes 0 to 2 and labels; parseValue only delegates to the
 * IEnum default.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class QuizSchemeType(override var value: Int?, val label: String) : IEnum<QuizSchemeType> {
    Unknown(0, "未知"),
    Standard(1, "标准"),
    Custom(2, "自定义");

    override fun parseValue(value: Int?): QuizSchemeType {
        return super.parseValue(value)
    }
}
