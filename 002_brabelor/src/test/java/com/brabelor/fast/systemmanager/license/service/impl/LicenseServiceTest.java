/*
 * Drives the licence service first with no validator and then with proxy validators whose answers
 * are fixed. Authorisation is granted only when the validator reports "true". A refusal carries
 * the validator's failure text, and the missing-validator case still gives a non-null message.
 */
package com.brabelor.fast.systemmanager.license.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.license.pojo.AuthenticateResult;
import com.brabelor.framework.api.license.service.ILicenseValidateService;

/** The licence check stays in force: no licence service, or one that refuses, authorizes nothing. */
class LicenseServiceTest {

	/**
	 * Dynamic proxy that answers every method of ILicenseValidateService with the same fresh map.
	 * Whichever validation method the service calls, it sees the given authorized flag and
	 * "expired" as the failure message.
	 */
	static ILicenseValidateService answering(String authorized) {
		return (ILicenseValidateService) Proxy.newProxyInstance(LicenseServiceTest.class.getClassLoader(),
				new Class<?>[] { ILicenseValidateService.class }, (proxy, method, args) -> {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("authorized", authorized);
					map.put("failedMsg", "expired");
					return map;
				});
	}

	@Test
	void missingLicenceServiceAuthorizesNothing() throws Exception {
		TestStore.root();
		// valiSvc is never set on this instance, so both the plain and the mixed check run without
		// a validator and must refuse.
		AuthenticateResult result = new LicenseService().doResourceAuthenticate("FUN", "sysFun");
		assertFalse(result.getAuthorized());
		assertNotNull(result.getFaildMsg());
		assertFalse(new LicenseService().doResourceMixAuthenticate("FUN", "sysFun", 1).getAuthorized());
	}

	@Test
	void onlyAnExplicitGrantAuthorizes() throws Exception {
		LicenseService service = new LicenseService();
		// The field is assigned directly because it is reachable from this package. Swapping it
		// between calls lets one service show both the refusal and the grant.
		service.valiSvc = answering("false");
		AuthenticateResult refused = service.doResourceAuthenticate("FUN", "sysFun");
		assertFalse(refused.getAuthorized());
		assertEquals("expired", refused.getFaildMsg());
		service.valiSvc = answering("true");
		assertTrue(service.doResourceAuthenticate("FUN", "sysFun").getAuthorized());
	}
}
