/*
 * Exposes the custom parameter configuration operations by delegating each call to the service
 * obtained from the inherited getService. It adapts types on the way: query results are wrapped
 * into a RestfulQueryResult, and typed pojos are widened to BasePojo for deletion.
 */
package com.brabelor.fast.systemmanager.customconfig.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.customconfig.controller.ICustomParamConfigController;
import com.brabelor.framework.customconfig.pojo.CustomParamConfigPojo;
import com.brabelor.framework.customconfig.service.ICustomParamConfigService;

import java.util.List;

public class CustomParamConfigControllerImpl extends AbstractBaseServiceBusController<CustomParamConfigPojo, 
		ICustomParamConfigService> implements ICustomParamConfigController {

	@Override
	public RestfulQueryResult<CustomParamConfigPojo> loadConfigedParamsByFunCode(String funCode) {
		// The service returns rows as a plain list, and the inherited queryResToT converts it into
		// the typed REST result.
		return queryResToT(getService().loadConfigedParamsByFunCode(funCode));
	}

	@Override
	public String querySpecParamValueByName(String paramName) {
		return getService().querySpecParamValueByName(paramName);
	}

	@Override
	public List<CustomParamConfigPojo> queryAllConfigedParams() {
		return getService().queryAllConfigedParams();
	}
	
	@Override
	public String doDeleteByIds(List<CustomParamConfigPojo> pojoList) {		
		// The service's delete accepts BasePojo items, so the typed list is converted first.
		return getService().doDeleteByIds(this.castToBasePojoList(pojoList));
	}

}
