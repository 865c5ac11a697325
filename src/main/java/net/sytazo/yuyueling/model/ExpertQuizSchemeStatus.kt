package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * Stored codes are Delete 0, Open 1 and Close 2.
 */
enum class ExpertQuizSchemeStatus(private var value: Int?) : IEnum<ExpertQuizSchemeStatus> {
    Delete(0),

    Open(1),
    Close(2);

    override fun getValue(): Int? = value

    override fun setValue(value: Int?) {
        this.value = value
    }

}
