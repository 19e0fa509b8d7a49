/*
 * Declares the endpoints that read and save the application-wide message type settings held as
 * AppMsgTypeConfig rows. queryAllSysMsgType returns the whole list, and updateAppMsgTypeList takes
 * a list back and answers with a String; both are JSON POSTs bound by @RestfulClient to
 * IAppMsgTypeConfigService under serviceId osgi-fast.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.controller;

import com.brabelor.fast.systemmanager.support.msgmanager.api.IAppMsgTypeConfigService;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.AppMsgTypeConfig;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.msgmanager.service.AppMsgTypeConfigService", interfaceClass=IAppMsgTypeConfigService.class, productLine=ProductLine.FAST, serviceMapId="IAppMsgTypeConfigService", menuId="")
public interface IAppMsgTypeConfigController extends IBaseServiceBusController<AppMsgTypeConfig, IAppMsgTypeConfigService> {

	@POST
	@Path("/queryAllSysMsgType")
	List<AppMsgTypeConfig> queryAllSysMsgType();

	/**
	 * The whole list travels in one request body.
	 */
	@POST
	@Path("/updateAppMsgTypeList")
	String updateAppMsgTypeList(List<AppMsgTypeConfig> appList);
}
