/*
 * Declares two JSON POST endpoints over ShowInfo: getShowInfo takes a ShowInfo and returns one,
 * and showInfoForServer takes the same type and answers with a String. @RestfulClient binds the
 * interface to IPromptInfoService under serviceId osgi-fast.
 */
package com.brabelor.fast.systemmanager.support.showinfo.controller;

import com.brabelor.fast.systemmanager.support.showinfo.pojo.ShowInfo;
import com.brabelor.fast.systemmanager.support.showinfo.service.IPromptInfoService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.showinfo.service.impl.PromptInfoService", interfaceClass=IPromptInfoService.class, productLine=ProductLine.FAST, serviceMapId="IPromptInfoService", menuId="")
public interface IPromptInfoController extends IBaseServiceBusController<ShowInfo, IPromptInfoService> {

	/**
	 * One class serves as both request and response, so the returned object carries the input
	 * fields and the display fields together.
	 */
	@POST
	@Path("/getShowInfo")
	ShowInfo getShowInfo(ShowInfo info);

	@POST
	@Path("/showInfoForServer")
	String showInfoForServer(ShowInfo info);
}
