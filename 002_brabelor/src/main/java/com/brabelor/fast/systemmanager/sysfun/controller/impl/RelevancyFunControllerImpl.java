/*
 * Binds the RelevancyFun pojo and its service to the generic service-bus controller; since the
 * class body is empty, all behavior comes from AbstractBaseServiceBusController.
 */
package com.brabelor.fast.systemmanager.sysfun.controller.impl;

import com.brabelor.fast.systemmanager.support.sysfun.controller.IRelevancyFunController;
import com.brabelor.fast.systemmanager.support.sysfun.pojo.RelevancyFun;
import com.brabelor.fast.systemmanager.support.sysfun.service.IRelevancyFunService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class RelevancyFunControllerImpl
  
  extends AbstractBaseServiceBusController<RelevancyFun, IRelevancyFunService>
  implements IRelevancyFunController
{}
