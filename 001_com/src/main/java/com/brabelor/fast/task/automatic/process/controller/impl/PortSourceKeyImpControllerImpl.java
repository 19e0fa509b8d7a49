/*
 * Returns the PortSourceKeyImp records that IPortSourceKeyImpService gives for a source key status
 * id. It forwards the id unchanged and adds no filtering or state of its own.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyImpService;
import com.brabelor.fast.task.support.automatic.service.controller.IPortSourceKeyImpController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class PortSourceKeyImpControllerImpl extends
		AbstractBaseServiceBusController<PortSourceKeyImp, IPortSourceKeyImpService>
		implements IPortSourceKeyImpController {

	@Override
	public List<PortSourceKeyImp> querySourceImpDone(String sourceKeyStatusId) {
		return this.getService().querySourceImpDone(sourceKeyStatusId);
	}

}
