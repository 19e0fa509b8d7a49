/*
 * JSON body shared by the four latest-log REST calls of IBizRunLogDependController, holding the
 * six arguments of the matching IBizRunLogDependService methods. The trade dates are strings. flag
 * is a primitive, so it reads false when the client leaves it out, and itemCodes stays null rather
 * than empty.
 */
package com.brabelor.busoper.status.vo;

import java.util.List;

/** Arguments of a call (qyery act log vo). */
public class QyeryActLogVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String funCode;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	private String startTrade;

	public String getStartTrade() {
		return startTrade;
	}

	public void setStartTrade(String startTrade) {
		this.startTrade = startTrade;
	}

	private String endTrade;

	public String getEndTrade() {
		return endTrade;
	}

	public void setEndTrade(String endTrade) {
		this.endTrade = endTrade;
	}

	private String portCode;

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	private boolean flag;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	private List<String> itemCodes;

	public List<String> getItemCodes() {
		return itemCodes;
	}

	public void setItemCodes(List<String> itemCodes) {
		this.itemCodes = itemCodes;
	}
}
