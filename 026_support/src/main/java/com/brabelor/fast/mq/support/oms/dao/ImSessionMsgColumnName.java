package com.brabelor.fast.mq.support.oms.dao;

/** 
 * 聊天表消息ColumnName
 */
public enum ImSessionMsgColumnName {
	/** 唯一标示 */
	id("C_IDEN"),
	
	/** 消息id*/
	c_MSG_SID("c_MSG_SID"),
	
	/** 会话ID*/
	c_SESSION_ID("c_SESSION_ID"),
	
	/** 会话序号*/
	n_SESSION_INDEX("n_SESSION_INDEX"),
	
	/** 发送用户的用户编号*/
	c_SEND_USER_CODE("c_SEND_USER_CODE"),
	
	/** 发送日期*/
	d_SEND_DATE("d_SEND_DATE"),
	
	/** 接收用户的用户编号*/
	c_RECEIVE_USER_CODE("c_RECEIVE_USER_CODE"),
	
	/** 接收时间*/
	d_RECEIVE_DATE("d_RECEIVE_DATE"),
	
	/** 读取状态*/
	c_READ_STATE("c_READ_STATE"),
	
	/** 已读时间*/
	d_READ_DATE("d_READ_DATE"),
	
	/** 消息类型*/
	c_MSG_TYPE("c_MSG_TYPE"),
	
	/** 消息内容*/
	c_MSG_CONTENT("c_MSG_CONTENT"),
	
	/** 接收数量*/
	n_RECEIVE_COUNT("n_RECEIVE_COUNT"),
	
	/** 已读数量*/
	n_READED_COUNT("n_READED_COUNT"),
	
	/** 是否是引用消息*/
	n_IS_REF("n_IS_REF"),
	
	/** at对象*/
	c_AT_USERS("c_AT_USERS"),
	
	/** 修改时间*/
	d_UPDATE_DATE("d_UPDATE_DATE"),
	
	/** 投票id*/
	c_VOTE_ID("c_VOTE_ID"),
	
	/** 消息是否废弃*/
	n_DISCARD("n_DISCARD");
	
	
	/**
	 * 构造
	 * 
	 * @param value
	 */
	private ImSessionMsgColumnName(String value) {
		this.value = value;
	}

	/**
	 * 获取属性名称
	 * 
	 * @return
	 */
	public String toString() {
		// Returns the column string, so id prints as C_IDEN. Constants are found with valueOf on
		// the exact name, so renaming one breaks callers that pass the old property name.
		return this.value.toString();
	}

	// 属性值
	private String value;
	
}
