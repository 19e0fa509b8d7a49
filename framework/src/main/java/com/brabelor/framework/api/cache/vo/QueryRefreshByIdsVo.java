package com.brabelor.framework.api.cache.vo;
public class QueryRefreshByIdsVo {
	private String cacheGroup; private java.util.List<String> idList; private String operType;
	public String getCacheGroup() { return cacheGroup; }
	public void setCacheGroup(String s) { cacheGroup = s; }
	public java.util.List<String> getIdList() { return idList; }
	public void setIdList(java.util.List<String> l) { idList = l; }
	public String getOperType() { return operType; }
	public void setOperType(String s) { operType = s; }
}
