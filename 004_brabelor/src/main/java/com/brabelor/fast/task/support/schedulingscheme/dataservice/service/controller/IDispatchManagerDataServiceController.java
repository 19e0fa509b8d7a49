/*
 * Declares the POST lookup endpoints for DispatchPlan data. They cover code-to-value maps, a
 * single plan by code, lists by types or keys, all plans, the plans visible to a user, and
 * per-user plan information as String maps. @RestfulClient binds them to
 * IDispatchManagerDataService under service id osgi-automatic in the AUTOMATIC product line. Three
 * methods come in pairs that take the same input: one returns a plain List and the other a
 * RestfulQueryResult wrapper.
 */
package com.brabelor.fast.task.support.schedulingscheme.dataservice.service.controller;

import com.brabelor.fast.task.support.schedulingscheme.dataservice.pojo.DispatchPlan;
import com.brabelor.fast.task.support.schedulingscheme.dataservice.service.IDispatchManagerDataService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST face of IDispatchManagerDataService (the dispatch plans as lookup data). The two getKeyConvertMap
 * overloads need two paths: the one by codes is published as /getKeyConvertMapByKeys.
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.schedulingscheme.service.impl.DispatchManagerDataService", interfaceClass = IDispatchManagerDataService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IDispatchManagerDataService")
public interface IDispatchManagerDataServiceController extends IBaseController<IDispatchManagerDataService> {

	/**
	 * Takes no body but is still a POST, like every other endpoint here.
	 */
	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	@POST
	@Path("/getKeyConvertMapByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> keyCodes) throws ServiceException;

	/**
	 * getPojoByCode and getDataByCode below both take one String and return one DispatchPlan, each
	 * on its own path.
	 */
	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DispatchPlan getPojoByCode(String key) throws ServiceException;

	/**
	 * The types are posted as a JSON array of Strings; getQueryResByTypes takes the same array but
	 * wraps its answer in a RestfulQueryResult.
	 */
	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchPlan> getDataListByTypes(String[] types) throws ServiceException;

	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DispatchPlan> getQueryResByTypes(String[] types) throws ServiceException;

	/**
	 * getQueryResByKeys takes the same String array as this method but returns a
	 * RestfulQueryResult instead of a List.
	 */
	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchPlan> getDataListByKeys(String[] keys) throws ServiceException;

	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DispatchPlan> getQueryResByKeys(String[] keys) throws ServiceException;

	/**
	 * getDataListRes is the wrapped counterpart of this method and likewise takes no body.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchPlan> getDataList() throws ServiceException;

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DispatchPlan> getDataListRes() throws ServiceException;

	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DispatchPlan getDataByCode(String dataCode) throws ServiceException;

	/**
	 * The user code is posted as the bare JSON body.
	 */
	@POST
	@Path("/getAllDispatchPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchPlan> getAllDispatchPlan(String userCode) throws ServiceException;

	/**
	 * This is the only method here that declares a general Exception instead of ServiceException,
	 * and it returns String-to-String maps rather than DispatchPlan objects.
	 */
	@POST
	@Path("/getPlanInfoByUserAndPlanList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Map<String, String>> getPlanInfoByUserAndPlanList(String user) throws Exception;
}
