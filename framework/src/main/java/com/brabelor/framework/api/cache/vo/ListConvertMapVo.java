package com.brabelor.framework.api.cache.vo;

import java.util.List;

/** The keys to convert with a data service's cache. */
public class ListConvertMapVo {

	private String serviceID;
	private List<String> lstKey;

	public String getServiceID() {
		return serviceID;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

	public List<String> getLstKey() {
		return lstKey;
	}

	public void setLstKey(List<String> lstKey) {
		this.lstKey = lstKey;
	}
}
