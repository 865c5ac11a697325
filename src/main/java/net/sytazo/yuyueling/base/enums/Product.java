/*
 * Pairs a numeric code with a message string. msg returns the code of the first constant whose
 * message equals the given text, or UNDEFINE's -1 when none does. Both fields have setters on
 * these shared constants, so a change alters later lookups.
 */
package net.sytazo.yuyueling.base.enums;

import java.util.Objects;

public enum Product {
    SUCCESS(200, "success"),
    ARTICLE(409, "409"),
    UNDEFINE(-1, "未定义异常信息");
    private int code;
    private String msg;

    Product(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Objects.equals lets a null argument fail every match without throwing, so msg(null) gives -1
     * and msg("409") gives 409.
     */
    public static int msg(String msg) {
        for (Product ps : Product.values()) {
            if (Objects.equals(ps.getMsg(), msg)) {
                return ps.getCode();
            }
        }
        return UNDEFINE.getCode();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
