/*
 * Carries one prompt message round trip in a single BasePojo, with lookup fields such as msgId,
 * msgType, funCode and operType beside display fields for content and the window's title, icon and
 * buttonGroup, the same three that FormType holds. Every field is a String with a plain getter and
 * setter, so unset ones read back as null.
 */
package com.brabelor.fast.systemmanager.support.showinfo.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 提示信息：请求的消息号、类型、功能，以及返回的内容与窗体样式
 */
public class ShowInfo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String msgId;
	private String msgType;
	private String funCode;
	private String operType;
	/**
	 * recordOperCount is a String, so a count is neither checked nor parsed here.
	 */
	private String recordOperCount;
	private String detailInfo;
	private String content;
	private String title;
	private String icon;
	private String buttonGroup;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getRecordOperCount() {
		return recordOperCount;
	}

	public void setRecordOperCount(String recordOperCount) {
		this.recordOperCount = recordOperCount;
	}

	public String getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(String detailInfo) {
		this.detailInfo = detailInfo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getButtonGroup() {
		return buttonGroup;
	}

	public void setButtonGroup(String buttonGroup) {
		this.buttonGroup = buttonGroup;
	}
}
