/*
 * Forwards OT day queries and saves to IAutomaticOTDayService and lets any Exception the service
 * throws reach the caller unchanged.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.OTDayVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOTDayService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticOTDayServiceController;
import com.brabelor.fast.task.support.automatic.vo.AutomaticOTDayVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

 public class AutomaticOTDayServiceControllerImpl extends AbstractBaseServiceBusController<OTDayVo,IAutomaticOTDayService> implements IAutomaticOTDayServiceController {

	@Override
	public List<OTDayVo> queryAllOTDayGroup() throws Exception {
		return this.getService().queryAllOTDayGroup();
	}

	@Override
	public OTDayVo queryById(String id) throws Exception {
		return this.getService().queryById(id);
	}

	@Override
	public String saveAllOTDayInfo(AutomaticOTDayVo vo) throws Exception {
		// The VO's three lists are passed in the order insert, update, delete, and the service
		// decides how a null or empty list is treated.
		return this.getService().saveAllOTDayInfo(vo.getInsertList(), vo.getUpdateList(), vo.getDeleteList());
	}
}
