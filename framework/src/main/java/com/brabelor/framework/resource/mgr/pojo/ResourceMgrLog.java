/*
 * Records one change to a store entry: the entry's virtual code, who made the change, when, of
 * what type and with what description. All five values are unchecked strings. The entry is named
 * only by virtual code, so a log row links to a ResourceMgr through c_VIRTUAL_CODE.
 */
package com.brabelor.framework.resource.mgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A change of a resource (T_S_RESOURCE_LOG). */
public class ResourceMgrLog extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_UPDATE_BY;

	public String getC_UPDATE_BY() {
		return c_UPDATE_BY;
	}

	public void setC_UPDATE_BY(String c_UPDATE_BY) {
		this.c_UPDATE_BY = c_UPDATE_BY;
	}

	/**
	 * The time is text; no format is enforced, so ordering log rows by it depends on how the
	 * writer formats it.
	 */
	private String c_UPDATE_TIME;

	public String getC_UPDATE_TIME() {
		return c_UPDATE_TIME;
	}

	public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
		this.c_UPDATE_TIME = c_UPDATE_TIME;
	}

	private String c_UPDATE_TYPE;

	public String getC_UPDATE_TYPE() {
		return c_UPDATE_TYPE;
	}

	public void setC_UPDATE_TYPE(String c_UPDATE_TYPE) {
		this.c_UPDATE_TYPE = c_UPDATE_TYPE;
	}

	private String c_UPDATE_DESC;

	public String getC_UPDATE_DESC() {
		return c_UPDATE_DESC;
	}

	public void setC_UPDATE_DESC(String c_UPDATE_DESC) {
		this.c_UPDATE_DESC = c_UPDATE_DESC;
	}

	private String c_VIRTUAL_CODE;

	public String getC_VIRTUAL_CODE() {
		return c_VIRTUAL_CODE;
	}

	public void setC_VIRTUAL_CODE(String c_VIRTUAL_CODE) {
		this.c_VIRTUAL_CODE = c_VIRTUAL_CODE;
	}
}
