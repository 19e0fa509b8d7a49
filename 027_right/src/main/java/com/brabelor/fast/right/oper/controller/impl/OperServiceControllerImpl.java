package com.brabelor.fast.right.oper.controller.impl;

import com.brabelor.fast.right.support.oper.controller.IOperServiceController;
import com.brabelor.fast.right.support.oper.pojo.Oper;
import com.brabelor.fast.right.support.oper.service.IOperService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

/**
 * 操作组管理
 */
public class OperServiceControllerImpl extends
		AbstractBaseServiceBusController<Oper, IOperService> implements
		IOperServiceController {
}
