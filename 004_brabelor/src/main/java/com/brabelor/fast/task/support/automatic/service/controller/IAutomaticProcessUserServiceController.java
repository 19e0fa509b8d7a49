package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessUserService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 用户中心的接口(Controller)
 * 
 */
@Path("")
@RestfulClient(serviceId="osgi-automatic",impl="com.brabelor.fast.task.automatic.process.user.service.impl.AutomaticProcessUserService", interfaceClass=IAutomaticProcessUserService.class, productLine=ProductLine.AUTOMATIC, serviceMapId="IAutomaticProcessUserService",menuId="IAutomaticProcessUserService")
public interface IAutomaticProcessUserServiceController extends IBaseController<IAutomaticProcessUserService> {
	
	/**根据流程编号查询流程用户列表
	 * @param processCode
	 */
	@POST
	@Path("/queryProcessUserListByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	public List<String> queryProcessUserListByProcessCode(String processCode);

}
