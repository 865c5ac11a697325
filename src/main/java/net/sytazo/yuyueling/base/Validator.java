package net.sytazo.yuyueling.base;

import android.util.Patterns;

import net.sytazo.common.utils.ValidatorUtils;

/**
 * Input checks of the older screens: phone numbers and ID numbers as the current
 * net.sytazo.common.utils.ValidatorUtils checks them, e-mail addresses by Android's pattern.
 */
public class Validator {

    public static boolean isMobile(String value) {
        return ValidatorUtils.INSTANCE.isMobile(value);
    }

    public static boolean isEmail(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean isIDCard(String value) {
        return ValidatorUtils.INSTANCE.checkIdNumber(value);
    }

    public static boolean checkIdNumber(String value) {
        return ValidatorUtils.INSTANCE.checkIdNumber(value);
    }
}
