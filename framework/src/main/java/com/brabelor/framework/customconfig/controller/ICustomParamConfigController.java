/*
 * Declares the JSON-over-POST endpoints for custom parameter settings, which RestfulClient routes
 * to the named implementation of ICustomParamConfigService. It exposes only the read and delete
 * operations of that service; insert and updateById have no endpoint in this interface.
 */
package com.brabelor.framework.customconfig.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.customconfig.pojo.CustomParamConfigPojo;
import com.brabelor.framework.customconfig.service.ICustomParamConfigService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the custom param config service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.customconfig.service.CustomParamConfigServiceImpl", interfaceClass = ICustomParamConfigService.class, productLine = ProductLine.FAST)
public interface ICustomParamConfigController extends IBaseController<ICustomParamConfigService> {

	/**
	 * The service's QueryRes reaches the client typed as RestfulQueryResult of
	 * CustomParamConfigPojo.
	 */
	@POST
	@Path("/loadConfigedParamsByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<CustomParamConfigPojo> loadConfigedParamsByFunCode(String funCode);

	/**
	 * The parameter name is the whole JSON body, and the value comes back as a plain string.
	 */
	@POST
	@Path("/querySpecParamValueByName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String querySpecParamValueByName(String paramName);

	@POST
	@Path("/queryAllConfigedParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<CustomParamConfigPojo> queryAllConfigedParams();

	/**
	 * Here the list is typed as CustomParamConfigPojo, while the service's doDeleteByIds takes a
	 * list of BasePojo.
	 */
	@POST
	@Path("/doDeleteByIds")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String doDeleteByIds(List<CustomParamConfigPojo> pojoList);
}
