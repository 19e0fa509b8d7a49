/*
 * Declares the REST endpoints for listing, downloading and deleting application log files, each a
 * POST that takes and returns JSON in UTF-8. The interface has no body of its own: @RestfulClient
 * names IDownLogService and its implementing class under serviceId osgi-fast, and IBaseController
 * is typed on that same service.
 */
package com.brabelor.fast.systemmanager.support.downLog.controller;

import com.brabelor.fast.systemmanager.support.downLog.pojo.DownLog;
import com.brabelor.fast.systemmanager.support.downLog.service.IDownLogService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.downLog.service.impl.DownLogService", interfaceClass=IDownLogService.class, productLine=ProductLine.FAST, serviceMapId="IDownLogService", menuId="")
public interface IDownLogController extends IBaseController<IDownLogService> {

	/**
	 * The query date arrives as a plain String, not a date type, and the matching DownLog rows
	 * come back wrapped in a RestfulQueryResult.
	 */
	@POST
	@Path("/queryApplicationLog")
	RestfulQueryResult<DownLog> queryApplicationLog(String queryDate);

	@POST
	@Path("/downApplicationLog")
	String downApplicationLog(List<String> logFileList);

	@POST
	@Path("/deleteApplicationLog")
	String deleteApplicationLog();

	@POST
	@Path("/deleteApplicationLog")
	String deleteApplicationLog(String fileName);

	@POST
	@Path("/removeLogFiles")
	String removeLogFiles(List<String> list);
}
