package com.brabelor.fast.right.support.right.rightmanage.controller;

import com.brabelor.fast.right.support.right.rightmanage.pojo.RightBrows;
import com.brabelor.fast.right.support.right.rightmanage.service.IRightRrowsService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 
 * 权限浏览控制器
 */
@Path("") 
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.manager.service.impl.RightBrowsService", interfaceClass = IRightRrowsService.class, productLine = ProductLine.FAST, serviceMapId = "IRightRrowsService", menuId="RightManage")
public interface IRightRrowsServiceController extends IBaseServiceBusController<UserRight, IRightRrowsService> {

	/**
	 * 获取权限浏览数据
	 * @param map
	 */
	@POST
	@Path("/getRightBrowsList")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	List<RightBrows> getRightBrowsList(HashMap<String, Object> map) throws Exception;

	/**
	 * 获取用户权限信息
	 * @param map
	 */
	@POST
	@Path("/getRightRrowsRightInfoList")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	List<UserRight> getRightRrowsRightInfoList(HashMap<String, Object> map) throws Exception;
}
