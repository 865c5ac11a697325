package net.sytazo.common.jsBridge;

public class SystemInfo {
    public int statusBarHeight;
}
