/*
 * Polls the framework context once a second until it supplies a license client, then returns it.
 */
package com.brabelor.fast.db.upgrade.datamig.tools;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.license.License4Client;

public class DbUpgradeTools {
	public static License4Client getLicense() {
		License4Client licenseClient = YssContextFactory.getInstance().getLicense();
		try {
			int i = 0;
			int timeOutSeconds = 300;// 5分钟
			// Allows at most 301 one-second waits, so the result can still be null after timing
			// out or being interrupted.
			do {
				if (licenseClient != null) {
					break;
				}
				Thread.sleep(1000);
				licenseClient = YssContextFactory.getInstance().getLicense();
			} while (++i <= timeOutSeconds);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return licenseClient;
	}
}
