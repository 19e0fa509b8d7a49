/*
 * Puts a started application into the shared AppContext app list. It then checks that getAppState
 * returns that state by code and null for an unknown code, and that stopBundle throws for a
 * symbolic name that no bundle has. The application is removed in finally, so the shared list is
 * left as it was found.
 */
package com.brabelor.uco.manage.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.AppContext;

/** The state an uploaded plug-in's app must be in, and operations on unknown bundles. */
class BundleOperServiceTest {

	@Test
	void appStateAndUnknownBundle() {
		Application app = new Application();
		app.setAppCode("UPL003");
		app.setState(ApplicationState.started);
		AppContext.getInstance().getApps().add(app);
		try {
			BundleOperService service = new BundleOperService();
			assertEquals(ApplicationState.started, service.getAppState("UPL003"));
			assertNull(service.getAppState("NOAPP003"));
			Exception e = assertThrows(Exception.class, () -> service.stopBundle(new String[] { "com.x.none" }));
			// The message names the missing bundle exactly as it was given.
			assertEquals("Bundle com.x.none 不存在", e.getMessage());
		} finally {
			AppContext.getInstance().getApps().remove(app);
		}
	}
}
