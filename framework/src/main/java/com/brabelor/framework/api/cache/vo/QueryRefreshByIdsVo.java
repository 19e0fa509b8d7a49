/*
 * Carries a row-level refresh request as plain strings: the group name, the affected ids and the
 * operation type.
 */
package com.brabelor.framework.api.cache.vo;

import java.util.List;

/** A refresh of some rows of a cache group. */
public class QueryRefreshByIdsVo {

	private String cacheGroup;
	private List<String> idList;
	/**
	 * Held as a string rather than a CacheOper or CacheUpdate value, so no enum check happens when
	 * it is set.
	 */
	private String operType;

	public String getCacheGroup() {
		return cacheGroup;
	}

	public void setCacheGroup(String cacheGroup) {
		this.cacheGroup = cacheGroup;
	}

	public List<String> getIdList() {
		return idList;
	}

	public void setIdList(List<String> idList) {
		this.idList = idList;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
