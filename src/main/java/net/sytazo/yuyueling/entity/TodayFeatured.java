/*
 * Bundles an image URL and two texts, fixed by the constructor and readable only within this
 * package.
 */
package net.sytazo.yuyueling.entity;

public class TodayFeatured {
    String imgurl;
    String text;
    String text1;

    public TodayFeatured(String imgurl, String text,String text1) {
        this.imgurl = imgurl;
        this.text = text;
        this.text1 = text1;
    }
}
