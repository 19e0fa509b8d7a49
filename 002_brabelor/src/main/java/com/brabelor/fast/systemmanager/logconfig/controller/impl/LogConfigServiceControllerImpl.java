/*
 * Controller for log configuration; its operations on SafeSystem records all come from
 * AbstractBaseServiceBusController, bound to ILogConfigService.
 */
package com.brabelor.fast.systemmanager.logconfig.controller.impl;

import com.brabelor.fast.systemmanager.logconfig.controller.ILogConfigController;
import com.brabelor.fast.systemmanager.logconfig.service.ILogConfigService;
import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class LogConfigServiceControllerImpl extends AbstractBaseServiceBusController<SafeSystem,ILogConfigService> implements ILogConfigController {
	
}
