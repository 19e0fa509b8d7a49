/*
 * Declares a single JSON POST endpoint that takes a map of string parameters and returns one
 * ITTechnologyWorkSpaceTaskStatusPojo. It routes to the automatic product line service whose
 * implementation class @RestfulClient names by string.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceTaskStatusPojo;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpaceTaskStatusService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 定时任务相关的服务接口
 * 
 * @ClassName: IITTechnologyWorkSpaceTaskStatusServiceController
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", 
		impl = "com.brabelor.fast.task.automatic.ittech.service.ITTechnologyWorkSpaceTaskStatusService", 
		interfaceClass = IITTechnologyWorkSpaceTaskStatusService.class, 
		productLine = ProductLine.AUTOMATIC
		,serviceMapId = "IITTechnologyWorkSpaceTaskStatusService"
		,menuId="IITTechnologyWorkSpaceTaskStatusService"
		)
public interface IITTechnologyWorkSpaceTaskStatusServiceController 
	extends IBaseController<IITTechnologyWorkSpaceTaskStatusService>{
	/**
	 * The signature does not fix the parameters: every key in the posted JSON object lands in the
	 * params map. The accepted keys are therefore defined by the implementation alone, and nothing
	 * at this layer rejects an unknown key.
	 */
	@POST
	@Path("/queryTaskStatus")
	@Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON+";charset=UTF-8")
	public ITTechnologyWorkSpaceTaskStatusPojo queryTaskStatus(HashMap<String, String> params);
}
