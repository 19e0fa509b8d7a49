/*
 * Serves the read-flag code-to-label map by forwarding both getKeyConvertMap calls to the
 * ICheckReadFlagService that the base controller supplies. It returns that map untouched and keeps
 * no state.
 */
package com.brabelor.fast.systemmanager.msg.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.ICheckReadFlagController;
import com.brabelor.platform.support.dataservice.service.ICheckReadFlagService;

import java.util.HashMap;
import java.util.List;

/**
 * @describe  已读状态值转换为汉字配置
 */
public class CheckReadFlagControllerImpl extends AbstractBaseController<ICheckReadFlagService> implements ICheckReadFlagController { 
	

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException { 
		return getService().getKeyConvertMap();
	}

	/**
	 * The key list goes to the service as given, and CheckReadFlagService ignores it.
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return getService().getKeyConvertMap(listKey);
	}

	

}
