/*
 * Holds an image link and an image path, read from the JSON keys imglink and imgad or passed to
 * the constructor, each with a getter and setter.
 */
package net.sytazo.yuyueling.entity;

import com.google.gson.annotations.SerializedName;

public class CourseAdverstingEntity {
    @SerializedName(value = "imglink")
    private String imgLink;

    /**
     * Uses the same "imgad" key that AdvertisingEntity maps to img.
     */
    @SerializedName(value="imgad")
    private String imgPath;

    public CourseAdverstingEntity(String imgLink, String imgPath) {
        this.imgLink=imgLink;
        this.imgPath=imgPath;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
