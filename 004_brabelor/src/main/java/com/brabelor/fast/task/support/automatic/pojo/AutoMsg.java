/*
 * Holds one workflow message-sending record as plain text fields plus an optional list of
 * AutoMsgContent detail rows. The send policy, the send type and the creation time are all
 * Strings, so callers compare and format them as text. Accessors pass values and the detail list
 * straight through without copying, and toString renders every field, including each detail row
 * through the list's own toString.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * <p>Title: 工作流消息发送表pojo类</p>
 * <p>Description: 用于记录流程万一发生意外时，向责任人发送邮件与消息</p>
 */
public class AutoMsg extends BasePojo {

	/** UID */
	private static final long serialVersionUID = 5991895439255590985L;
	
	/** 业务主键 */
	private String c_IDEN;
	
	/** 流程编码 */
	private String c_PROCESS_CODE;
	
	/** 消息编码 */
	private String c_MSG_CODE;
	
	/** 消息名称 */
	private String c_MSG_NAME;
	
	/** 消息状态  （Y发送；N不发送） */
	private String c_MSG_POLICY;
	
	/** 消息发送方式 （1邮件发送；2 消息发送；3  邮件和消息发送） */
	private String c_MSG_SEND_TYPE;
	
	/** 邮件发送人列表 */
	private String c_MSG_TO_EMAIL;
	
	/** 消息发送人列表 */
	private String c_MSG_TO_USER;
	
	/** 消息内容 */
	private String c_MSG_CONTENT;
	
	/** 创建时间 */
	private String c_CREATE_TIME;
	
	/** 批次ID */
	private String c_BATCH_ID;
	
	/** 消息内容明细 */
	private List<AutoMsgContent> contentDetail = null;

	public String getC_IDEN() {
		return c_IDEN;
	}

	public void setC_IDEN(String c_IDEN) {
		this.c_IDEN = c_IDEN;
	}

	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}

	public String getC_MSG_CODE() {
		return c_MSG_CODE;
	}

	public void setC_MSG_CODE(String c_MSG_CODE) {
		this.c_MSG_CODE = c_MSG_CODE;
	}

	public String getC_MSG_NAME() {
		return c_MSG_NAME;
	}

	public void setC_MSG_NAME(String c_MSG_NAME) {
		this.c_MSG_NAME = c_MSG_NAME;
	}

	public String getC_MSG_POLICY() {
		return c_MSG_POLICY;
	}

	/**
	 * The policy is kept as the text flag "Y" or "N", not as a boolean, so a check must compare
	 * strings.
	 */
	public void setC_MSG_POLICY(String c_MSG_POLICY) {
		this.c_MSG_POLICY = c_MSG_POLICY;
	}

	/**
	 * The send type codes "1", "2" and "3" are Strings, and per the field comment "3" combines the
	 * email channel of "1" and the message channel of "2".
	 */
	public String getC_MSG_SEND_TYPE() {
		return c_MSG_SEND_TYPE;
	}

	public void setC_MSG_SEND_TYPE(String c_MSG_SEND_TYPE) {
		this.c_MSG_SEND_TYPE = c_MSG_SEND_TYPE;
	}

	public String getC_MSG_TO_EMAIL() {
		return c_MSG_TO_EMAIL;
	}

	public void setC_MSG_TO_EMAIL(String c_MSG_TO_EMAIL) {
		this.c_MSG_TO_EMAIL = c_MSG_TO_EMAIL;
	}

	public String getC_MSG_TO_USER() {
		return c_MSG_TO_USER;
	}

	public void setC_MSG_TO_USER(String c_MSG_TO_USER) {
		this.c_MSG_TO_USER = c_MSG_TO_USER;
	}

	public String getC_MSG_CONTENT() {
		return c_MSG_CONTENT;
	}

	public void setC_MSG_CONTENT(String c_MSG_CONTENT) {
		this.c_MSG_CONTENT = c_MSG_CONTENT;
	}

	public String getC_CREATE_TIME() {
		return c_CREATE_TIME;
	}

	public void setC_CREATE_TIME(String c_CREATE_TIME) {
		this.c_CREATE_TIME = c_CREATE_TIME;
	}

	public String getC_BATCH_ID() {
		return c_BATCH_ID;
	}

	public void setC_BATCH_ID(String c_BATCH_ID) {
		this.c_BATCH_ID = c_BATCH_ID;
	}

	/**
	 * Returns the stored list itself, which is null until setContentDetail is called because the
	 * field starts as null.
	 */
	public List<AutoMsgContent> getContentDetail() {
		return contentDetail;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up in this record.
	 */
	public void setContentDetail(List<AutoMsgContent> contentDetail) {
		this.contentDetail = contentDetail;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// StringBuilder.append prints any null field as "null". contentDetail is printed by
		// List.toString, which calls toString on each AutoMsgContent, so the detail rows appear
		// nested inside this output.
		builder.append("AutoMsgContent [c_IDEN=").append(c_IDEN).append(", c_PROCESS_CODE=").append(c_PROCESS_CODE).append(", c_MSG_CODE=").append(c_MSG_CODE)
				.append(", c_MSG_NAME=").append(c_MSG_NAME).append(", c_MSG_POLICY=").append(c_MSG_POLICY).append(", c_MSG_SEND_TYPE=").append(c_MSG_SEND_TYPE)
				.append(", c_MSG_TO_EMAIL=").append(c_MSG_TO_EMAIL).append(", c_MSG_TO_USER=").append(c_MSG_TO_USER).append(", c_MSG_CONTENT=").append(c_MSG_CONTENT)
				.append(", c_CREATE_TIME=").append(c_CREATE_TIME).append(", c_BATCH_ID=").append(c_BATCH_ID).append(", contentDetail=").append(contentDetail).append("]");
		return builder.toString();
	}
}
