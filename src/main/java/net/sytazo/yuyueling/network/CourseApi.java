/*
 * Posts a caller-built string map to the mall product-list path and returns a promise whose value
 * is a page of ProductEntity items.
 */
package net.sytazo.yuyueling.network;

import java.util.Map;

import net.sytazo.yuyueling.entity.ProductEntity;
import net.sytazo.yuyueling.model.PageListEntity;
import net.sytazo.yuyueling.network.response.ProductListRsp;

public class CourseApi extends BaseApi{

 public static final String API_Course = "mall/productList";
    /**
     * 获取文章/课程/咨询列表。
     */
    public static ApiPromise<PageListEntity<ProductEntity>> getCourseList(Map<String, String> map) {
        return getInstance().PostAsync(API_Course, map, ProductListRsp.class);
    }

}
