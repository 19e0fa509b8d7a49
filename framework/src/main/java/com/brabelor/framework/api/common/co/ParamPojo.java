package com.brabelor.framework.api.common.co;

/** A pojo of parameter tables. */
public class ParamPojo extends BasePojo {

	private static final long serialVersionUID = 1L;
}
