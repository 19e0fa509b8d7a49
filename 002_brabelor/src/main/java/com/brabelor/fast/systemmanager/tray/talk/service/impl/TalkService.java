/*
 * Builds a list of users, each with an online or offline status label. Users currently held by the
 * context come first, each marked online. Then every user from the user data service whose code is
 * not among them is added as offline. Both kinds are copied into OnLineUser objects by toUserPojo.
 */
package com.brabelor.fast.systemmanager.tray.talk.service.impl;

import com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo.OnLineUser;
import com.brabelor.fast.systemmanager.support.tray.talk.service.ITalkService;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.context.ContextFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkService extends ServiceBus<TalkService> implements ITalkService{

	@Override
	public List<OnLineUser> getAllOnLineUser() {
		List<OnLineUser> onlineList = new ArrayList<OnLineUser>();
		try {
			IUserDataService userDataService = YssServiceFactory
					.getInstance().createService(IUserDataService.class);
			List<IUser> allUserList = userDataService.getAllUsers();

			List<IUser> onLineUserList = ContextFactory.getContext()
					.getAllOnlineUser();
			// Keyed by user code, so the second loop can skip users already listed as online in
			// constant time.
			Map<String, IUser> onLineUserMap = new HashMap<String, IUser>();

			for (IUser iuser : onLineUserList) {
				OnLineUser onLineUser = toUserPojo(iuser);
				onLineUser.setOnlineUser("在线");
				onlineList.add(onLineUser);
				onLineUserMap.put(iuser.getC_USER_CODE(), iuser);
			}

			// A user known to the context but missing from getAllUsers still appears once, as
			// online.
			for (IUser iuser : allUserList) {
				if (!onLineUserMap.containsKey(iuser.getC_USER_CODE())) {
					OnLineUser onLineUser = toUserPojo(iuser);
					onLineUser.setOnlineUser("离线");
					onlineList.add(onLineUser);
				}
			}
		} catch (Exception e) {
			// Any failure, including one from creating the user data service, is rethrown as a
			// DataAccessException, so callers never receive a partial list.
			throw new DataAccessException("获取用户信息数据出错", e);
		}
		return onlineList;
	}
	
	/**
	 * Copies identity, card, network, state, limit and login/exit time fields, and leaves the
	 * status label for the caller to set.
	 */
	private OnLineUser toUserPojo(IUser userBean){
		OnLineUser user = new OnLineUser();
		user.setC_CARD_NO(userBean.getC_CARD_NO());
	    user.setC_CORP_ORG_CODE(userBean.getC_CORP_ORG_CODE());
	    user.setC_DV_CARD_TYPE(userBean.getC_DV_CARD_TYPE());
	    user.setC_DV_STATE(userBean.getC_DV_STATE());
	    user.setC_IP(userBean.getC_IP());
	    user.setC_MAC(userBean.getC_MAC());
	    user.setC_MACHINENAME(userBean.getC_MACHINENAME());
	    user.setD_USER_LIMIT(userBean.getD_USER_LIMIT());
	    user.setC_USER_CODE(userBean.getC_USER_CODE());
	    user.setC_USER_NAME(userBean.getC_USER_NAME());
	    user.setdLoginDateTime(userBean.getdLoginDateTime());
	    user.setdExitDateTime(userBean.getdExitDateTime());
		return user;
	}
	
}
