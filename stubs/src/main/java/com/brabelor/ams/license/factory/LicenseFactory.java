package com.brabelor.ams.license.factory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.ServletResponse;

/**
 * Stand-in for the vendor's licence client (the licence server and its files). It holds no key and
 * reads no licence: every check is refused.
 */
public class LicenseFactory {

	private static final LicenseFactory INSTANCE = new LicenseFactory();

	public static LicenseFactory getInstance() {
		return INSTANCE;
	}

	/** Refuses: there is no valid licence. */
	public void veryfy() throws Exception {
		throw new Exception("{\"code\":\"-1\",\"message\":\"no licence: the licence service is not available\"}");
	}

	/** Binds the request to the licence context; there is none here, so nothing is bound. */
	public void createRequestContext(HttpServletRequest request, ServletResponse response) {
	}
}
