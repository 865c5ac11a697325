/*
 * Codes socket message kinds from 0 to 4 with an id that can be changed. valueOf scans the
 * constants for a matching id and defaults to Notify when no constant has that id.
 */
package net.sytazo.yuyueling.base.enums;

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

    /**
     * Enum constants are single shared instances, so changing an id here changes it everywhere and
     * alters what valueOf returns.
     */
    public void setId(Integer id) {
        this.id = id;
    }
    
    /**
     * Returns the constant with this id, or Notify when none has it.
     */
    public static MessageTypeEnum valueOf(Integer id) {
    	MessageTypeEnum[] mtes = MessageTypeEnum.values();
    	for(MessageTypeEnum mte : mtes) {
    		// The == test compares Integer references. It matches these ids because boxed values
    		// from -128 to 127 are cached, and a null id matches nothing.
    		if (mte.getId() == id) {
    			return mte;
    		}
    	}
    	return MessageTypeEnum.Notify;
    }
}
