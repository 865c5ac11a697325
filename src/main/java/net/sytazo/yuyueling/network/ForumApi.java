/*
 * Static helpers for forum requests. Each method packs its arguments into a new map under fixed
 * snake_case keys, posts it through the shared BaseApi instance to one of the path constants
 * below, and returns the promise. The response class passed with each call matches the promise's
 * value type: StringRsp pairs with String, TopicsRsp with a single TopicsEntity, and TopicsListRsp
 * with a page of them. The methods hold no state of their own, so they can be called in any order.
 */
package net.sytazo.yuyueling.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.activity.personalcenter.entity.TopicsEntity;
import net.sytazo.yuyueling.model.PageListEntity;
import net.sytazo.yuyueling.network.response.StringRsp;
import net.sytazo.yuyueling.network.response.TopicsListRsp;
import net.sytazo.yuyueling.network.response.TopicsRsp;

/**
 * 论坛相关的接口。
 */
public class ForumApi extends BaseApi {

    /*论坛相关接口*/
    public static final String API_changeCollection = "forum/changeCollection";//收藏/取消收藏论坛的问题
    public static final String API_addTopics = "forum/addTopics";//发表论坛的问题

    public static final String API_addAnswer = "forum/addAnswer";//回答论坛的问题
    public static final String API_answerList = "forum/answerList";//获取论坛的问题的回答列表
    /**
     * Only changeLikeQuestion posts to this path, and it adds a type key to id and operation.
     */
    public static final String API_changeLike = "forum/changeLike";//点赞/取消点赞论坛的
    /*论坛相关接口*/
    public static final String API_topicsList = "forum/topicsList";//获取论坛的问题列表
    public static final String API_topicsDetail = "forum/topicsDetail";//获取论坛某一个问题的详情
    /**
     * Description: 收藏/取消收藏论坛问题接口
     */
    public static ApiPromise<String> changeCollection(String id,String operation) {
        // The operation value is forwarded as given; this method does not check it.
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("operation",operation);
        return getInstance().PostAsync(API_changeCollection, map, StringRsp.class);
    }
    /**
     * Description: 发表论坛医咨接口
     */
    public static ApiPromise<TopicsEntity> addTopics(String title, String description,
                                                     String is_anonymous,String class_id,
                                                     List<String> topics) {
        // Capacity 5 matches the five keys put below and is only a sizing hint. The topics list
        // goes in as a List value, so its encoding is left to PostAsync.
        Map<String, Object> map = new HashMap<>(5);
        map.put("title",title);
        map.put("description",description);
        map.put("is_anonymous",is_anonymous);
        map.put("class_id",class_id);
        map.put("topics",topics);
        return getInstance().PostAsync(API_addTopics, map, TopicsRsp.class);
    }
    /**
     * Description: 发送论坛回复接口
     */
    public static ApiPromise<TopicsEntity> addAnswer(String content, String topic_id) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("content",content);
        map.put("topic_id",topic_id);
        return getInstance().PostAsync(API_addAnswer, map, TopicsRsp.class);
    }
    /**
     * Description: 查询论坛问题的回复列表接口
     */
    public static ApiPromise<PageListEntity<TopicsEntity>> answerList(String topic_id, String is_consult,
                                                                      int page, int size ) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("topic_id",topic_id);
        map.put("is_consult",is_consult);
        // page and size are stored as boxed Integers, unlike the String fields beside them.
        map.put("page",page);
        map.put("size",size);
        return getInstance().PostAsync(API_answerList, map, TopicsListRsp.class);
    }
    /**
     * Description: 查询论坛问题的回复列表接口
     */
    public static ApiPromise<PageListEntity<TopicsEntity>> answerListObject(String topic_id, String is_consult,
                                                                            int page, int size) {
        // Builds the same four keys as answerList and posts them to the same path with the same
        // response class, so both methods return the same kind of page.
        Map<String, Object> map = new HashMap<>(4);
        map.put("topic_id",topic_id);
        map.put("is_consult",is_consult);
        map.put("page",page);
        map.put("size",size);
        return getInstance().PostAsync(API_answerList, map, TopicsListRsp.class);
    }
    /**
     * Description: 点赞论坛问题接口点赞一动
     */
    public static ApiPromise<String> changeLikeQuestion(String id, String operation,String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("operation",operation);
        map.put("type",type);
        // The promise is held in a local only to be returned unchanged.
        ApiPromise<String> apiPromise=getInstance().PostAsync(API_changeLike, map, StringRsp.class);
        return apiPromise;
    }
    /**
     * Description: 查询论坛问题列表接口
     */
    public static ApiPromise<PageListEntity<TopicsEntity>> getTopicsList(String type,String class_id, int page, int size) {
        // type and class_id are sent as given, including null, together with the page number and
        // size.
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("class_id",class_id);
        map.put("page",page);
        map.put("size",size);
        return getInstance().PostAsync(API_topicsList, map, TopicsListRsp.class);
    }
    /**
     * Description: 获取论坛问题的详情
     */
    public static ApiPromise<TopicsEntity> topicsDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        return getInstance().PostAsync(API_topicsDetail, map, TopicsRsp.class);
    }

}
