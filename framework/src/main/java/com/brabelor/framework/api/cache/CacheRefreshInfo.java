/*
 * Carries one cache refresh to hand to ICachePublisher.send: the groups to refresh, the operation
 * and update kind, an optional id list, remote and load-balance flags, and a batch id. Every field
 * is a plain property with no checks, so the sender fills in only what it needs.
 */
package com.brabelor.framework.api.cache;

import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.cache.assist.CacheUpdate;

/** A cache refresh to send: the groups and why. */
public class CacheRefreshInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private CacheGroup[] groups;
	private CacheOper oper;
	private java.util.List<String> idList;
	private boolean loadBalaced;
	private boolean remote;
	/** Each refresh is one batch: the nodes apply a batch once. */
	private String batchId = java.util.UUID.randomUUID().toString();
	private CacheUpdate updateType;

	public boolean isRemote() {
		return remote;
	}

	public void setRemote(boolean remote) {
		this.remote = remote;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		// A new instance already holds a random UUID. This setter replaces it, and accepts null or
		// an id used before without complaint.
		this.batchId = batchId;
	}

	public CacheUpdate getUpdateType() {
		return updateType;
	}

	public void setUpdateType(CacheUpdate updateType) {
		this.updateType = updateType;
	}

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
