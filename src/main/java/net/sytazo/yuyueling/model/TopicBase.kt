/*
 * Topic fields shared by the list and detail models: author, content, title, times, class id and
 * answers. Two private string fields are read only through checks that compare strings exactly.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

open class TopicBase :BaseEntity() {

    private var channel:String? = null

    /**
     * A null channel gives false, since null == true is false.
     */
    fun isHappypsy():Boolean{
        return channel?.equals("happypsy_mini_applets") == true
    }
    /** 话题id **/
    var topic_id:String= ""
    /** 用户昵称 **/
    var nickname:String= ""
    /** 用户头像 **/
    var headimg:String= ""
    /** 话题内容 **/
    var content:String? = null
    /** 话题创建时间 **/
    var create_time:String= ""

    private var is_invite:String = ""
    /**
     * True only for the exact text "true"; an empty or other value gives false.
     */
    val isInvite:Boolean
    get() = is_invite == "true"

    /** 话题标题 **/
    var title:String= ""

    var description:String= ""
    /** 话题修改时间 **/
    var update_time:String= ""


    /** 分类id 配置表里有对应内容 **/
    var class_id:String= ""
    /** 话题创建时间 **/
    var topic_time:String = ""
    /** 回答者的答案创建时间(入参) **/
    var answer_time:String= ""


    var  answer_list:List<TopicsAnswer> = ArrayList()

}
