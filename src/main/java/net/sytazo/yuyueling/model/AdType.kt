/*
 * Maps advertisement type codes to named constants, with Unknown holding 0.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class AdType(override var value: Int?) : IEnum<AdType> {
// 广告类型 1图文、2视频、3纯图片型
    Unknown(0),
    ImageText(1),
    Video(2),
    Image(3);



}
