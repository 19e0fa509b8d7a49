/*
 * Polls the shared context factory once per second for the license client and returns it, or
 * returns whatever the last lookup gave once waiting stops.
 */
package com.brabelor.fast.db.upgrade.unifypay.tools;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

public class DbUpgradeTools {

	private static Logger logger = LogManager
			.getLogger(DbUpgradeTools.class);
	
	public static License4Client getLicense() {
		// Poll once per second until the license is available or the timeout passes
		int timeOutSeconds = 5 * 60;
		License4Client licenseClient = YssContextFactory.getInstance().getLicense();
		try {
			int i = 0;
			while (true) {
				if (licenseClient != null) {
					return licenseClient;
				}
				Thread.sleep(1000);
				licenseClient = YssContextFactory.getInstance().getLicense();
				i++;
				// Breaking once i exceeds 300 allows up to 301 one-second sleeps, which is about
				// five minutes.
				if (i > timeOutSeconds) {
					break;
				}
			}
		} catch (InterruptedException e) {
			// If the thread is interrupted, waiting stops early and the last lookup's result,
			// possibly null, is returned.
			logger.error(e.getMessage());
		}
		return licenseClient;
	}
	
}
