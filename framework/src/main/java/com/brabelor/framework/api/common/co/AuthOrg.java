package com.brabelor.framework.api.common.co;

/** An authorised organisation. */
public class AuthOrg extends BasePojo {

	private static final long serialVersionUID = 1L;

}
