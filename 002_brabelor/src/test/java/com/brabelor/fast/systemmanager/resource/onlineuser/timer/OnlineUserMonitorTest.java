/*
 * Puts three logins into the shared AppContext and runs one monitor pass directly. One has been
 * idle for an hour, one for a second, and one has no last-modify time. Only the second may remain.
 * Calling run() on the test thread makes the pass happen at once, without waiting for any
 * schedule.
 */
package com.brabelor.fast.systemmanager.resource.onlineuser.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.context.ContextFactory;

/** The online-user check the activator schedules: logins idle past INTERVAL_TIME x TRY_TIMES go off line. */
class OnlineUserMonitorTest {

	/**
	 * The user code is derived from the dynamic id, so each login is a distinct user.
	 */
	static User login(String dynamicId, long idleMillis) {
		User user = new User();
		user.setC_USER_CODE("u-" + dynamicId);
		user.setUserDynamicId(dynamicId);
		user.setLastModifyTime(new Date(System.currentTimeMillis() - idleMillis));
		return user;
	}

	@Test
	void idleAndBrokenLoginsGoOffLine() throws Exception {
		TestStore.root();
		AppContext.getInstance().addOnlineUser(login("idle", 3600 * 1000L));
		AppContext.getInstance().addOnlineUser(login("busy", 1000L));
		User broken = login("broken", 0);
		// A null last-modify time must also send the login off line without stopping the pass.
		broken.setLastModifyTime(null);
		AppContext.getInstance().addOnlineUser(broken);

		new OnlineUserMonitor().run();

		StringBuilder left = new StringBuilder();
		for (IUser user : ContextFactory.getContext().getAllOnlineDynamicUser()) {
			left.append(user.getUserDynamicId());
		}
		// The ids are joined, so the result equals busy only if every other online login was
		// removed.
		assertEquals("busy", left.toString());
	}
}
