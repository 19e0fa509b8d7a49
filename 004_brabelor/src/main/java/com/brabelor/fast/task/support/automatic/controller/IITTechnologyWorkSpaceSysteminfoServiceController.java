/*
 * Exposes a date-based query for system information records on the automatic product line. It
 * extends IBaseServiceBusController and passes the entity type ITTechnologyWorkSpaceSysteminfos
 * and the service interface together as that base controller's type arguments.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfos;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpaceSysteminfoService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 应用系统监控信息相关的服务接口
 * @ClassName: IITTechnologyWorkSpaceSysteminfoServiceController
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", 
		impl = "com.brabelor.fast.task.automatic.ittech.service.ITTechnologyWorkSpaceSysteminfoService", 
		interfaceClass = IITTechnologyWorkSpaceSysteminfoService.class, 
		productLine = ProductLine.AUTOMATIC
		,serviceMapId = "IITTechnologyWorkSpaceSysteminfoService"
		,menuId="IITTechnologyWorkSpaceSysteminfoService"
		)
public interface IITTechnologyWorkSpaceSysteminfoServiceController 
	extends IBaseServiceBusController<ITTechnologyWorkSpaceSysteminfos, IITTechnologyWorkSpaceSysteminfoService>{
	
	/**
	 * The date is taken as the raw JSON body, not as a form field, so a caller posts a JSON string
	 * value. The reply is a JSON array of ITTechnologyWorkSpaceSysteminfos objects.
	 */
	@POST
	@Path("/querySysteminfoByDate")
	@Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON+";charset=UTF-8")
	public List<ITTechnologyWorkSpaceSysteminfos> querySysteminfoByDate(String date);

}
