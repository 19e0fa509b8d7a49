package com.brabelor.framework.api.cache;

import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheOper;

/** A cache refresh to send: the groups and why. */
public class CacheRefreshInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private CacheGroup[] groups;
	private CacheOper oper;
	private java.util.List<String> idList;
	private boolean loadBalaced;

	public java.util.List<String> getIdList() {
		return idList;
	}

	public void setIdList(java.util.List<String> idList) {
		this.idList = idList;
	}

	public boolean isLoadBalaced() {
		return loadBalaced;
	}

	public void setLoadBalaced(boolean loadBalaced) {
		this.loadBalaced = loadBalaced;
	}

	public CacheGroup[] getGroups() {
		return groups;
	}

	public void setGroups(CacheGroup[] groups) {
		this.groups = groups;
	}

	public CacheOper getOper() {
		return oper;
	}

	public void setOper(CacheOper oper) {
		this.oper = oper;
	}
}
