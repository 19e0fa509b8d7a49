/*
 * Returns ProcessAssistant rows for the automatic product line, wrapped in RestfulQueryResult
 * instead of a bare list. It extends IBaseServiceBusController with ProcessAssistant as the entity
 * type. Unlike most controllers in this package, its @RestfulClient sets no menuId.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProcessAssistant;
import com.brabelor.fast.task.support.automatic.panel.service.IProcessAssistantWorkSpaceService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 流程助手相关的服务接口-自动化
 * 
 * @ClassName: IProcessAssistantWorkSpaceServiceController
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", 
		impl = "com.brabelor.fast.task.automatic.panel.service.impl.ProcessAssistantWorkSpaceService", 
		interfaceClass = IProcessAssistantWorkSpaceService.class, 
		productLine = ProductLine.AUTOMATIC
		,serviceMapId = "IProcessAssistantWorkSpaceService"
		)
public interface IProcessAssistantWorkSpaceServiceController 
	extends IBaseServiceBusController<ProcessAssistant, IProcessAssistantWorkSpaceService> {
	
	/**
	 * Operation type, handling result, current user and execution date are four form fields bound
	 * by name, and the leading-comma layout of the parameter list is only formatting. Any field
	 * left out of the form binds to null, so each filter can reach the implementation as null.
	 */
	@POST
	@Path("/queryProcessAssistantData")
	@Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED+";charset=UTF-8")
	public RestfulQueryResult<ProcessAssistant> queryProcessAssistantData(@FormParam("operType") String operType
			,@FormParam("handleResult") String handleResult
			,@FormParam("currentUser") String currentUser
			,@FormParam("exeDate") String exeDate);

}
