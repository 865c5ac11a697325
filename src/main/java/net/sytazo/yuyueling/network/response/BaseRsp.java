/*
 * Common response envelope that the typed responses here extend, each fixing TData to its payload
 * type. Server status codes arrive as strings and are listed as the constants below. Client-side
 * failures go through ResponseStatusEnum, and setStatus(ResponseStatusEnum) writes both the enum
 * field and the status string. responseStatus starts as SUCCESS, and only the enum setter changes
 * it.
 */
package net.sytazo.yuyueling.network.response;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonElement;

public abstract class BaseRsp<TData> {
    public static final String STATUS_SUCCESS = "200";
    public static final String STATUS_NOT_SHIMING = "203";
    public static final String STATUS_NOT_PAY = "204";
    public static final String STATUS_ERROR_201 = "201";
    public static final String STATUS_ERROR_202 = "202";
    public static final String STATUS_ERROR_209 = "209";
    public static final String STATUS_ERROR_210 = "210";
    public static final String STATUS_ERROR_211 = "211";
    public static final String STATUS_ERROR_212 = "212";
    public static final String STATUS_ERROR_213 = "213";
    public static final String STATUS_ERROR_AUTH_400 = "400";
    public static final String STATUS_ERROR_AUTH_403 = "403";
    public static final String STATUS_NOT_LOGIN = "401";


    private Object responseText;
    private TData data;
    private String status;
    private String message;

    public Object getResponseText() {
        return responseText;
    }

    public void setResponseText(final String responseText) {
        this.responseText = responseText;
    }

    public TData getData() {
        return data;
    }

    public void setData(final TData data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus(ResponseStatusEnum status) {
        this.responseStatus = status;
        // SUCCESS maps to "200", so a check against STATUS_SUCCESS holds for both setters. Any
        // other constant becomes its numeric code, so HTTP_ERROR gives "90000". A null argument
        // throws NullPointerException.
        this.setStatus(status == ResponseStatusEnum.SUCCESS ? STATUS_SUCCESS : status.toString());
    }

    /**
     * Stays SUCCESS when only setStatus(String) is used.
     */
    private ResponseStatusEnum responseStatus = ResponseStatusEnum.SUCCESS;

    public ResponseStatusEnum getResponseStatus() {
        return responseStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Serializes the whole envelope to JSON with GsonUtils.
        return GsonUtils.toJson(this);
    }

    /**
     * 以JsonElement（或调用方给定的类型）承载数据的响应实体
     */
    public static class Tmpl<T> extends BaseRsp<T> {
    }
}
