package net.sytazo.yuyueling.entity;

/**
 * The zizhi (qualification) block of a consult entry; no caller reads its fields.
 */
public class Seo {
}
