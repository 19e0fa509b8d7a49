/*
 * Wraps a map from virtual code to ResourceMgr, the one argument of IResourceMgrService.copyDir;
 * the setter and getter hand over the same map instance.
 */
package com.brabelor.framework.resource.mgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** Resources by virtual code. */
public class ResouceQueryPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private java.util.HashMap<String, ResourceMgr> mgrMap;

	public java.util.HashMap<String, ResourceMgr> getMgrMap() {
		return mgrMap;
	}

	public void setMgrMap(java.util.HashMap<String, ResourceMgr> mgrMap) {
		this.mgrMap = mgrMap;
	}
}
