/*
 * Integer codes for a quiz scheme's status, exposed through IEnum: Delete is 0, Open is 1 and
 * Close is 2.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class ExpertQuizSchemeStatus(override var value: Int?) : IEnum<ExpertQuizSchemeStatus> {
    Delete(0),

    Open(1),
    Close(2);



}
