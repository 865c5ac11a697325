/*
 * Codes sign-in providers, with WX as the only constant, coded 0. parse returns WX for 0 and null
 * for any other code, and valueOf and toString follow the IEnum pattern.
 */
package net.sytazo.yuyueling.base.enums;

public enum OAuthProviderEnum implements IEnum<OAuthProviderEnum> {
    WX(0),//微信
    ;
    private final int value;

    OAuthProviderEnum(final int value) {
        this.value = value;
    }

    public static OAuthProviderEnum parse(final Integer value) {
        // Comparing the Integer with 0 unboxes it, so a null argument throws NullPointerException.
        if (value == 0) {
            return OAuthProviderEnum.WX;
        }
        return null;
    }

    public Integer value() {
        return this.value;
    }

    public OAuthProviderEnum valueOf(final Integer value) {
        return parse(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value());
    }
}
