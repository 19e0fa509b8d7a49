/*
 * Bundles one business record for the document checks, named by function code, port code and
 * record id. It adds a check configuration string and the list of ResourceMgr documents attached
 * to that record. IDocumentDynamicCheckService.dynamicChecks takes a list of these and returns its
 * results as nested string maps.
 */
package com.brabelor.framework.resource.mgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** One business record to check: function, port, record id, check configuration and its documents. */
public class DocCheckData extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as an opaque string; this class neither parses nor validates it.
	 */
	private String c_CONFIG;

	public String getC_CONFIG() {
		return c_CONFIG;
	}

	public void setC_CONFIG(String c_CONFIG) {
		this.c_CONFIG = c_CONFIG;
	}

	/**
	 * The setter stores the caller's list and the getter returns that same list, so edits through
	 * either side show in this object.
	 */
	private java.util.List<ResourceMgr> mgrList;

	public java.util.List<ResourceMgr> getMgrList() {
		return mgrList;
	}

	public void setMgrList(java.util.List<ResourceMgr> mgrList) {
		this.mgrList = mgrList;
	}

	private String c_FUN_CODE;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	private String c_PORT_CODE;

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	private String c_DATA_ID;

	public String getC_DATA_ID() {
		return c_DATA_ID;
	}

	public void setC_DATA_ID(String c_DATA_ID) {
		this.c_DATA_ID = c_DATA_ID;
	}
}
