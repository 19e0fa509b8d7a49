/*
 * Answers two login questions using shared session state. isUserOnLine scans the context's online
 * users and reports, as "true" or "false", whether the given user code is held by a session with a
 * different dynamic id. kickUserOffConfirm copies every dynamic id recorded for the user code in
 * YssCheckUser's map into YssCheckUser.dynamicIdList and always returns "success".
 */
package com.brabelor.fast.systemmanager.login;

import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.platform.support.system.user.service.ILoginAssistService;
import com.brabelor.platform.support.user.util.YssCheckUser;

import java.util.List;
import java.util.Map;

public class LoginAssistService extends ServiceBus<LoginAssistService>
		implements ILoginAssistService {

	@Override
	public String isUserOnLine(String userCode, String dynamicId) {
		Context context = ContextFactory.getContext();
		
		List<IUser> allOnlineDynamicUser = context.getAllOnlineDynamicUser();
		for (IUser iUser : allOnlineDynamicUser) {
			// A user whose dynamic id equals the given one does not count, so only another session
			// of the same code yields "true".
			if (iUser.getC_USER_CODE().equals(userCode)
					&&!iUser.getUserDynamicId().equals(dynamicId)) {
				return "true";
			}
		}
		return "false";
	}

	@Override
	public String kickUserOffConfirm(String userCode) {
		Map<String, List<String>> userCodeToDynamicIdListMap = YssCheckUser.userCodeToDynamicIdListMap;
		// An unknown user code adds nothing but still returns "success".
		if(userCodeToDynamicIdListMap.containsKey(userCode)){
			List<String> dynamicIds = userCodeToDynamicIdListMap.get(userCode);
			for (String id : dynamicIds) {
				YssCheckUser.dynamicIdList.add(id);
			}
		}
		return "success";
	}

}
