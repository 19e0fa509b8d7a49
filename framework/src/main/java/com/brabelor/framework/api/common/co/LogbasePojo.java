package com.brabelor.framework.api.common.co;

/** A log row. */
public class LogbasePojo extends BasePojo {

	private static final long serialVersionUID = 1L;

}
