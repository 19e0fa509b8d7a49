/*
 * Serializable holder for one subscription, passed whole to IQueryParamService to add or delete
 * it. It has no logic, and setParamMap keeps the caller's own map rather than a copy.
 */
package com.brabelor.framework.api.task.msgpush.model;

import java.io.Serializable;
import java.util.Map;

/** One screen's subscription: the function it shows, its client and user, and the filter values (paramMap). */
public class QueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IQueryParamService.deleteQueryParamByClientUuid takes a single uuid, so every subscription
	 * sharing this value can be removed in one call.
	 */
	private String clientUuid;
	private String funCode;
	/**
	 * Null until set; readers must check before looking up filter values.
	 */
	private Map<String, String> paramMap;
	/**
	 * A single String despite the plural name; nothing here splits it or checks its form.
	 */
	private String postCodes;
	private String uniqueKey;
	private String userCode;

	public String getClientUuid() {
		return clientUuid;
	}

	public void setClientUuid(String clientUuid) {
		this.clientUuid = clientUuid;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public Map<String, String> getParamMap() {
		return paramMap;
	}

	public void setParamMap(Map<String, String> paramMap) {
		this.paramMap = paramMap;
	}

	public String getPostCodes() {
		return postCodes;
	}

	public void setPostCodes(String postCodes) {
		this.postCodes = postCodes;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}


}
