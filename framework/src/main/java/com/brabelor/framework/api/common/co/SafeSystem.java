package com.brabelor.framework.api.common.co;

/** A safe system. */
public class SafeSystem extends BasePojo {

	private static final long serialVersionUID = 1L;

}
