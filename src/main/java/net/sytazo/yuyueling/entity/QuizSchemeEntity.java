/*
 * A quiz scheme card with an image, a title, a group id and a label; Gson reads the image from the
 * fenzu_image key into icon1.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class QuizSchemeEntity extends BaseEntity {

    @SerializedName("fenzu_image")
    private String icon1;
    private String title;
    private String fenzu_id;
    public String biaoqian;

    /**
     * Only this constructor sets the default label; the two-argument one leaves biaoqian null.
     */
    public QuizSchemeEntity() {
        biaoqian = "测试推荐";
    }

    public QuizSchemeEntity(String icon1, String title) {
        this.icon1 = icon1;
        this.title = title;
    }

    public QuizSchemeEntity(String biaoqian, String icon1, String title) {
        this.biaoqian = biaoqian;
        this.icon1 = icon1;
        this.title = title;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getTitle() {
        return title;
    }

    public String getFenzu_id() {
        return fenzu_id;
    }
}
