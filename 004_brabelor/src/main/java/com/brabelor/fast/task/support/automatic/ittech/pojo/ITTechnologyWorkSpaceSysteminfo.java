/*
 * Describes one system status reading for a node: its name, IP, date, time and data. Each value is
 * kept as a raw String with no parsing or validation and is exposed through paired getters and
 * setters.
 */
package com.brabelor.fast.task.support.automatic.ittech.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**◆业务描述◆
 * @电信自动化：系统状态概览
 * @功能描述：workspace-系统状态概览
 */
public class ITTechnologyWorkSpaceSysteminfo extends BasePojo {

	/**
	 * A fixed serialization id keeps Java serialization treating stored instances as the same
	 * class version while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**节点名称*/
	private String c_NODE_NAME;
	/**节点ip*/
	private String c_NODE_IP;
	/**日期*/
	private String c_NODE_DATE;
	/**时间*/
	private String c_NODE_TIME;
	/**数据*/
	private String c_NODE_DATA;
	
	public String getC_NODE_NAME() {
		return c_NODE_NAME;
	}
	public void setC_NODE_NAME(String c_NODE_NAME) {
		this.c_NODE_NAME = c_NODE_NAME;
	}
	public String getC_NODE_IP() {
		return c_NODE_IP;
	}
	public void setC_NODE_IP(String c_NODE_IP) {
		this.c_NODE_IP = c_NODE_IP;
	}
	public String getC_NODE_DATE() {
		return c_NODE_DATE;
	}
	public void setC_NODE_DATE(String c_NODE_DATE) {
		this.c_NODE_DATE = c_NODE_DATE;
	}
	public String getC_NODE_TIME() {
		return c_NODE_TIME;
	}
	public void setC_NODE_TIME(String c_NODE_TIME) {
		this.c_NODE_TIME = c_NODE_TIME;
	}
	public String getC_NODE_DATA() {
		return c_NODE_DATA;
	}
	public void setC_NODE_DATA(String c_NODE_DATA) {
		this.c_NODE_DATA = c_NODE_DATA;
	}
	
}
