/*
 * Request bean that gathers two User objects, a userCode, a portCode, a list of process instance
 * ids, date and referenceDate Strings, and status and type Strings. Every field is a plain
 * property with no checks.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.framework.api.common.co.User;
import java.util.List;

public class IAutoTodoServiceControllerVo {

	/**
	 * currentUser and user are separate fields with separate setters, and nothing here keeps them
	 * the same.
	 */
	private User currentUser;
	/**
	 * date and referenceDate are both Strings and are never compared or parsed here.
	 */
	private String date;
	private String portCode;
	private List<String> processInsIds;
	private String referenceDate;
	private String status;
	private String type;
	private User user;
	/**
	 * userCode is kept apart from both User fields, so it can disagree with either of them.
	 */
	private String userCode;

	public User getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public List<String> getProcessInsIds() {
		return processInsIds;
	}

	public void setProcessInsIds(List<String> processInsIds) {
		this.processInsIds = processInsIds;
	}

	public String getReferenceDate() {
		return referenceDate;
	}

	public void setReferenceDate(String referenceDate) {
		this.referenceDate = referenceDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}


}
