/*
 * Maps fixed integer codes to category constants through the IEnum contract. parse turns a code
 * into a constant, and value, getValue and toString give the code back; a code that parse does not
 * list yields null.
 */
package net.sytazo.model.enums;

public enum BasicCategoryType implements IEnum< BasicCategoryType> {
    NORMAL(0),
    TOP_TEST(115),
    TOP_ARTICLE(409),
    TOP_CONSULT(107),
    TOP_COURSE(108),
    TOP_ENTITY(109),
    /** 课程 音频 **/
    SEC_COURSE_AUDIO(112),
    /** 课程 视频 **/
    SEC_COURSE_VIDEO(114),
    TOP_QA(440);
    private int value;

    BasicCategoryType(int value){
        this.value = value;
    }

    /**
     * Matches against literal codes, not the stored value field, so a constant changed through
     * setValue is still found by its original code; e.g. parse(409) gives TOP_ARTICLE and parse(1)
     * gives null.
     */
    public static BasicCategoryType parse(int value) {
        if (value == 0) {
            return BasicCategoryType.NORMAL;
        } else if (value == 115) {
            return BasicCategoryType.TOP_TEST;
        } else if (value == 409) {
            return BasicCategoryType.TOP_ARTICLE;
        } else if (value == 107) {
            return BasicCategoryType.TOP_CONSULT;
        } else if (value == 108) {
            return BasicCategoryType.TOP_COURSE;
        } else if (value == 112) {
            return BasicCategoryType.SEC_COURSE_AUDIO;
        } else if (value == 114) {
            return BasicCategoryType.SEC_COURSE_VIDEO;
        } else if (value == 109) {
            return BasicCategoryType.TOP_ENTITY;
        } else if (value == 440) {
            return BasicCategoryType.TOP_QA;
        }
        return null;
    }

    @Override
    public BasicCategoryType parseValue(Integer value) {
        // Unboxes value, so a null Integer throws NullPointerException before parse runs.
        return parse(value);
    }

    @Override
    public Integer value() {
        return value;
    }

    @Override
    public String toString() {
        // Returns the code as text, e.g. TOP_QA prints as 440 and not as its name.
        return String.valueOf(this.value());
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public void setValue(Integer value) {
        // Changes the code on the shared enum constant for every user of it in the process.
        this.value = value;
    }
}
