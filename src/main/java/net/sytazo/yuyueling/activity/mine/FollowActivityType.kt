/*
 * Selects whether the list shows followed experts or fans.
 */
package net.sytazo.yuyueling.activity.mine

import net.sytazo.model.enums.IEnum

enum class FollowActivityType(override var value: Int?) : IEnum<FollowActivityType> {
    Follow(0),
    Fans(1);
}
