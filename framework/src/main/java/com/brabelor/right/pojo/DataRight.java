package com.brabelor.right.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A data right. */
public class DataRight extends BasePojo {

	private static final long serialVersionUID = 1L;

}
