package com.brabelor.framework.api.common.co;

/** An organization (department) a user belongs to. */
public class Organization extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String orgName;

	public String getOrgName() {
		return orgName;
	}
}
