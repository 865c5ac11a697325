/*
 * Static helpers for the mall endpoints: comments, likes, collections, product details and product
 * lists. Each method either forwards a caller-built map or request object, or packs its string
 * arguments into a new map. It then posts to a path constant and returns the promise from
 * PostAsync. Several methods reach the product-list path and differ only in request form and
 * response class, so the same server list can come back as ProductEntity or ServiceListEntity
 * pages.
 */
package net.sytazo.yuyueling.network;

import java.util.HashMap;
import java.util.Map;

import net.sytazo.yuyueling.entity.CommentEntity;
import net.sytazo.yuyueling.entity.CourseDetailEntity;
import net.sytazo.yuyueling.entity.ProductEntity;
import net.sytazo.yuyueling.entity.ServiceListEntity;
import net.sytazo.yuyueling.network.request.MallPageRequest;
import net.sytazo.yuyueling.network.response.CommentListRsp;
import net.sytazo.yuyueling.network.response.CommentRsp;
import net.sytazo.yuyueling.network.response.CourseDetailRsp;
import net.sytazo.yuyueling.model.PageListEntity;
import net.sytazo.yuyueling.network.response.ProductListRsp;
import net.sytazo.yuyueling.network.response.ServiceListRsp;
import net.sytazo.yuyueling.network.response.StringRsp;

public class MallApi extends BaseApi {
    /** 网站或同种产品推荐接口。 */
    public static final String API_relationProduct = "mall/relationProduct";

    /*商城相关接口*/
    public static final String API_GetProductList = "mall/productList";
    /** 获取商品详情接口。 */
    public static final String API_getCoursDetail = "mall/getCoursDetail";
    /**
     * This is a separate path from ForumApi's constant of the same name, which points at the forum
     * collection endpoint.
     */
    public static final String API_changeCollection = "mall/changeCollection";//收藏与取消收藏
    /**
     * Shared by addCommentAdvisory and addComment.
     */
    public static final String API_addComment = "mall/addComment";//添加产品与文章评价
    public static final String API_getCommentList = "mall/getCommentList";//查询评论列表

    public static final String API_changeLike = "mall/changeLike";//点赞或取消点赞评论

    /**
     * Description: 添加评论，参数由调用方组装
     */
    public static ApiPromise<CommentEntity> addCommentAdvisory(Map<String,Object> map) {
        // The map is sent as given, so the caller must supply every key the comment path expects.
        // addComment below shows the product_id, order_code and content form.
        return getInstance().PostAsync(API_addComment, map, CommentRsp.class);
    }
    /**
     * Description: 点赞或者取消点赞 - 评论
     */
    public static ApiPromise<String> changeLike(String id,String operation) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("operation",operation);
        return getInstance().PostAsync(API_changeLike, map, StringRsp.class);
    }
    /**
     * Description: 获取商品评论列表
     */
    public static ApiPromise<PageListEntity<CommentEntity>> getCommentList(String product_id) {
        Map<String,Object> map = new HashMap<>();
        map.put("product_id",product_id);
        return getInstance().PostAsync(API_getCommentList, map, CommentListRsp.class);
    }
    /**
     * Description: 添加评论
     */
    public static ApiPromise<CommentEntity> addComment(String product_id,String order_code,String content) {
        Map<String,Object> map = new HashMap<>();
        map.put("product_id",product_id);
        map.put("order_code",order_code);
        map.put("content",content);
        return getInstance().PostAsync(API_addComment, map, CommentRsp.class);
    }
    /**
     * Description: 收藏取消收藏
     */
    public static ApiPromise<String> changeCollection(String id,String operation) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("operation",operation);
        return getInstance().PostAsync(API_changeCollection, map, StringRsp.class);
    }
    /**
     * Description: 获得商品详情
     */
    public static ApiPromise<CourseDetailEntity> getCoursDetail(String id) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        return getInstance().PostAsync(API_getCoursDetail, map, CourseDetailRsp.class);
    }
    /**
     * Description: 获得相关课程列表
     */
    public static ApiPromise<PageListEntity<ServiceListEntity>> getProductListMap(Map<String,Object> request) {
        // Posts the caller's map to the product-list path and reads the reply as ServiceListEntity
        // items.
        return getInstance().PostAsync(API_GetProductList, request, ServiceListRsp.class);
    }
    /**
     * Description: 获得推荐服务列表
     */
    public static ApiPromise<PageListEntity<ServiceListEntity>> getProductListMapTuijian( String product_id,String number ) {
        Map<String,Object> map = new HashMap<>();
        map.put("product_id",product_id);
        // number is sent as a string, exactly as received.
        map.put("number",number);
        return getInstance().PostAsync(API_relationProduct, map, ServiceListRsp.class);
    }

    /** 获取商品列表接口 。 */
    public static ApiPromise<PageListEntity<ProductEntity>> getProductList(MallPageRequest request) {
        // Uses the same path and request type as getProductListNews. Only the response class
        // differs, which gives ProductEntity items here.
        return getInstance().PostAsync(API_GetProductList, request, ProductListRsp.class);
    }

    /**
     * 获取商品列表接口
     * @param request 请求参数。
     * @return 发布对象。
     */
    public static ApiPromise<PageListEntity<ServiceListEntity>> getProductListNews(MallPageRequest request) {
        // ServiceListRsp yields ServiceListEntity items from the same list path.
        return getInstance().PostAsync(API_GetProductList, request, ServiceListRsp.class);
    }

    /**
     * Overload of the map-taking getProductListMap above; it builds the map itself from shop_code
     * and type_id.
     */
    public static ApiPromise<PageListEntity<ServiceListEntity>> getProductListMap( String shop_code,String type_id ) {
        Map<String,Object> map = new HashMap<>();
        map.put("shop_code",shop_code);
        map.put("type_id",type_id);
        return getInstance().PostAsync(API_GetProductList, map, ServiceListRsp.class);
    }


}
