/*
 * JAX-RS interface exposing IFunDataService over HTTP, typed on it through IBaseController: every
 * method is a POST under its own path producing UTF-8 JSON, and most read a JSON body. The
 * RestfulClient annotation names the service id, product line, implementing class and service
 * interface. Where the service returns a caller-typed pojo or list, the endpoint returns SysFun or
 * a SysFun list, and QueryRes results come back as RestfulQueryResult<SysFun>.
 */
package com.brabelor.framework.api.dataservice.controller;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the fun data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.sysfun.service.impl.FunDataService", interfaceClass = IFunDataService.class, productLine = ProductLine.FAST)
public interface IFunDataController extends IBaseController<IFunDataService> {

	/**
	 * Takes no body though it declares a JSON Consumes; throws Exception like the service method.
	 */
	@POST
	@Path("/getFunListRightManage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getFunListRightManage() throws Exception;

	/**
	 * Returns the rights-management list wrapped as RestfulQueryResult rather than the service's
	 * QueryRes.
	 */
	@POST
	@Path("/getFunListRightManageRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getFunListRightManageRes() throws Exception;

	/**
	 * Declares no checked exception, while the matching service method throws ServiceException.
	 */
	@POST
	@Path("/getReportListByUserAndPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getReportListByUserAndPost();

	/**
	 * The only method here taking form-encoded input: userCode and postCode come from form fields,
	 * not a JSON body.
	 */
	@POST
	@Path("/getReportListByUserAndPosts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<SysFun> getReportListByUserAndPosts(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode);

	@POST
	@Path("/getReportFromView")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getReportFromView();

	@POST
	@Path("/getAllStartedFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getAllStartedFun();

	/**
	 * The map-taking overload of getAllStartedFun needs a separate path, /getAllStartedFun2,
	 * because both are POSTs with the same media types; the map is read from the JSON body.
	 */
	@POST
	@Path("/getAllStartedFun2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getAllStartedFun(HashMap<String, Object> paraMap);

	/**
	 * The codes array is read from the JSON body as a whole.
	 */
	@POST
	@Path("/getDataListByCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getDataListByCodes(String[] codes) throws Exception;

	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	/**
	 * Overload of getKeyConvertMap given the key list as a JSON array body, routed to
	 * /getKeyConvertMap2 for the same reason as /getAllStartedFun2.
	 */
	@POST
	@Path("/getKeyConvertMap2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getDataList() throws ServiceException;

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getDataListRes() throws ServiceException;

	/**
	 * The single String parameter is the request body, so the code arrives as the body text.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SysFun getDataByCode(String dataCode) throws ServiceException;

	/**
	 * Same shape as getDataByCode; the parameter is named pojoCode here but key in the service.
	 */
	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SysFun getPojoByCode(String pojoCode) throws ServiceException;

	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getDataListByTypes(String[] types) throws ServiceException;

	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getQueryResByTypes(String[] types) throws ServiceException;

	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getDataListByKeys(String[] keys) throws ServiceException;

	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getQueryResByKeys(String[] keys) throws ServiceException;

	/**
	 * Declares no checked exception, matching the service's updateByTimestamp; the timestamp is
	 * the body text.
	 */
	@POST
	@Path("/updateByTimestamp")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	CacheData updateByTimestamp(String timestamp);

	/**
	 * All ids arrive as a single String body, not an array, matching the service signature.
	 */
	@POST
	@Path("/queryByIds")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> queryByIds(String ids);
}
