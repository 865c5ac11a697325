/*
 * Plain holder for one chat message: its content, a time string and two int fields, isMeSend and
 * isRead, each with a getter and setter.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

public class ChatMessage {
    private String content;
    private String time;
    /**
     * Stored as int, not boolean; nothing here limits the values it can take.
     */
    private int isMeSend;
    private int isRead;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getIsMeSend() {
        return isMeSend;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIsMeSend(int isMeSend) {
        this.isMeSend = isMeSend;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
