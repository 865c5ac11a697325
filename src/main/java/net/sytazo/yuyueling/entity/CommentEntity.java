/*
 * Holds one comment as plain strings: nickname, headimg, content, time, like state and count, a
 * mine marker, pictures and three separate scores, each with a getter and setter. Nothing here
 * converts or checks values. Numeric-looking fields such as like_count and the scores stay text,
 * and callers must parse them before doing arithmetic.
 */
package net.sytazo.yuyueling.entity;

public class CommentEntity {
    private String addtime;
    private String content;
    private String headimg;
    private String id;
    /**
     * is_like and mine are strings as well, so callers compare their text rather than testing a
     * boolean.
     */
    private String is_like;
    private String like_count;
    private String mine;
    private String nickname;
    /**
     * All pictures sit in one string; any split into separate images happens outside this class.
     */
    private String pics;


    /**
     * The product, service and transport scores are independent fields; no total or average is
     * computed here.
     */
    private String product_score;
    private String service_score;

    private String transport_score;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getMine() {
        return mine;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getProduct_score() {
        return product_score;
    }

    public void setProduct_score(String product_score) {
        this.product_score = product_score;
    }

    public String getService_score() {
        return service_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public String getTransport_score() {
        return transport_score;
    }

    public void setTransport_score(String transport_score) {
        this.transport_score = transport_score;
    }

}
