/*
 * Serves the send-type code-to-label map by forwarding both getKeyConvertMap calls to the
 * ICheckSendTypeService from the base controller, without holding state or changing the result.
 */
package com.brabelor.fast.systemmanager.msg.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.ICheckSendTypeController;
import com.brabelor.platform.support.dataservice.service.ICheckSendTypeService;

import java.util.HashMap;
import java.util.List;

public class CheckSendTypeControllerImpl extends AbstractBaseController<ICheckSendTypeService> implements ICheckSendTypeController { 
	

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException { 
		return getService().getKeyConvertMap();
	}

	/**
	 * The key list is passed on unchanged, and CheckSendTypeService returns all three entries
	 * regardless.
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return getService().getKeyConvertMap(listKey);
	}

	

}
