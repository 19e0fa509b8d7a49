/*
 * Declares the endpoints for per-user message sending configuration held as UserSendConfig rows:
 * two queries that each take a UserSendConfig as the condition object, an update that takes an
 * UpdateDataByUserPostVo, and a check of whether a user may send a given message type.
 * @RestfulClient binds it to IUserSendManagerService under serviceId osgi-fast, and all are JSON
 * POSTs.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.controller;

import com.brabelor.fast.systemmanager.support.msgmanager.api.IUserSendManagerService;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.UserSendConfig;
import com.brabelor.fast.systemmanager.support.msgmanager.vo.UpdateDataByUserPostVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.msgmanager.service.UserSendManagerService", interfaceClass=IUserSendManagerService.class, productLine=ProductLine.FAST, serviceMapId="IUserSendManagerService", menuId="")
public interface IUserSendManagerController extends IBaseServiceBusController<UserSendConfig, IUserSendManagerService> {

	/**
	 * The same UserSendConfig type serves as query condition and as result row; the interface does
	 * not say which fields act as filters.
	 */
	@POST
	@Path("/queryDataByUserPost")
	RestfulQueryResult<UserSendConfig> queryDataByUserPost(UserSendConfig condObj);

	@POST
	@Path("/queryDataByMsgType")
	RestfulQueryResult<UserSendConfig> queryDataByMsgType(UserSendConfig condObj);

	@POST
	@Path("/updateDataByUserPost")
	String updateDataByUserPost(UpdateDataByUserPostVo vo);

	@POST
	@Path("/checkHaveRighttoSendMsg")
	UserSendConfig checkHaveRighttoSendMsg(String userCode,String msgType);
}
