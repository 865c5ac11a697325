/*
 * Declares an enum with no constants, so it has no values.
 */
package net.sytazo.yuyueling.base.enums;

/**
 * 聊天通知
 */
public enum ChatNotify {
    ;
}
