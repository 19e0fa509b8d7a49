package com.brabelor.framework.api.common.co;

/** A parameter pojo whose rows are audited. */
public class AuditableParamPojo extends BasePojo {

	private static final long serialVersionUID = 1L;
}
