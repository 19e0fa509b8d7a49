/*
 * Reads the client's settings from the runtime.properties that TestRoot writes, so init must run
 * first to set YSS_FILE; both values come back as strings.
 */
package com.brabelor.uco.manage.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.brabelor.uco.TestRoot;

/** The client's login settings read from runtime.properties. */
class ServerStatusCheckServiceTest {

	@Test
	void settingsFromRuntimeProperties() throws Exception {
		TestRoot.init();
		ServerStatusCheckService service = new ServerStatusCheckService();
		assertEquals("true", service.isTurnOnAuthentication());
		assertEquals("7", service.getLicenseExpirePreWarnDays(), "a value that is no number falls back to 7 days");
	}
}
