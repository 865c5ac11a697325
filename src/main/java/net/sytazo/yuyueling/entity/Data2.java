/*
 * A plain carrier with public fields for an icon URL, a name and a code; the two-argument
 * constructor leaves code null, and toString prints all three.
 */
package net.sytazo.yuyueling.entity;

//服务助手
public class Data2 {
    // 圆弧图片url
    public String icon_v;
    // 真实姓名
    public String username;
    public String code;

    public Data2(String icon_v, String username) {
        this.icon_v = icon_v;
        this.username = username;
    }


    public Data2() {
    }

    @Override
    public String toString() {
        return "Data2{" +
                "icon_v='" + icon_v + '\'' +
                ", username='" + username + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
