/*
 * Holds one record of String properties, such as an id, validity start and end times, issuing and
 * unit names, a remark, a portrait and an invite code. It also holds a list of attachment strings
 * and a list of Quacert entries. It can be created empty and filled by setters, or created with
 * the five values the short constructor takes. Accessors neither check nor convert values.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

import java.util.List;


public class Zizhi {
    private String id;
    /**
     * setAtts stores the caller's list by reference, and getAtts returns that same list.
     */
    private List<String> atts;
    private String address;
    /**
     * Start and end times are plain Strings that this class never parses or compares, so nothing
     * enforces that the start comes before the end.
     */
    private String end_time;
    private String invite_code;
    private String issuing_unit;
    private String remark;
    private String start_time;
    private String unit_name;
    private String type_id;
    private String portrait;
    /**
     * Despite its name, this field holds a list of Quacert objects rather than a single id. The
     * same list object passes through setCategory_id and getCategory_id.
     */
    private List<Quacert> category_id;
    private String practice_background;
    private String style;
    private String send_words;
    private String train_name;
    private String idname;
    private String container;
    private String payProvider;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getPayProvider() {
        return payProvider;
    }

    public void setPayProvider(String payProvider) {
        this.payProvider = payProvider;
    }

    /**
     * Sets only id, start_time, end_time, remark and train_name, and every other field, lists
     * included, stays null until its setter runs. All five parameters are Strings, so arguments
     * passed in the wrong order still compile and land in the wrong fields.
     */
    public Zizhi(String id, String start_time, String end_time, String remark, String train_name) {
        this.id = id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.remark = remark;
        this.train_name = train_name;
    }

    /**
     * Leaves every field null, so callers fill the record through setters.
     */
    public Zizhi() {
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getIssuing_unit() {
        return issuing_unit;
    }

    public void setIssuing_unit(String issuing_unit) {
        this.issuing_unit = issuing_unit;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public List<Quacert> getCategory_id() {
        return category_id;
    }

    public void setCategory_id(List<Quacert> category_id) {
        this.category_id = category_id;
    }

    public String getPractice_background() {
        return practice_background;
    }

    public void setPractice_background(String practice_background) {
        this.practice_background = practice_background;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSend_words() {
        return send_words;
    }

    public void setSend_words(String send_words) {
        this.send_words = send_words;
    }

    public String getTrain_name() {
        return train_name;
    }

    public void setTrain_name(String train_name) {
        this.train_name = train_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getAtts() {
        return atts;
    }

    public void setAtts(List<String> atts) {
        this.atts = atts;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
