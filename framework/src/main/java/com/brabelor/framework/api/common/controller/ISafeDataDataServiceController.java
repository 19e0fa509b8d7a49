/*
 * Exposes the safe-data service over REST: each method is a JSON POST endpoint under an empty root
 * path. @RestfulClient names the service and implementing class that back it, with
 * ISafeDataDataService as the interface. The methods mirror that interface, though here
 * getDataByCode returns SafeData and getDataListRes a RestfulQueryResult, where the service gives
 * Object and QueryRes.
 */
package com.brabelor.framework.api.common.controller;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the safe data data service service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.safedata.service.impl.SafeDataDataService", interfaceClass = ISafeDataDataService.class, productLine = ProductLine.FAST)
public interface ISafeDataDataServiceController extends IBaseController<ISafeDataDataService> {

	/**
	 * Reads also use POST, and a single unannotated String argument is taken as the JSON request
	 * body.
	 */
	@POST
	@Path("/getByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SafeData getByFunCode(String funCode);

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SafeData> getDataList() throws ServiceException;

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SafeData> getDataListRes() throws ServiceException;

	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SafeData getDataByCode(String dataCode) throws ServiceException;

	/**
	 * Returns CacheData rather than SafeData, the only method here with that result.
	 */
	@POST
	@Path("/updateByTimestamp")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	CacheData updateByTimestamp(String timestamp);

	/**
	 * All the ids come in one String, and the list holds the SafeData the service finds for them.
	 */
	@POST
	@Path("/queryByIds")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SafeData> queryByIds(String ids);
}
