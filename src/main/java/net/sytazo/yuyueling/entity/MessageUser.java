/*
 * Public name, avatar, content and time strings; the four-argument constructor sets all of them,
 * and the empty one leaves all four null.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

/**
 * 最近联系人对象
 */

public class MessageUser extends BaseEntity {

    public String username;// 真实姓名
    public String imgurl;//圆形头像
    public String content;//聊天内容
    public String time;//时间

    public MessageUser(String username, String imgurl, String content, String time) {
        this.username = username;
        this.imgurl = imgurl;
        this.content = content;
        this.time = time;
    }


    public MessageUser() {

    }

}
