/*
 * Holds one chat message's id, text, content type, string flags for delivered, read, deleted and
 * recalled, add time and sender code; isMineSend reads the sender code to tell user messages from
 * staff ones.
 */
package net.sytazo.yuyueling.entity.chat;

import net.sytazo.yuyueling.chat.entity.ChatMsgCallData;
import net.sytazo.model.BaseEntity;

public class ChatMsgEntity extends BaseEntity {

    private String id;

    private String content;

    private ChatMsgCallData.ChatMsgContentType type;

    /**
     * 消息是否已送达
     */
    private String delivered;

    /**
     * 消息是否已读
     */
    private String isread;

    /**
     * 是否删除
     */
    private String tab_delete;

    /**
     * 是否撤回
     */
    private String tab_recall;

    /**
     * Kept as an unparsed string; no format is checked here.
     */
    private String addtime;

    /**
     * 消息发送人身份 1:用户;其他:接待人员
     */
    private String who;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ChatMsgCallData.ChatMsgContentType getType() {
        return type;
    }

    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getTab_delete() {
        return tab_delete;
    }

    public void setTab_delete(String tab_delete) {
        this.tab_delete = tab_delete;
    }

    public String getTab_recall() {
        return tab_recall;
    }

    public void setTab_recall(String tab_recall) {
        this.tab_recall = tab_recall;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getWho() {
        return who;
    }

    /**
     * True only when who is exactly "1", the user code in the field's comment; null or any other
     * value, such as "2", gives false. Putting the constant first means a null who cannot throw.
     */
    public Boolean isMineSend(){
        return "1".equals(getWho());
    }
}
