/*
 * Names the kinds of profile data a user can change, coded 1 to 9. parse turns a code back into
 * its constant and returns null outside that range, valueOf forwards to parse for IEnum, and
 * toString yields the code as text.
 */
package net.sytazo.yuyueling.base.enums;

/**
 * 修改资料的类型
 */
public enum ChangeTypeEnum implements IEnum<ChangeTypeEnum> {
    NICK_NAME(1),// 昵称
    SEX(2),// 性别
    AVATAR(3),// 头像
    BIRTHDAY(4),// 生日
    HOMETOWN(5),
    SIGNATURE(6),
    EMAILE(7),
    PHONE(8),
    VERIFIED(9),
    ;
    private final int value;

    ChangeTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Each code from 1 to 9 matches exactly one constant, so 0 or 10 gives null; for example, 3
     * gives AVATAR.
     */
    public static ChangeTypeEnum parse(int value) {
        if (value == 1) {
            return ChangeTypeEnum.NICK_NAME;
        }
        if (value == 2) {
            return ChangeTypeEnum.SEX;
        }
        if (value == 3) {
            return ChangeTypeEnum.AVATAR;
        }
        if (value == 4) {
            return ChangeTypeEnum.BIRTHDAY;
        }
        if (value == 5) {
            return ChangeTypeEnum.HOMETOWN;
        }
        if (value == 6) {
            return ChangeTypeEnum.SIGNATURE;
        }
        if (value == 7) {
            return ChangeTypeEnum.EMAILE;
        }
        if (value == 8) {
            return ChangeTypeEnum.PHONE;
        }
        if (value == 9) {
            return ChangeTypeEnum.VERIFIED;
        }
        return null;
    }

    /**
     * parse takes an int, so a null argument is unboxed and throws NullPointerException.
     */
    public ChangeTypeEnum valueOf(final Integer value) {
        return parse(value);
    }

    public Integer value() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(value());
    }
}
