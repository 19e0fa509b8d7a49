/*
 * Declares the FTP configuration lookups of IFtpCfgDataService as POST endpoints under the root
 * path. Each takes its argument as the UTF-8 JSON request body and answers JSON. @RestfulClient
 * names the implementing class, the interface, service id osgi-fast and the FAST product line for
 * these calls. List lookups come in two forms: a plain list, and the same data wrapped in
 * RestfulQueryResult.
 */
package com.brabelor.fast.systemmanager.resource.ftp.controller;

import com.brabelor.fast.systemmanager.support.resource.ftp.pojo.FtpCfg;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.service.IFtpCfgDataService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the ftp cfg data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.resource.ftp.service.impl.FtpCfgDataService", interfaceClass = IFtpCfgDataService.class, productLine = ProductLine.FAST)
public interface IFtpCfgDataController extends IBaseController<IFtpCfgDataService> {

	/**
	 * The request body is the configuration's code; one FtpCfg is answered.
	 */
	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FtpCfg getPojoByCode(String pojoCode) throws ServiceException;

	/**
	 * The body is a JSON array of types; the matching configurations are answered as a list.
	 */
	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FtpCfg> getDataListByTypes(String[] types) throws ServiceException;

	/**
	 * Same type filter as getDataListByTypes, answered inside a RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<FtpCfg> getQueryResByTypes(String[] types) throws ServiceException;

	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FtpCfg> getDataListByKeys(String[] keys) throws ServiceException;

	/**
	 * Same key filter as getDataListByKeys, wrapped in a RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<FtpCfg> getQueryResByKeys(String[] keys) throws ServiceException;

	/**
	 * Takes no argument; the service's full list is answered.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FtpCfg> getDataList() throws ServiceException;

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<FtpCfg> getDataListRes() throws ServiceException;

	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FtpCfg getDataByCode(String dataCode) throws ServiceException;
}
