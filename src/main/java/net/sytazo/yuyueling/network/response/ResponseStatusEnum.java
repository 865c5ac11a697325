/*
 * Client-side response status codes, each in the 90000 range except SUCCESS, which is 0.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.base.enums.IEnum;

/**
 * 客户端异常响应编码
 */
public enum ResponseStatusEnum implements IEnum<ResponseStatusEnum> {

    /**
     * Http访问错误。
     */
    HTTP_ERROR(90000),
    /**
     * Json原始响应结构异常。
     */
    JSON_ERROR(90001),
    /**
     * 响应结果解析异常。
     */
    RESOLVE_ERROR(90002),
    /**
     * 响应结果格式异常。
     */
    RESPONSE_FORMAT_ERROR(90003),
    /**
     * 请求成功。
     */
    SUCCESS(0);

    private final int value;

    ResponseStatusEnum(final int value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return this.value;
    }

    /**
     * Maps a code back to its constant. Any unknown code, including 0, falls through to SUCCESS,
     * so parse(12345) returns SUCCESS.
     */
    public static ResponseStatusEnum parse(int code) {
        switch (code) {
            case 90000:
                return HTTP_ERROR;
            case 90001:
                return JSON_ERROR;
            case 90002:
                return RESOLVE_ERROR;
            case 90003:
                return RESPONSE_FORMAT_ERROR;
            default:
                return SUCCESS;
        }
    }

    @Override
    public ResponseStatusEnum valueOf(final Integer value) {
        // Delegates to parse, and a null Integer throws NullPointerException on unboxing.
        return parse(value);
    }

    @Override
    public String toString() {
        // Returns the numeric code as text, for example "90002" for RESOLVE_ERROR, and BaseRsp
        // stores that as its status.
        return String.valueOf(value());
    }
}
