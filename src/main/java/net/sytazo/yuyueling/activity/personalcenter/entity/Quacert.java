/*
 * A plain mutable holder with seventeen fields, sixteen Strings and one List of Strings, each with
 * a setter and most with a getter, and no checks or conversions anywhere. Every field stays null
 * until its setter runs, and each getter hands back exactly what was stored.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

import java.util.List;

/**
 * One selectable item or filled-in part of an expert application (skill, education, ID card, personal
 * details), kept in State while the application screens are open.
 */
public class Quacert {
    /**
     * All fields start null; a getter called before its setter returns null.
     */
    private String id;
    private String name;
    private String title;
    /**
     * category_id and type_id are held as Strings, not numbers.
     */
    private String category_id;
    private String detail;
    private String portrait;
    private String code;
    private String type_id;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String start_time;
    private String value;
    private String firstname;
    private String phone;
    private String gender;
    /**
     * The region parts are three separate strings, stored and returned as given.
     */
    private String province;
    private String city;
    private String area;
    /**
     * setAtts keeps the caller's list and getAtts returns that same object, so changes made
     * through either side show in both.
     */
    private List<String> atts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<String> getAtts() {
        return atts;
    }

    public void setAtts(List<String> atts) {
        this.atts = atts;
    }
}
