/*
 * Holds one page of survey results: page size and page number as strings plus a product list, all
 * printed by toString.
 */
package net.sytazo.yuyueling.entity;

import java.util.List;

// 调查问卷
public class Wenjuan {
    public String size;// 每页显示数量
    public String page;// 当前页
    public List<ProductEntity> list;

    @Override
    public String toString() {
        return "Wenjuan{" +
                "size='" + size + '\'' +
                ", page='" + page + '\'' +
                ", list=" + list +
                '}';
    }
}
