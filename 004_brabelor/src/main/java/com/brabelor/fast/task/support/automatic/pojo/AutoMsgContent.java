/*
 * Holds one detail row of the kind AutoMsg keeps in its contentDetail list: an identifier, a batch
 * ID, an instance name, a message policy and a creation time, all as text, with plain accessors
 * and a toString.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * <p>Title: 工作流消息发送内容表pojo类</p>
 * <p>Description: 用于记录流程万一发生意外时，向责任人发送邮件与消息</p>
 */
public class AutoMsgContent extends BasePojo {

	/** UID */
	private static final long serialVersionUID = -6758651868867352466L;
	
	/** 业务主键 */
	private String c_IDEN;
	
	/** 批次ID */
	private String c_BATCH_ID;
	
	/** 实例名称 */
	private String c_INSTANCE_NAME;
	
	/** 消息状态 */
	private String C_MSG_POLICY;
	
	/** 创建时间 */
	private String c_CREATE_TIME;

	public String getC_IDEN() {
		return c_IDEN;
	}

	public void setC_IDEN(String c_IDEN) {
		this.c_IDEN = c_IDEN;
	}

	public String getC_BATCH_ID() {
		return c_BATCH_ID;
	}

	public void setC_BATCH_ID(String c_BATCH_ID) {
		this.c_BATCH_ID = c_BATCH_ID;
	}

	public String getC_INSTANCE_NAME() {
		return c_INSTANCE_NAME;
	}

	public void setC_INSTANCE_NAME(String c_INSTANCE_NAME) {
		this.c_INSTANCE_NAME = c_INSTANCE_NAME;
	}

	public String getC_MSG_POLICY() {
		return C_MSG_POLICY;
	}

	public void setC_MSG_POLICY(String c_MSG_POLICY) {
		// The parameter differs from the field C_MSG_POLICY only in letter case, and Java names
		// are case-sensitive, so this assignment reaches the field without needing this.
		C_MSG_POLICY = c_MSG_POLICY;
	}

	public String getC_CREATE_TIME() {
		return c_CREATE_TIME;
	}

	public void setC_CREATE_TIME(String c_CREATE_TIME) {
		this.c_CREATE_TIME = c_CREATE_TIME;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Null fields print as "null", and the policy is labelled with the field's upper-case name
		// C_MSG_POLICY.
		builder.append("AutoMsgContent [c_IDEN=").append(c_IDEN).append(", c_BATCH_ID=").append(c_BATCH_ID).append(", c_INSTANCE_NAME=").append(c_INSTANCE_NAME)
				.append(", C_MSG_POLICY=").append(C_MSG_POLICY).append(", c_CREATE_TIME=").append(c_CREATE_TIME).append("]");
		return builder.toString();
	}
	
	
}
