/*
 * Checks getEndDate against a stubbed holiday calendar. The OSGi context is swapped for a proxy
 * whose service lookup yields a proxy IFastHolidayService, and it is restored in finally so later
 * tests see the old context. The date 2024-01-10 lies before both holidays in October, so it must
 * come back unchanged.
 */
package com.brabelor.fast.task.automatic.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.context.YssContextFactory;

/** The start and end dates that the day rules give around a task date. */
class AutomaticHeplerTest {

	@Test
	void aDateBeforeEveryHolidayKeepsItselfUnderThePreviousHolidayRule() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Object holidays = Arrays.asList(f.parse("2024-10-01"), f.parse("2024-10-02"));
		ClassLoader loader = getClass().getClassLoader();
		Object service = Proxy.newProxyInstance(loader, new Class<?>[] { IFastHolidayService.class },
				(p, m, a) -> "getHoidayByCode".equals(m.getName()) ? holidays : null);
		BundleContext ctx = (BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getServiceReferences".equals(m.getName()) ? new ServiceReference[1]
						: "getService".equals(m.getName()) ? service : Boolean.FALSE);
		BundleContext before = YssContextFactory.getInstance().getOsgiContext();
		YssContextFactory.getInstance().setOsgiContext(ctx);
		try {
			// The preemptive 10-second timeout fails the test if the date search never ends,
			// instead of hanging the build.
			assertEquals("2024-01-10", assertTimeoutPreemptively(Duration.ofSeconds(10),
					() -> AutomaticHepler.getEndDate("2024-01-10", "CN", "yyyy-MM-dd", "14", 0, "")));
		} finally {
			YssContextFactory.getInstance().setOsgiContext(before);
		}
	}
}
