/*
 * Mirrors the lookups of IElecSealFileDataService as JSON POST endpoints, and fixes each result to
 * ElecSealFile where the service declares a generic BasePojo type. Three of the lookups come in
 * pairs: one form answers a plain list and the other a RestfulQueryResult, where the service
 * answers QueryRes. Every method here declares ServiceException.
 */
package com.brabelor.platform.support.seal.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.seal.pojo.ElecSealFile;
import com.brabelor.platform.support.seal.service.IElecSealFileDataService;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the elec seal file data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.seal.service.impl.ElecSealFileDataService", interfaceClass = IElecSealFileDataService.class, productLine = ProductLine.FAST)
public interface IElecSealFileDataController extends IBaseController<IElecSealFileDataService> {

	/**
	 * Takes no body and answers a list of ElecSealFile.
	 */
	@POST
	@Path("/getElecSealRightDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ElecSealFile> getElecSealRightDataList() throws ServiceException;

	/**
	 * The pojo code is the whole JSON body, and the answer is one ElecSealFile.
	 */
	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ElecSealFile getPojoByCode(String pojoCode) throws ServiceException;

	/**
	 * The body is a JSON array of type strings. This is the list form of the lookup paired with
	 * /getQueryResByTypes.
	 */
	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ElecSealFile> getDataListByTypes(String[] signTypes) throws ServiceException;

	/**
	 * The query-result form of /getDataListByTypes, taking the same array body.
	 */
	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<ElecSealFile> getQueryResByTypes(String[] signTypes) throws ServiceException;

	/**
	 * The body is a JSON array of keys, and the answer is a plain list.
	 */
	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ElecSealFile> getDataListByKeys(String[] pks) throws ServiceException;

	/**
	 * The query-result form of /getDataListByKeys, taking the same array body.
	 */
	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<ElecSealFile> getQueryResByKeys(String[] pks) throws ServiceException;

	/**
	 * Takes no body. This is the list form paired with /getDataListRes.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ElecSealFile> getDataList() throws ServiceException;

	/**
	 * The query-result form of /getDataList, also with no body.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<ElecSealFile> getDataListRes() throws ServiceException;

	/**
	 * A single lookup by data code, sitting beside /getPojoByCode, which takes a pojo code.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ElecSealFile getDataByCode(String dataCode) throws ServiceException;

	/**
	 * Takes no body and answers a string-to-string map.
	 */
	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	/**
	 * An overload of getKeyConvertMap kept apart by its path, /getKeyConvertMap2. Its body is a
	 * JSON list of field names, which the service signature calls listKey.
	 */
	@POST
	@Path("/getKeyConvertMap2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> fields) throws ServiceException;
}
