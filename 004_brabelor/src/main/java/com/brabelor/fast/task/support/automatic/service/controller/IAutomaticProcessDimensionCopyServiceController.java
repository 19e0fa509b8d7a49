/*
 * Reads Port records over POST in three shapes: a plain list, the same kind of data wrapped in
 * RestfulQueryResult, and a single Port looked up by code. The interface extends IBaseController
 * typed only on IAutomaticProcessDimensionCopyService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionCopyService;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessDimensionCopyService, served by AutomaticProcessDimensionCopyServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.dimension.service.impl.AutomaticProcessDimensionCopyService", interfaceClass = IAutomaticProcessDimensionCopyService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessDimensionCopyService")
public interface IAutomaticProcessDimensionCopyServiceController extends IBaseController<IAutomaticProcessDimensionCopyService> {

	/**
	 * Declares no entity parameter and returns a bare JSON array of Port.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Port> getDataList();

	/**
	 * Returns a RestfulQueryResult of Port instead of a bare list, at its own path apart from
	 * getDataList.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<Port> getDataListRes();

	/**
	 * The code is the raw request body bound to a String, and one Port comes back.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Port getDataByCode(String dataCode);
}
