package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.service.IProcInstTaskStatusService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 任务实例状态操做接口(Controller)
 */
@Path("")
@RestfulClient(serviceId="osgi-automatic",impl="com.brabelor.fast.task.automatic.process.instance.service.impl.ProcInstTaskStatusService", interfaceClass=IProcInstTaskStatusService.class, productLine=ProductLine.AUTOMATIC, serviceMapId="IProcInstTaskStatusService")
public interface IProcInstTaskStatusController extends
		IBaseServiceBusController<AutoTaskExeResult, IProcInstTaskStatusService> {

	/**
	 * 更换任务的执行结果 为了满足任务的不同返回
	 * @param resultCode
	 * @param processInstanceId
	 * @param taskInstId
	 * @param processCode
	 * @param taskId
	 * @param resultMessage
	 */
	@POST
	@Path("/changeTaskResult")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	public void changeTaskResult(@FormParam("resultCode") String resultCode, @FormParam("processInstanceId") String processInstanceId,
			@FormParam("taskInstId") String taskInstId, @FormParam("processCode") String processCode, @FormParam("taskId") String taskId,  @FormParam("resultMessage") String resultMessage) ;

}
