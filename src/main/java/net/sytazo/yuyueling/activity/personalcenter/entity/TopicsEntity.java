/*
 * Holds one topic or question record as plain properties: ids, text, author display data, review
 * state, per-viewer flags and counters. Each value is a String, except a topic map and a
 * head-image list, and none is converted or checked. Every field starts null and changes only
 * through its own setter, and each getter returns the stored value as is. The map and the list are
 * held by reference, so the object a caller passes to a setter is the same object later getters
 * return.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

import java.util.List;
import java.util.Map;

public class TopicsEntity {
    private String answer_id;
    private String answers_count;
    /**
     * Counts such as this one are Strings, not numbers, so a caller doing arithmetic must parse
     * them and handle null or non-numeric text itself.
     */
    private String approvals_count;
    private String content;
    private String create_time;
    private String description;
    private String headimg;
    private String id;
    /**
     * The is_* flags are Strings too, and nothing in this class fixes which text means yes or no.
     */
    private String is_anonymous;
    private String is_approvals;
    private String is_consult;
    private String is_recommend;
    private String nickname;
    private String title;
    private String topic_id;
    /**
     * 话题 id 到话题名称的映射
     */

    private Map<String, String> topics;
    /**
     * The setter keeps the caller's list, not a copy, so later changes to that list show through
     * getQa_headimgs.
     */
    private List<String> qa_headimgs;
    private String member_id;
    private String review_status;
    private String status;
    private String view_count;
    private String like_count;
    /**
     * isLike and isCollection use camelCase while most fields use underscores, and each accessor
     * mirrors its field's spelling exactly.
     */
    private String isLike;
    private String isCollection;
    private String follow_count;
    private String collection_count;
    private String class_id;
    private String isObjections;
    private String is_invite;

    public String getIsObjections() {
        return isObjections;
    }

    public void setIsObjections(String isObjections) {
        this.isObjections = isObjections;
    }

    /**
     * getIsApprovals reads isApprovals, which is a separate field from is_approvals (read by
     * getIs_approvals). Setting one leaves the other unchanged, so code must use the accessor pair
     * for the field its data actually fills.
     */
    public String getIsApprovals() {
        return isApprovals;
    }

    public void setIsApprovals(String isApprovals) {
        this.isApprovals = isApprovals;
    }

    /**
     * Placing this field after its accessors has no effect, because a field's scope is the whole
     * class body.
     */
    private String isApprovals;

    private String is_answered;


    public String getIs_answered() {
        return is_answered;
    }

    public void setIs_answered(String is_answered) {
        this.is_answered = is_answered;
    }

    public String getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(String is_invite) {
        this.is_invite = is_invite;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getReview_status() {
        return review_status;
    }

    public void setReview_status(String review_status) {
        this.review_status = review_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getAnswers_count() {
        return answers_count;
    }

    public void setAnswers_count(String answers_count) {
        this.answers_count = answers_count;
    }

    public String getApprovals_count() {
        return approvals_count;
    }

    public void setApprovals_count(String approvals_count) {
        this.approvals_count = approvals_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    /**
     * Distinct from getIsApprovals above: each reads its own field.
     */
    public String getIs_approvals() {
        return is_approvals;
    }

    public void setIs_approvals(String is_approvals) {
        this.is_approvals = is_approvals;
    }

    public String getIs_consult() {
        return is_consult;
    }

    public void setIs_consult(String is_consult) {
        this.is_consult = is_consult;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns null if setQa_headimgs was never called, so callers that iterate the list must check
     * for null first.
     */
    public List<String> getQa_headimgs() {
        return qa_headimgs;
    }

    public void setQa_headimgs(List<String> qa_headimgs) {
        this.qa_headimgs = qa_headimgs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * Returns the stored map itself, or null if setTopics was never called; callers reading
     * entries should check for null.
     */
    public Map<String, String> getTopics() {
        return topics;
    }

    public void setTopics(Map<String, String> topics) {
        this.topics = topics;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
