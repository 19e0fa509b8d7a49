package com.brabelor.framework.api.cache.vo;
public class ListConvertMapVo {
	private String serviceID; private java.util.List<String> lstKey;
	public String getServiceID() { return serviceID; }
	public void setServiceID(String s) { serviceID = s; }
	public java.util.List<String> getLstKey() { return lstKey; }
	public void setLstKey(java.util.List<String> l) { lstKey = l; }
}
