/*
 * Holds one advertisement entry (name, image, link, summary) behind read-only getters, filled
 * either by JSON deserialization or by the four-argument constructor.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class AdvertisingEntity extends BaseEntity {
    public String getAdname() {
        return adname;
    }

    private String adname;

    public String getImg() {
        return img;
    }

    /**
     * The JSON key is "imgad", not "img", matching the constructor's imgad parameter.
     */
    @SerializedName("imgad")
    private String img;

    public String getImglink() {
        return imglink;
    }

    private String imglink;

    public String getSummary() {
        return summary;
    }

    private String summary;

    public AdvertisingEntity() {

    }

    public AdvertisingEntity(String adname, String imgad, String imglink, String summary) {
        this.adname = adname;
        this.img = imgad;
        this.imglink = imglink;
        this.summary = summary;
    }

}
