package com.brabelor.fast.systemmanager.mq.dao;

/**
 * 消息类型的列名
 *
 */
public enum UserMessageColumnName {
	//ID
	id("C_IDEN"),
	//发送人
	sender("C_SEND_CODE"),
	//发送类型
	sendType("N_SEND_TYPE"),
	//接收人
	userCode("C_RECEIVE_CODE"),
	//发送时间
	sendDate("D_DATE"),
	//是否已读
	readFlag("N_READ_FLAG"),
	//功能代码
	funCode("C_FUN_CODE"),
	//数据ID
	dataId("C_DATA_IDEN"),
	//消息类型
	msgType("C_MSG_TYPE"),
	//消息内容
	msg("C_CONTENT");


	private String value;

	UserMessageColumnName(String v){
		value = v;
	}

	/**
	 * Returns the database column name, not the constant name, e.g. msg gives C_CONTENT.
	 */
	public String toString() {
		return value.toString();
	}

}
