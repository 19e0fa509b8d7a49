/*
 * Exposes the dimension copy service as a controller: each method gets the service from the base
 * controller and passes the call through, so every result is whatever that service returns.
 */
package com.brabelor.fast.task.automatic.process.dimension.service.controller.impl;

import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionCopyService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessDimensionCopyServiceController;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.List;

/**
 * ClassName: AutomaticProcessDimensionCopyServiceControllerImpl <br/>
 * 组合复制服务实现
 */
public class AutomaticProcessDimensionCopyServiceControllerImpl extends AbstractBaseController<IAutomaticProcessDimensionCopyService> implements IAutomaticProcessDimensionCopyServiceController{

	@Override
	public List<Port> getDataList() {
		return getService().getDataList();
	}

	@Override
	public RestfulQueryResult<Port> getDataListRes() {
		// The service returns a raw query result, and queryResToT from the base controller turns
		// it into a typed result of Port records.
		return queryResToT(getService().getDataListRes(), Port.class);
	}

	@Override
	public Port getDataByCode(String dataCode) {
		return getService().getDataByCode(dataCode);
	}

}
