/*
 * Aspect-ratio choices where value is width divided by height to two decimals, e.g. 16/9 gives
 * 1.78.
 */
package net.sytazo.yuyueling.model

enum class ImageScaleType(val value: String, val label: String) {
    Unkown("", "未知"),
    Type16_9("1.78", "16比9"),
    Type4_3("1.33", "4比3"),
    Type3_2("1.50", "3比2"),
    Type1_1("1.00", "1比1")
}
