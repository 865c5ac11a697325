/*
 * An answer to a topic, made either empty or from a topic id, content and an optional owner answer
 * id. The two-argument constructor passes an empty owner id to the three-argument one.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class TopicsAnswer(): BaseEntity() {
    /**
     * 区分是否是自己的答案
     * */
    private var self:String= ""

    /** 答案内容 **/
    var content:String= ""
    /** 答案id **/
    var answer_id:String= ""
    /** 答案创建时间 **/
    var answer_time:String= ""
    /** 话题id **/
    var topic_id:String= ""
    /** 创建时间 **/
    var create_time:String= ""
    var owner_answer_id :String = ""

    /**
     * True only when self is exactly "1".
     */
    val isSelf:Boolean
        get() = self == "1"

    constructor(topicId:String ,content:String):this(topicId ,content ,""){

    }

    constructor(topicId:String ,content:String ,owner_answer_id:String):this(){
        this.topic_id = topicId
        this.content = content
        this.owner_answer_id = owner_answer_id
    }
}
