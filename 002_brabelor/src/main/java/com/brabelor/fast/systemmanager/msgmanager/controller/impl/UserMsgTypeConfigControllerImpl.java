/*
 * Serves per-user message-type settings. The query forwards a user code to
 * IUserMsgTypeConfigService and casts the returned BasePojo list to UserMsgTypeConfig. The update
 * casts the typed list to BasePojo before handing it on and returns the service's String reply.
 */
package com.brabelor.fast.systemmanager.msgmanager.controller.impl;

import com.brabelor.fast.systemmanager.support.msgmanager.api.IUserMsgTypeConfigService;
import com.brabelor.fast.systemmanager.support.msgmanager.controller.IUserMsgTypeConfigController;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.UserMsgTypeConfig;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class UserMsgTypeConfigControllerImpl extends AbstractBaseServiceBusController<UserMsgTypeConfig, IUserMsgTypeConfigService> implements IUserMsgTypeConfigController {

	@Override
	public List<UserMsgTypeConfig> querryUserMsgConfigByUserCode(String userCode) {
		return castToListT(getService().querryUserMsgConfigByUserCode(userCode));
	}

	@Override
	public String updateUserMsgTypeList(List<UserMsgTypeConfig> userList) {
		return getService().updateUserMsgTypeList(castToBasePojoList(userList));
	}

	

}
