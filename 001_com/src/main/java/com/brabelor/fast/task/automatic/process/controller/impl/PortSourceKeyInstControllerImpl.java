/*
 * Manages PortSourceKeyInst rows through IPortSourceKeyInstService by adding a batch, deleting by
 * source key status records or by ids, and querying by source key. Every call is forwarded
 * unchanged and returns whatever the service returns.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyInst;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyInstService;
import com.brabelor.fast.task.support.automatic.service.controller.IPortSourceKeyInstController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class PortSourceKeyInstControllerImpl extends
		AbstractBaseServiceBusController<PortSourceKeyInst, IPortSourceKeyInstService>
		implements IPortSourceKeyInstController {

	@Override
	public String addSourceKeyInstInfo(List<PortSourceKeyInst> instInfoList) {
		return this.getService().addSourceKeyInstInfo(instInfoList);
	}

	@Override
	public String deleteBySourceKey(List<PortSourceKeyStatus> sourKeyList) {
		// Deletion here is driven by PortSourceKeyStatus objects, not by instance ids, so use
		// deleteByIds to remove specific instance rows.
		return this.getService().deleteBySourceKey(sourKeyList);
	}

	@Override
	public List<PortSourceKeyInst> queryBySourceKey(String sourceKey) {
		return this.getService().queryBySourceKey(sourceKey);
	}

	@Override
	public void deleteByIds(List<String> ids) {
		// Unlike the other write methods, this one returns nothing, so the caller gets no result
		// string back.
		this.getService().deleteByIds(ids);
	}

}
