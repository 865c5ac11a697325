package net.sytazo.yuyueling.base.enums;

import java.io.Serializable;

public enum MessageTypeEnum {
    Heart(0),
    Action(1),
    Error(2),
    Notify(3),
    CallMsg(4);

    private Integer id;

    MessageTypeEnum(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
    /**
     * Declared as Serializable because a match returns the Integer id itself, while no match
     * returns the Notify constant.
     */
    public static Serializable valueOf(Integer id) {
    	MessageTypeEnum[] mtes = MessageTypeEnum.values();
    	for(MessageTypeEnum mte : mtes) {
    		if (mte.getId() == id) {
    			return id;
    		}
    	}
    	return MessageTypeEnum.Notify;
    }
}
