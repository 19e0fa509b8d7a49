/*
 * Carries one message of five strings, MsgType, ProcessCodeNoversion, a begin and end business
 * date and PortCode, with a get and set pair for each.
 */
package com.brabelor.fast.task.support.automatic.exclusive.msgmodel;

import com.brabelor.framework.api.common.co.BaseBean;

/**
 * The fields start with a capital letter, but the accessors follow the get/set form, so JavaBeans
 * introspection names the properties msgType, processCodeNoversion and so on.
 */
public class AutoExclusiveMessage extends BaseBean {
	private String MsgType;
	private String ProcessCodeNoversion;
	/**
	 * Begin and end dates are plain strings; nothing here checks their format or their order.
	 */
	private String BizBeginDate;
	private String BizEndDate;
	private String PortCode;

	/**
	 * The id is pinned to 1, so the serialized form does not depend on a computed class hash.
	 */
	private static final long serialVersionUID = 1L;

	public String getMsgType() {
		return MsgType;
	}

	public String getProcessCodeNoversion() {
		return ProcessCodeNoversion;
	}

	public String getBizBeginDate() {
		return BizBeginDate;
	}

	public String getBizEndDate() {
		return BizEndDate;
	}

	public String getPortCode() {
		return PortCode;
	}

	public void setMsgType(String MsgType) {
		this.MsgType = MsgType;
	}

	public void setProcessCodeNoversion(String ProcessCodeNoversion) {
		this.ProcessCodeNoversion = ProcessCodeNoversion;
	}

	public void setBizBeginDate(String BizBeginDate) {
		this.BizBeginDate = BizBeginDate;
	}

	public void setBizEndDate(String BizEndDate) {
		this.BizEndDate = BizEndDate;
	}

	public void setPortCode(String PortCode) {
		this.PortCode = PortCode;
	}
}
