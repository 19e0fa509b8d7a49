package com.brabelor.fast.mq.support.oms.dao;

/**
 * Constant names are looked up with valueOf in the SQL builder. A property name must match one of
 * them exactly, including case.
 */
public enum ImSessionMemberColumnName {
	id("C_IDEN"),
	
	/** 会话ID*/
	c_SESSION_ID("c_SESSION_ID"),
	
	/** 关联用户编号*/
	c_USER_CODE("c_USER_CODE"),
	
	/** 会话成员名称*/
	c_MEMBER_NAME("c_MEMBER_NAME"),
	
	/** 加入时间*/
	d_JOIN_DATE("d_JOIN_DATE"),
	
	/** 角色类型*/
	c_ROLE_TYPE("c_ROLE_TYPE"),
	
	/** 是否显示*/
	n_IS_SHOW("n_IS_SHOW"),
	
	/** 是否置顶*/
	n_IS_TOP("n_IS_TOP"),
	
	/** 置顶时间*/
	d_TOP_DATE("d_TOP_DATE"),
	
	/** 是否静音*/
	n_IS_MUTE("n_IS_MUTE"),
	
	/** 静音日期*/
	d_MUTE_DATE("d_MUTE_DATE"),
	
	/** 是否定时安静*/
	n_IS_QUITE("n_IS_QUITE"),
	
	/** 定时安静开始时间*/
	d_START_QUITE_TIME("d_START_QUITE_TIME"),
	
	/** 定时安静时长*/
	n_QUITE_TIME_LENGTH("n_QUITE_TIME_LENGTH"),
	
	/** 是否已退出*/
	n_IS_QUIT("n_IS_QUIT"),
	
	/** 聊天框常用语是否收藏*/
	n_IS_FAVO("n_IS_FAVO");
	
	/**
	 * 构造
	 * 
	 * @param value
	 */
	private ImSessionMemberColumnName(String value) {
		this.value = value;
	}

	/**
	 * 获取属性名称
	 * 
	 * @return
	 */
	public String toString() {
		// Returns the column string, so id prints as C_IDEN and not as its constant name.
		return this.value.toString();
	}

	// 属性值
	private String value;
}
