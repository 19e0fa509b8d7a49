/*
 * Offers two POST routes over task execution results: a read of the AutoTaskExeResult rows for one
 * process instance, and a forced completion driven by a request object. Unlike the entity-typed
 * controllers, it extends IBaseController with only the service type.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMonitorService;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticMonitorServiceControllerVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticMonitorService, served by AutomaticMonitorServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.exeResult.service.impl.AutomaticMonitorService", interfaceClass = IAutomaticMonitorService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticMonitorService")
public interface IAutomaticMonitorServiceController extends IBaseController<IAutomaticMonitorService> {

	/**
	 * The instance id is the raw request body bound to a String, not a form field, so it must be
	 * sent as the entity.
	 */
	@POST
	@Path("/queryTaskExeResultListByProcInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskExeResult> queryTaskExeResultListByProcInstId(String procInstId);

	/**
	 * All inputs travel inside one IAutomaticMonitorServiceControllerVo deserialized from the JSON
	 * body. The outcome is returned as a String.
	 */
	@POST
	@Path("/forceCompleteDataImpInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String forceCompleteDataImpInterface(IAutomaticMonitorServiceControllerVo vo);
}
