/*
 * Codes chat message content kinds from 0 to 11. valueOf scans every constant for an equal code
 * and falls back to TEXT, so unknown codes are read as plain text.
 */
package net.sytazo.yuyueling.base.enums;

/**
 * 会话消息内容类型
 */
public enum ChatMessageContentTypeEnum implements IEnum<ChatMessageContentTypeEnum> {
    TEXT(0),
    IMAGE(1),
    VOICE(2),
    VIDEO(3),
    FILE(4),
    HREF(5),
    HTML(6),
    MAP(7),
    /**
     * 表情
     */
    ICON(8),
    /**
     * 语音聊天
     */
    CALLVOICE(9),
    /**
     * 视频聊天
     */
    CALLVIDEO(10),
    CARD(11);
    private final Integer value;

    ChatMessageContentTypeEnum(Integer value) {
        this.value = value;
    }


    public Integer value() {
        return this.value;
    }


    /**
     * Compares with equals on the boxed field, so a null id matches no constant and yields TEXT
     * instead of throwing; 12 also gives TEXT.
     */
    public ChatMessageContentTypeEnum valueOf(Integer id) {
        ChatMessageContentTypeEnum[] cmcte = ChatMessageContentTypeEnum.values();
        for (ChatMessageContentTypeEnum t : cmcte) {
            if (t.value.equals(id)) {
                return t;
            }
        }
        return ChatMessageContentTypeEnum.TEXT;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
