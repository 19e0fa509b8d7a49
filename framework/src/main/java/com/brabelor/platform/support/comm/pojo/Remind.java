package com.brabelor.platform.support.comm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A reminder. */
public class Remind extends BasePojo {

	private static final long serialVersionUID = 1L;

}
