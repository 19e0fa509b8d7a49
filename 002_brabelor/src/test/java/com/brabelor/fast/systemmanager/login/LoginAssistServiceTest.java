/*
 * Registers one online user in the process-wide AppContext and checks the online query against
 * that user's dynamic id. It then checks that a confirmed kick-out copies the user's known dynamic
 * ids into YssCheckUser's static list. The context and both YssCheckUser collections are static
 * and shared, so the finally block removes every entry the test added before other tests run.
 */
package com.brabelor.fast.systemmanager.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.platform.support.user.util.YssCheckUser;

/** Login assist: a user counts as online elsewhere only under another login; a kick-out queues the user's logins. */
class LoginAssistServiceTest {

	@Test
	void otherLoginOfTheUserIsSeenAndKickedOut() {
		User user = new User();
		user.setC_USER_CODE("assist01");
		user.setUserDynamicId("dyn-A");
		user.setLastModifyTime(new Date());
		AppContext.getInstance().addOnlineUser(user);
		try {
			LoginAssistService service = new LoginAssistService();
			// Another dynamic id for the same code means the user is logged in elsewhere. The same
			// id is the caller's own login, and a code with no online user gives "false".
			assertEquals("true", service.isUserOnLine("assist01", "dyn-B"));
			assertEquals("false", service.isUserOnLine("assist01", "dyn-A"));
			assertEquals("false", service.isUserOnLine("nobody", "dyn-B"));

			// Seeds the code-to-ids map, so the kick-out has a dynamic id to move into
			// dynamicIdList.
			YssCheckUser.userCodeToDynamicIdListMap.put("assist01", Arrays.asList("dyn-A"));
			assertEquals("success", service.kickUserOffConfirm("assist01"));
			assertTrue(YssCheckUser.dynamicIdList.contains("dyn-A"));
		} finally {
			AppContext.getInstance().removeOnlineUser(user);
			YssCheckUser.userCodeToDynamicIdListMap.remove("assist01");
			YssCheckUser.dynamicIdList.remove("dyn-A");
		}
	}
}
