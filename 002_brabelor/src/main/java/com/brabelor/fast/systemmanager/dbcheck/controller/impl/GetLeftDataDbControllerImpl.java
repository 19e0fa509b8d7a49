/*
 * Exposes a single query that hands the parameter map to the service's GetAllData and wraps the
 * result as a RestfulQueryResult of CheckPoint.
 */
package com.brabelor.fast.systemmanager.dbcheck.controller.impl;

import com.brabelor.fast.systemmanager.support.dbcheck.controller.IGetLeftDataDbController;
import com.brabelor.fast.systemmanager.support.dbcheck.pojo.CheckPoint;
import com.brabelor.fast.systemmanager.support.dbcheck.service.IGetLeftDataDbService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;

public class GetLeftDataDbControllerImpl extends AbstractBaseServiceBusController<CheckPoint, IGetLeftDataDbService> implements  IGetLeftDataDbController {

	@Override
	public RestfulQueryResult<CheckPoint> GetAllData(HashMap<String, Object> paraDict) throws Exception {

		return queryResToT(getService().GetAllData(paraDict));
	}
}
