/*
 * Declares a JAX-RS POST endpoint that takes a process instance, task instance, variable name,
 * operator and value as form fields and returns a JSON string. The @RestfulClient attributes tie
 * it to the automatic product line and name its implementation class only as a string, so renaming
 * that class breaks the link without a compile error.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.service.IAutoGloabValCheckService;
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
 * @ClassName: IAutoGloabValCheckServiceController
 * @Description:
 * 	流程上下文检查和fast关联出来的服务接口
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", 
		impl = "com.brabelor.fast.task.automatic.service.impl.AutoGloabValCheckService", 
		interfaceClass = IAutoGloabValCheckService.class, 
		productLine = ProductLine.AUTOMATIC
		, serviceMapId = "IAutoGloabValCheckService"
		, menuId="IAutoGloabValCheckService"
		)
public interface IAutoGloabValCheckServiceController extends
	IBaseController<IAutoGloabValCheckService> {
	
	/**
	 * Each argument is bound from the form field of the same name, and a field that is left out
	 * arrives as null because no default is declared. The result is a raw String written as the
	 * JSON body, so the implementation has to produce the JSON text itself.
	 */
	@POST
	@Path("/check")
	@Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED+";charset=UTF-8")
	public String check(
			@FormParam("processInstId") String processInstId,
			@FormParam("taskInstId") String taskInstId,
			@FormParam("varName") String varName,
			@FormParam("oper") String oper,
			@FormParam("value") String value
	 );
}
