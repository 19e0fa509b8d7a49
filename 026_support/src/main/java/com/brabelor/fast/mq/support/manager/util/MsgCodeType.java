/*
 * Enumerates three code kinds. Value() and toString both return the constant's name text, and
 * toName gives a Chinese display label.
 */
package com.brabelor.fast.mq.support.manager.util;

public enum MsgCodeType {
	
	AppSystem("AppSystem"),
	Topic("Topic"),
	MsgType("MsgType");
	public String Value() {
		return this.value;
    }
	private String value;
	
	private MsgCodeType(String value) {
        this.value = value;
    }
	

    public String toString() {
        return value;
    }
    /**
     * Any constant other than AppSystem and Topic gets the message-type label.
     */
    public String toName() {
    	if(this==AppSystem) return "应用系统";
    	if(this==Topic) return "主题";
    	else return "消息类型";
    }
}
