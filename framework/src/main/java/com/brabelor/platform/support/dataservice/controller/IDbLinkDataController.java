/*
 * Exposes nine POST operations over UTF-8 JSON that return DbLink data and are bound by
 * @RestfulClient to the named implementation and IDbLinkDataService. Two of them select by a
 * dbMark string; the rest follow a getDataList / getDataListRes / by-code / by-types / by-keys
 * pattern. Every single argument is read whole from the JSON request body.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.service.IDbLinkDataService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the db link data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.resource.dblink.service.impl.DbLinkDataService", interfaceClass = IDbLinkDataService.class, productLine = ProductLine.FAST)
public interface IDbLinkDataController extends IBaseController<IDbLinkDataService> {

	/**
	 * dbMark is the JSON request body. Returns a single DbLink and, like getLinksLikeDBMark,
	 * declares no checked exception.
	 */
	@POST
	@Path("/getLinkByDBMark")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DbLink getLinkByDBMark(String dbMark);

	/**
	 * Takes the same dbMark input as getLinkByDBMark but returns a list of DbLink rather than one.
	 */
	@POST
	@Path("/getLinksLikeDBMark")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DbLink> getLinksLikeDBMark(String dbMark);

	/**
	 * pojoCode is bound from the request body, and a single DbLink is returned.
	 */
	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DbLink getPojoByCode(String pojoCode) throws ServiceException;

	/**
	 * The body must be a JSON array of strings, bound to types. Results come back as a bare List.
	 */
	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DbLink> getDataListByTypes(String[] types) throws ServiceException;

	/**
	 * Takes the same string-array body as getDataListByTypes and wraps the DbLink results in
	 * RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DbLink> getQueryResByTypes(String[] types) throws ServiceException;

	/**
	 * keys is read as a JSON string array from the body. No RestfulQueryResult counterpart for
	 * keys is declared in this interface.
	 */
	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DbLink> getDataListByKeys(String[] keys) throws ServiceException;

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DbLink> getDataList() throws ServiceException;

	/**
	 * Returns the DbLink element type of getDataList, wrapped in RestfulQueryResult.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DbLink> getDataListRes() throws ServiceException;

	/**
	 * dataCode is the whole JSON request body, and one DbLink is returned.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DbLink getDataByCode(String dataCode) throws ServiceException;
}
