package com.brabelor.framework.api.common.co;

/** Base of the admin (business logic) classes. */
public class BaseAdmin {

	/** The context of the calling application (menu, list heads, the login). */
	protected com.brabelor.framework.api.context.Context context = com.brabelor.framework.context.ContextFactory.getContext();

	/** User code → name of those users; none here, the user admin overrides it. */
	public java.util.Map<String, String> getUserName(java.util.List<String> userList) throws Exception {
		return new java.util.HashMap<String, String>();
	}

	/** The related data of the condition; none here, the admins that keep relations override it. */
	public java.util.List<String> getRelaDAta(java.util.HashMap<String, Object> paraMap) throws Exception {
		return new java.util.ArrayList<String>();
	}
}
