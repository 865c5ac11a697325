/*
 * Enumerates ad placement slots, each tied to a fixed integer code. parse maps a code back to its
 * constant and returns null for unknown codes, while value, valueOf and toString expose the same
 * code through the IEnum contract.
 */
package net.sytazo.yuyueling.base.enums;

public enum AdTypeEnum implements IEnum<AdTypeEnum> {
    HOME_TOP_BANNER(5),
    HOME_MIDDLE_BANNER(451),
    Course_MIDDLE(458),
    COURSE_TOP(127),
    ;

    private final int value;

    AdTypeEnum(int value) {
        this.value = value;
    }


    /**
     * Switching on the boxed argument unboxes it, so null throws NullPointerException; a code with
     * no case, such as 6, falls through to null.
     */
    public static AdTypeEnum parse(final Integer value) {
        switch (value) {
            case 5:
                return HOME_TOP_BANNER;
            case 451:
                return HOME_MIDDLE_BANNER;
            case 458:
                return Course_MIDDLE;
            case 127:
                return COURSE_TOP;
        }
        return null;
    }

    public AdTypeEnum valueOf(final Integer value) {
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
