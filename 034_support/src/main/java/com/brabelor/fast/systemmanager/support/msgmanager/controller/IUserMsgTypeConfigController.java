/*
 * Declares the endpoints for one user's message type subscriptions, stored as UserMsgTypeConfig
 * rows. One reads a user's rows by user code, the other saves a list and answers with a String;
 * @RestfulClient binds the interface to IUserMsgTypeConfigService under serviceId osgi-fast.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.controller;

import com.brabelor.fast.systemmanager.support.msgmanager.api.IUserMsgTypeConfigService;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.UserMsgTypeConfig;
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
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.msgmanager.service.UserMsgTypeConfigService", interfaceClass=IUserMsgTypeConfigService.class, productLine=ProductLine.FAST, serviceMapId="IUserMsgTypeConfigService", menuId="")
public interface IUserMsgTypeConfigController extends IBaseServiceBusController<UserMsgTypeConfig, IUserMsgTypeConfigService> {

	/**
	 * Returns a plain List, not wrapped in a RestfulQueryResult as the user send queries are.
	 */
	@POST
	@Path("/querryUserMsgConfigByUserCode")
	List<UserMsgTypeConfig> querryUserMsgConfigByUserCode(String userCode);

	@POST
	@Path("/updateUserMsgTypeList")
	String updateUserMsgTypeList(List<UserMsgTypeConfig> userList);
}
