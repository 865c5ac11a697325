/*
 * Plain holder for one public int, the status bar height.
 */
package net.sytazo.yuyueling.jsBridge;

public class SystemInfo {
    public int statusBarHeight;
}
