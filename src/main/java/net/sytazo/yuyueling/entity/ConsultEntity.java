/*
 * Model for one consultant listing. It is filled by JSON deserialization through @SerializedName
 * mappings ("firstname", "min_price", "province_name", "category_id", "_seo") or by two partial
 * constructors. Most fields are public alongside their getters and setters. foreachTag resolves
 * the comma-separated category ids through the consult map in App's support data. getPortrait
 * joins the stored portrait to the image URL prefix from EnvVariables.
 */
package net.sytazo.yuyueling.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytazo.model.BaseEntity;
import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.common.IAction2;

public class ConsultEntity extends BaseEntity {
    //代表图片
    public int icon;
    public String getGender() {
        return gender;
    }

    public void setGender(final String gender) {
        this.gender = gender;
    }

    public String gender;
    //评论
    public String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String code;

    public String remark;

    public String getTo_token() {
        return to_token;
    }

    public void setTo_token(String to_token) {
        this.to_token = to_token;
    }

    public String to_token;
    private String rcm_useid;
    public String getRcm_useid() {
        return rcm_useid;
    }

    public void setRcm_useid(final String rcm_useid) {
        this.rcm_useid = rcm_useid;
    }


    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(final String headimg) {
        this.headimg = headimg;
    }

    public String headimg;

    public String getRce_useid() {
        return rce_useid;
    }

    public void setRce_useid(final String rce_useid) {
        this.rce_useid = rce_useid;
    }

    public String rce_useid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public String nickname;


    public String getSpcode() {
        return spcode;
    }

    public void setSpcode(final String spcode) {
        this.spcode = spcode;
    }

    public String spcode;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(final String member_id) {
        this.member_id = member_id;
    }

    public String member_id;

    public String getClassname() {
        return classname;
    }

    public void setClassname(final String classname) {
        this.classname = classname;
    }

    public String classname;


    public void setService_score(final String service_score) {
        this.service_score = service_score;
    }

    public String getPractice_background() {
        return practice_background;
    }

    public String getService_score() {
        return service_score;
    }

    @SerializedName("service_score")
    public String service_score;

    public String practice_background;

    /**
     * Filled from the JSON key "firstname", so getUsername returns that value.
     */
    @SerializedName(value = "firstname")
    public String username;

    public ConsultEntity() {

    }

    public String getBiaoqian1() {
        return biaoqian1;
    }

    /**
     * Splits biaoqian1 on commas and looks up each id with getConsultItem. It calls action only
     * for ids that resolve to non-empty text, and the Boolean is true only for the first resolved
     * text. Example: "3,9,12" with 9 unknown calls action(text of 3, true), then action(text of
     * 12, false). Without support data nothing is called, and biaoqian1 must be non-null for the
     * split.
     */
    public void foreachTag(IAction2<String,Boolean> action) {
        String[] tags = getBiaoqian1().split(",");

        int counter = 0;
        for (String tag:tags) {
            if(App.getSupportData() != null) {
                String tagText =  App.getSupportData().getConsultItem(tag);
                if (!TextUtils.isEmpty(tagText)) {
                    // counter counts resolved tags, not positions, so when the first id is unknown
                    // the next resolved one is still marked first.
                    action.invoke(tagText, counter == 0);
                    counter++;
                }
            }
        }
    }

    public void setBiaoqian1(String biaoqian1) {
        this.biaoqian1 = biaoqian1;
    }

    public String getZizhi_id() {
        return zizhi_id;
    }

    public void setZizhi_id(String zizhi_id) {
        this.zizhi_id = zizhi_id;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    /**
     * The prefix is added on every read, while setPortrait and the constructor store the raw
     * value, so a stored value should not already carry the prefix.
     */
    public  String getPortrait(){
        return EnvVariables.INSTANCE.getURL_IMAGE_PREFIX() + portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Filled from "min_price"; the price is kept as text.
     */
    @SerializedName(value = "min_price")
    public String jiage;

    @SerializedName(value = "portrait")
    public String portrait;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @SerializedName(value = "province_name")
    public String address;

    public Seo getZizhi() {
        return zizhi;
    }

    public void setZizhi(Seo zizhi) {
        this.zizhi = zizhi;
    }

    /**
     * This field holds the "_seo" object; the separate "zizhi_id" key goes to zizhi_id.
     */
    @SerializedName(value = "_seo")
    public Seo zizhi;
    @SerializedName(value = "zizhi_id")
    public String zizhi_id;

    /**
     * Filled from "category_id" and read by foreachTag as a comma-separated id list.
     */
    @SerializedName(value = "category_id")
    public String biaoqian1;

    /**
     * Sets only headimg, username and classname; every other field keeps its default.
     */
    public ConsultEntity(String headimg, String username, String classname) {
        this.username = username;
        this.headimg = headimg;
        this.classname = classname;
    }

    public ConsultEntity(String portrait, String username, String message, String address,String jiage,String biaoqian1) {
        this.portrait = portrait;
        this.username = username;
        this.message = message;
        this.address = address;
        this.jiage = jiage;
        this.biaoqian1 = biaoqian1;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
