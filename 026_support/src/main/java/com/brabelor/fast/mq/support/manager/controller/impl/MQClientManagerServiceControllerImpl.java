/*
 * Exposes shutdownAll for a bundle by passing the bundle name unchanged to the service supplied by
 * the framework's base controller.
 */
package com.brabelor.fast.mq.support.manager.controller.impl;

import com.brabelor.framework.api.msgcenter.IMQClientManagerService;
import com.brabelor.framework.api.msgcenter.controller.IMQClientManagerController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class MQClientManagerServiceControllerImpl extends AbstractBaseController<IMQClientManagerService> implements IMQClientManagerController {
	
	@Override
	public void shutdownAll(String bundle) {
		this.getService().shutdownAll(bundle);
	}
}
