/*
 * Looks up port source keys by database link through IPortSourceKeyService, either as full
 * PortSourceKey records or, in queryKeyByDbLink, as the key strings alone.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKey;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyService;
import com.brabelor.fast.task.support.automatic.service.controller.IPortSourceKeyController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class PortSourceKeyControllerImpl extends AbstractBaseController<IPortSourceKeyService> implements IPortSourceKeyController{

	@Override
	public List<PortSourceKey> queryPortSourceKeyByDbLink(String dbLink) {
		
		// The dbLink value is forwarded without validation, so what an unknown or null link yields
		// depends on the service.
		return this.getService().queryPortSourceKeyByDbLink(dbLink);
	}
	
	@Override
	public List<String> queryKeyByDbLink(String dbLink) {
		
		return this.getService().queryKeyByDbLink(dbLink);
	}

}
