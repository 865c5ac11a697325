/*
 * Names the three order kinds OrderActivity can list, each numbered.
 */
package net.sytazo.yuyueling.activity.mine

import net.sytazo.model.enums.IEnum

enum class OrderActivityType(override var value: Int?) : IEnum<OrderActivityType> {
    Goods(1),
    Quiz(2),
    Consult(3),
}
