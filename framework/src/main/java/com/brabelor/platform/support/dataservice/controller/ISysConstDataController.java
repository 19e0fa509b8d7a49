/*
 * Declares two POST routes, both exchanging JSON, that return the key-convert maps of the sys
 * const data service. @RestfulClient links them to ISysConstDataService and its implementing
 * class.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.service.ISysConstDataService;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the sys const data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.sysconst.service.impl.SysConstDataService", interfaceClass = ISysConstDataService.class, productLine = ProductLine.FAST)
public interface ISysConstDataController extends IBaseController<ISysConstDataService> {

	/**
	 * Takes no input and returns the whole map.
	 */
	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	/**
	 * This Java overload gets its own path because two POST routes with the same path and media
	 * types could not be told apart. The JSON body is read as the list of keys.
	 */
	@POST
	@Path("/getKeyConvertMap2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;
}
