/*
 * Maps each OAuth provider constant to an integer code for the IEnum contract. value, getValue and
 * toString report the code, and parse and parseValue map a code back to its constant.
 */
package net.sytazo.common.enums;

import net.sytazo.model.enums.IEnum;

public enum OAuthProvider implements IEnum<OAuthProvider> {
    WX(0);

    private int value;

    OAuthProvider(int value) {
        this.value = value;
    }

    public static OAuthProvider parse(Integer value) {
        switch (value) {
            case 0:
                return OAuthProvider.WX;
        }
        // Any code other than 0 gives null rather than an exception.
        return null;
    }

    @Override
    public Integer value() {
        return value;
    }

    @Override
    public OAuthProvider parseValue(Integer value) {
        return parse(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value());
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public void setValue(Integer value) {
        // This changes the enum constant itself, so every holder of WX sees the new code.
        this.value = value;
    }
}
