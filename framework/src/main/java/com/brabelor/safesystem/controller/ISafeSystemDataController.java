/*
 * Exposes the safe system data service over REST. Each method is a POST at its own path, takes and
 * returns JSON in UTF-8, and matches a method of ISafeSystemDataService. The RestfulClient
 * annotation names the service id, implementing class, interface and product line, and
 * IBaseController is typed to that service interface. Where the service returns Object, the
 * controller declares SafeSystem; where it returns QueryRes, the controller declares
 * RestfulQueryResult of SafeSystem.
 */
package com.brabelor.safesystem.controller;

import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.safesystem.service.ISafeSystemDataService;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the safe system data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.safesys.service.impl.SafeSystemDataService", interfaceClass = ISafeSystemDataService.class, productLine = ProductLine.FAST)
public interface ISafeSystemDataController extends IBaseController<ISafeSystemDataService> {

	/**
	 * Declares the broad Exception, while every other method here declares ServiceException.
	 */
	@POST
	@Path("/getSafeSystemByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SafeSystem getSafeSystemByType(String type) throws Exception;

	/**
	 * The service's getPojoByCode returns Object, but here the JSON answer is declared as
	 * SafeSystem.
	 */
	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SafeSystem getPojoByCode(String pojoCode) throws ServiceException;

	/**
	 * The unannotated array parameter is read from the JSON request body, as JAX-RS does for an
	 * entity parameter.
	 */
	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SafeSystem> getDataListByTypes(String[] types) throws ServiceException;

	/**
	 * Wraps the service's QueryRes answer as a RestfulQueryResult of SafeSystem; getQueryResByKeys
	 * and getDataListRes do the same.
	 */
	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SafeSystem> getQueryResByTypes(String[] types) throws ServiceException;

	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SafeSystem> getDataListByKeys(String[] keys) throws ServiceException;

	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SafeSystem> getQueryResByKeys(String[] keys) throws ServiceException;

	/**
	 * This POST takes no body parameter.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SafeSystem> getDataList() throws ServiceException;

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SafeSystem> getDataListRes() throws ServiceException;

	/**
	 * As with getPojoByCode, the service returns Object and the controller declares SafeSystem.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SafeSystem getDataByCode(String dataCode) throws ServiceException;

	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	/**
	 * The key-list overload is mapped to /getKeyConvertMap2, so the two getKeyConvertMap overloads
	 * have separate paths. The key list is sent as the JSON body.
	 */
	@POST
	@Path("/getKeyConvertMap2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;
}
