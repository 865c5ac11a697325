/*
 * Numeric codes for the kind of media an OssFile holds.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class OssFileType(override var value: Int?) : IEnum<OssFileType> {
    Unknown(0), Image(1), Video(2), Audio(3), File(4);
}
