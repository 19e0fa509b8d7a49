/*
 * Exposes the dynamic check rule data service as POST endpoints, each reading its argument as the
 * JSON body. It extends IBaseController, which is typed only by the data service, not the
 * pojo-and-service base of the service controllers. Several reads come in pairs, a plain List and
 * a RestfulQueryResult wrapping the same rows.
 */
package com.brabelor.fast.document.support.config.controller;

import com.brabelor.fast.document.support.config.dataservice.IDocumentDynamicCheckRuleDataService;
import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST face of IDocumentDynamicCheckRuleDataService. The two getKeyConvertMap overloads need two paths: the one by codes is
 * published as /getKeyConvertMapByKeys.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.document.config.service.impl.DocumentDynamicCheckRuleDataService", interfaceClass = IDocumentDynamicCheckRuleDataService.class, productLine = ProductLine.FAST, serviceMapId = "IDocumentDynamicCheckRuleDataService")
public interface IDocumentDynamicCheckRuleDataServiceController extends IBaseController<IDocumentDynamicCheckRuleDataService> {

	/**
	 * The only method here declared to throw Exception rather than ServiceException. For one
	 * function code it maps each service id to its name, leaving out rows of other codes.
	 */
	@POST
	@Path("/getShortDataMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getShortDataMap(String key) throws Exception;

	/**
	 * No argument: covers every rule, so names of every function code appear.
	 */
	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	/**
	 * The codes arrive as a JSON array.
	 */
	@POST
	@Path("/getKeyConvertMapByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> keyCodes) throws ServiceException;

	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DocDynamicCheckRule getPojoByCode(String key) throws ServiceException;

	/**
	 * Filters by function code; in the dynamic rule test one type, usermanage, yields two rows.
	 */
	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DocDynamicCheckRule> getDataListByTypes(String[] types) throws ServiceException;

	/**
	 * Same filter as getDataListByTypes, with the rows wrapped in RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DocDynamicCheckRule> getQueryResByTypes(String[] types) throws ServiceException;

	/**
	 * Takes an array of keys in place of types; compare getDataListByTypes for filtering by type.
	 */
	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DocDynamicCheckRule> getDataListByKeys(String[] keys) throws ServiceException;

	/**
	 * Same rows as getDataListByKeys, wrapped in RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DocDynamicCheckRule> getQueryResByKeys(String[] keys) throws ServiceException;

	/**
	 * Unfiltered; the dynamic rule test sees all three seeded rows, including one with a null
	 * flag.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DocDynamicCheckRule> getDataList() throws ServiceException;

	/**
	 * The same rows as getDataList inside a RestfulQueryResult, read back with getDataList().
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DocDynamicCheckRule> getDataListRes() throws ServiceException;

	/**
	 * One code in, one rule out; getPojoByCode has the same shape.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DocDynamicCheckRule getDataByCode(String dataCode) throws ServiceException;
}
