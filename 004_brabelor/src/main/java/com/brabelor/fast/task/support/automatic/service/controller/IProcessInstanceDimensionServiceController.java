/*
 * Declares two JAX-RS POST routes for reading ProcessInstanceDimension records, both under an
 * empty root path with UTF-8 JSON replies. One route takes a query Vo and the other takes an
 * instance id, and each binds its whole JSON body to that parameter. The interface extends
 * IBaseServiceBusController with ProcessInstanceDimension as its entity type.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceDimension;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceDimensionService;
import com.brabelor.fast.task.support.automatic.vo.IProcessInstanceDimensionServiceControllerVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IProcessInstanceDimensionService, served by ProcessInstanceDimensionServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.instance.service.impl.ProcessInstanceDimensionService", interfaceClass = IProcessInstanceDimensionService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IProcessInstanceDimensionService")
public interface IProcessInstanceDimensionServiceController extends IBaseServiceBusController<ProcessInstanceDimension, IProcessInstanceDimensionService> {

	/**
	 * The route is /queryByCondition2, while the Java method is named queryByCondition, so HTTP
	 * callers must use the suffixed path.
	 */
	@POST
	@Path("/queryByCondition2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstanceDimension> queryByCondition(IProcessInstanceDimensionServiceControllerVo processInstanceDimensionServiceControllerVo);

	/**
	 * The instance id is the entire JSON body, and every matching dimension row comes back in the
	 * array.
	 */
	@POST
	@Path("/queryInstanceDimensionByInstanceId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstanceDimension> queryInstanceDimensionByInstanceId(String c_INSTANCE_ID);
}
