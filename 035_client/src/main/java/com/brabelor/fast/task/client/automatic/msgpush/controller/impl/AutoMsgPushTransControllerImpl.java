/*
 * A REST controller that passes each call to the IAutoMsgPushTransService obtained from the base
 * controller. It unpacks the fields of AutoMsgPushTransVo into separate service arguments.
 */
package com.brabelor.fast.task.client.automatic.msgpush.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutoMsgPushTransController;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPushTransService;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgPushTransVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.Set;

public class AutoMsgPushTransControllerImpl extends AbstractBaseController<IAutoMsgPushTransService> implements IAutoMsgPushTransController {

	@Override
	public Set<QueryParam> getQueryPramByFuncode(String funCode) {
		// The service's result is returned unchanged.
		return this.getService().getQueryPramByFuncode(funCode);
	}

	@Override
	public void sendMessage(AutoMsgPushTransVo autoMsgPushTransVo) {
		// The query param, base pojos and message type are taken from the transfer object and
		// forwarded in that order.
		this.getService().sendMessage(autoMsgPushTransVo.getQueryParam(), autoMsgPushTransVo.getBasePojos(), autoMsgPushTransVo.getMsgType());
	}

	@Override
	public void sendFronLog(AutoMsgPushTransVo autoMsgPushTransVo) {
		 // The process task, new process instance and records are forwarded to the service.
		 this.getService().sendFronLog(autoMsgPushTransVo.getAutoProcessTask(), autoMsgPushTransVo.getNewProcessInstance(), autoMsgPushTransVo.getRecords());
	}	
}
