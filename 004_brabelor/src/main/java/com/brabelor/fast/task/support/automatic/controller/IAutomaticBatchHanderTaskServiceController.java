/*
 * Declares four POST query routes on top of the base service-bus controller typed to
 * BatchHanderTask. Each takes the same AutomaticBatchHanderTaskVo as its JSON body and returns a
 * RestfulQueryResult of BatchHanderTask; the routes differ only in path and service method.
 * @RestfulClient ties them to the named implementation on the automatic product line.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.BatchHanderTask;
import com.brabelor.fast.task.support.automatic.service.IAutomaticBatchHanderTaskService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticBatchHanderTaskVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticBatchHanderTaskService, served by AutomaticBatchHanderTaskServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.batchtask.service.impl.AutomaticBatchHanderTaskService", interfaceClass = IAutomaticBatchHanderTaskService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticBatchHanderTaskService")
public interface IAutomaticBatchHanderTaskServiceController extends IBaseServiceBusController<BatchHanderTask, IAutomaticBatchHanderTaskService> {

	/**
	 * The type and status variants share the VO; which VO fields each one reads is left to the
	 * service.
	 */
	@POST
	@Path("/queryByCondition4Type")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BatchHanderTask> queryByCondition4Type(AutomaticBatchHanderTaskVo vo);

	@POST
	@Path("/queryByCondition4Status")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BatchHanderTask> queryByCondition4Status(AutomaticBatchHanderTaskVo vo);

	/**
	 * The route is /queryByCondition2 although the Java method is queryByCondition, so clients
	 * must post to the route, not to the method name.
	 */
	@POST
	@Path("/queryByCondition2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BatchHanderTask> queryByCondition(AutomaticBatchHanderTaskVo vo);

	/**
	 * This route takes the same VO again, posted to /queryByParam.
	 */
	@POST
	@Path("/queryByParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BatchHanderTask> queryByParam(AutomaticBatchHanderTaskVo vo);
}
