/*
 * String checks that hand phone and number validation to ValidatorUtils, plus a null-or-empty
 * negation.
 */
package net.sytazo.common.extensions

import net.sytazo.common.utils.ValidatorUtils

fun String.isPhone() = ValidatorUtils.isMobile(this)

fun String.isNumber(uInt: Boolean = false) = if (uInt) ValidatorUtils.isUInt(this) else ValidatorUtils.isNumber(this)

fun String?.isNotNullAndEmpty() = !this.isNullOrEmpty()
