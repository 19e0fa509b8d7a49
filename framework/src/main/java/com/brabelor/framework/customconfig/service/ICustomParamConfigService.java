/*
 * Declares the custom parameter operations: inserting, updating and deleting lists of pojos,
 * loading one function's parameters, listing all, and reading one value by name. The write methods
 * take lists of BasePojo, so their signatures accept any BasePojo subclass.
 */
package com.brabelor.framework.customconfig.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.customconfig.pojo.CustomParamConfigPojo;
import java.util.List;

/** The custom param config service (implemented by the system manager bundle). */
public interface ICustomParamConfigService extends IServiceBus {

	String insert(List<BasePojo> pojoList);

	String updateById(List<BasePojo> pojoList);

	QueryRes loadConfigedParamsByFunCode(String funCode);

	String doDeleteByIds(List<BasePojo> pojoList);

	List<CustomParamConfigPojo> queryAllConfigedParams();

	String querySpecParamValueByName(String paramName);
}
