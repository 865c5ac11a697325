/*
 * Lists basic category kinds, each with a fixed integer code, and converts between a constant and
 * its code. parse tests the code against each literal in turn and returns null when nothing
 * matches, valueOf delegates to parse to meet the IEnum contract, and toString prints the code
 * instead of the constant name.
 */
package net.sytazo.yuyueling.base.enums;

//基础分类
public enum BasicCategoryTypeEnum implements IEnum<BasicCategoryTypeEnum> {
    NORMAL(0),//普通
    TOP_TEST(115),//顶级测试的
    TOP_ARTICLE(409),//顶级文章
    TOP_CONSULT(107),
    TOP_COURSE(108),
    TOP_ENTITY(109),
    SEC_COURSE_AUDIO(112),
    SEC_COURSE_VIDEO(114),
    TOP_QA(440),
    RECOMMEND(1),//推荐
    NEW(2),
    ATTENTION(3),
    INVITE(4),
    EXPERT(122);

    private final int value;

    BasicCategoryTypeEnum(int value) {
        this.value = value;
    }

    /**
     * The literals here are separate from the constructor arguments above and are never read from
     * the value field, so a changed code must be changed in both places. For example, 409 gives
     * TOP_ARTICLE, 1 gives RECOMMEND and 5 gives null.
     */
    public static BasicCategoryTypeEnum parse(int value) {
        if (value == 0) {
            return BasicCategoryTypeEnum.NORMAL;
        }
        if (value == 115) {
            return BasicCategoryTypeEnum.TOP_TEST;
        }
        if (value == 409) {
            return BasicCategoryTypeEnum.TOP_ARTICLE;
        }
        if (value == 107) {
            return BasicCategoryTypeEnum.TOP_CONSULT;
        }
        if (value == 108) {
            return BasicCategoryTypeEnum.TOP_COURSE;
        }
        if (value == 112) {
            return BasicCategoryTypeEnum.SEC_COURSE_AUDIO;
        }
        if (value == 114) {
            return BasicCategoryTypeEnum.SEC_COURSE_VIDEO;
        }
        if (value == 109) {
            return BasicCategoryTypeEnum.TOP_ENTITY;
        }
        if (value == 440) {
            return BasicCategoryTypeEnum.TOP_QA;
        }
        if (value == 122) {
            return BasicCategoryTypeEnum.EXPERT;
        }
        if (value == 1) {
            return BasicCategoryTypeEnum.RECOMMEND;
        }
        if (value == 2) {
            return BasicCategoryTypeEnum.NEW;
        }
        if (value == 3) {
            return BasicCategoryTypeEnum.ATTENTION;
        }
        if (value == 4) {
            return BasicCategoryTypeEnum.INVITE;
        }
        return null;
    }

    /**
     * Passing the Integer to parse(int) unboxes it, so a null argument throws NullPointerException
     * rather than returning null.
     */
    public BasicCategoryTypeEnum valueOf(final Integer value) {
        return parse(value);
    }

    public Integer value() {
        return this.value;
    }

    /**
     * Returns the numeric code as text, for example "114" for SEC_COURSE_VIDEO, so name() and
     * toString() differ.
     */
    @Override
    public String toString() {
        return String.valueOf(value());
    }
}
