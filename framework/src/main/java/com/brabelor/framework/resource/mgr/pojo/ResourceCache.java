package com.brabelor.framework.resource.mgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A cached derivative of a resource (T_S_RESOURCE_CACHE): its file path. */
public class ResourceCache extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_CACHE_PATH;

	public String getC_CACHE_PATH() {
		return c_CACHE_PATH;
	}

	public void setC_CACHE_PATH(String c_CACHE_PATH) {
		this.c_CACHE_PATH = c_CACHE_PATH;
	}
}
