/*
 * Keeps status, message and data strings as private fields and declares no accessors.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

/**
 * 本地图片上传
 */
public class ImageMessage extends BaseEntity{

    private String status;
    private String message;
    private String data;
}
