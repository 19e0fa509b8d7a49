/*
 * Declares read endpoints over SafeSystem settings: the full list, one entry by code, and
 * isKickUserCfgOn. It extends IBaseServiceBusController typed on SafeSystem and ISafeSysService,
 * and @RestfulClient binds it to the SafeSysService implementation under serviceId osgi-fast.
 */
package com.brabelor.fast.systemmanager.support.safesys.controller;

import com.brabelor.fast.systemmanager.support.safesys.service.ISafeSysService;
import com.brabelor.framework.api.common.co.SafeSystem;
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
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.safesys.service.impl.SafeSysService", interfaceClass=ISafeSysService.class, productLine=ProductLine.FAST, serviceMapId="ISafeSysService", menuId="")
public interface ISafeSysController extends IBaseServiceBusController<SafeSystem, ISafeSysService> {

	@POST
	@Path("/getAllSafeSys")
	List<SafeSystem> getAllSafeSys();

	@POST
	@Path("/getOneSafeSys")
	SafeSystem getOneSafeSys(String code);

	/**
	 * The answer is a String, not a boolean, so callers compare the returned text.
	 */
	@POST
	@Path("/isKickUserCfgOn")
	String isKickUserCfgOn();
}
