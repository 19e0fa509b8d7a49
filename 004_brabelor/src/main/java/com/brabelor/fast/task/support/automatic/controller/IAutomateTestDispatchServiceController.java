/*
 * Publishes a POST endpoint at /startSchedule under the automatic product line. It takes a
 * business date, port codes, plan code and user code as form fields and answers with a JSON
 * string. The implementation class is named only by the string in @RestfulClient, and it sits in a
 * schedulingscheme package, not the automatic one.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.schedulingscheme.service.IAutomateTestDispatchService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * @ClassName: IAutomateTestDispatchServiceController
 * @Description:
 * 	自动化测试调度中心服务
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", 
		impl = "com.brabelor.fast.task.schedulingscheme.service.impl.AutomateTestDispatchService", 
		interfaceClass = IAutomateTestDispatchService.class, 
		productLine = ProductLine.AUTOMATIC
		,serviceMapId = "IAutomateTestDispatchService"
		,menuId = "IAutomateTestDispatchService"
		)
public interface IAutomateTestDispatchServiceController extends
	IBaseController<IAutomateTestDispatchService> {
	
	/**
	 * All four values arrive as plain strings. Since portCodes is a single form field, more than
	 * one code has to travel inside that one string. Any field that is omitted binds to null.
	 */
	@POST
	@Path("/startSchedule")
	@Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED+";charset=UTF-8")
	public String startSchedule(
			@FormParam("bizDate") String bizDate,
			@FormParam("portCodes") String portCodes,
			@FormParam("planCode") String planCode,
			@FormParam("userCode") String userCode
		);
}
