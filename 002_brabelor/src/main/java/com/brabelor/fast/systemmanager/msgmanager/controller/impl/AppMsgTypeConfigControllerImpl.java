/*
 * Exposes application message-type configuration by forwarding to IAppMsgTypeConfigService. The
 * base controller's castToListT turns the service's BasePojo list into AppMsgTypeConfig objects,
 * and castToBasePojoList converts the other way.
 */
package com.brabelor.fast.systemmanager.msgmanager.controller.impl;

import com.brabelor.fast.systemmanager.support.msgmanager.api.IAppMsgTypeConfigService;
import com.brabelor.fast.systemmanager.support.msgmanager.controller.IAppMsgTypeConfigController;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.AppMsgTypeConfig;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class AppMsgTypeConfigControllerImpl extends AbstractBaseServiceBusController<AppMsgTypeConfig, IAppMsgTypeConfigService> implements IAppMsgTypeConfigController {

	@Override
	public List<AppMsgTypeConfig> queryAllSysMsgType() {
		return castToListT(getService().queryAllSysMsgType());
	}

	@Override
	public String updateAppMsgTypeList(List<AppMsgTypeConfig> appList) {
		
		// The service's String reply is returned to the caller unchanged.
		return getService().updateAppMsgTypeList(castToBasePojoList(appList));
	}

}
