package com.brabelor.framework.api.common.co;

/** A portfolio. */
public class Port extends BasePojo {

	private static final long serialVersionUID = 1L;

}
