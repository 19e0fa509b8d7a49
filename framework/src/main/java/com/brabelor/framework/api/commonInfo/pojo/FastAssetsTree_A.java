package com.brabelor.framework.api.commonInfo.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A node of the assets tree. */
public class FastAssetsTree_A extends BasePojo {

	private static final long serialVersionUID = 1L;

}
