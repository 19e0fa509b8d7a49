/*
 * Serves per-user send settings by forwarding to the IUserSendManagerService from the base
 * controller. Queries take a UserSendConfig as the condition and wrap the service result with
 * queryResToT into a RestfulQueryResult of UserSendConfig, while the update unpacks a VO into data
 * and condition lists.
 */
package com.brabelor.fast.systemmanager.msgmanager.controller.impl;

import com.brabelor.fast.systemmanager.support.msgmanager.api.IUserSendManagerService;
import com.brabelor.fast.systemmanager.support.msgmanager.controller.IUserSendManagerController;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.UserSendConfig;
import com.brabelor.fast.systemmanager.support.msgmanager.vo.UpdateDataByUserPostVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

public class UserSendManagerControllerImpl extends AbstractBaseServiceBusController<UserSendConfig, IUserSendManagerService> implements IUserSendManagerController {

	@Override
	public RestfulQueryResult<UserSendConfig> queryDataByUserPost(UserSendConfig condObj) {
		return queryResToT(getService().queryDataByUserPost(condObj));
	}

	@Override
	public RestfulQueryResult<UserSendConfig> queryDataByMsgType(UserSendConfig condObj) {
		return queryResToT(getService().queryDataByMsgType(condObj));
	}

	@Override
	public String updateDataByUserPost(UpdateDataByUserPostVo vo) {
		// vo must be non-null; its data list and condition list go to the service as two separate
		// BasePojo lists, data first.
		return getService().updateDataByUserPost(castToBasePojoList(vo.getDataList()), castToBasePojoList(vo.getCondList()));
	}
	
	@Override
	public UserSendConfig checkHaveRighttoSendMsg(String userCode,String msgType) {
		// The cast means the service must return a UserSendConfig or null.
		return (UserSendConfig) getService().checkHaveRighttoSendMsg(userCode,msgType);
	}

}
