package com.brabelor.framework.resource.mgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A file of the resource store. */
public class ResourceMgr extends BasePojo {

	private static final long serialVersionUID = 1L;
}
