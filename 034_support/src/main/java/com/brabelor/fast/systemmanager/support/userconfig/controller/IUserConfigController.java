/*
 * Declares POST endpoints for per-user configuration. A user's config can be looked up by user
 * code and saved. Specific settings can be read by user, code and type; by type alone for
 * defaults; or by user and function code for print and export.
 */
package com.brabelor.fast.systemmanager.support.userconfig.controller;

import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;
import com.brabelor.fast.systemmanager.support.userconfig.service.IUserConfigService;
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
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.userconfig.service.impl.UserConfigService", interfaceClass=IUserConfigService.class, productLine=ProductLine.FAST, serviceMapId="IUserConfigService", menuId="")
public interface IUserConfigController extends IBaseServiceBusController<UserConfig, IUserConfigService> {

	@POST
	@Path("/getUserConfigByUserCode")
	UserConfig getUserConfigByUserCode(String usercode);

	/**
	 * Returns nothing, so the caller gets no sign of whether a row was inserted or updated.
	 */
	@POST
	@Path("/insertOrUpdate")
	void insertOrUpdate(UserConfig uc);

	@POST
	@Path("/queryUserConfig")
	UserConfig queryUserConfig(String usercode, String code, String type);

	/**
	 * Takes only the type, with no user code.
	 */
	@POST
	@Path("/queryDefualtSetting")
	UserConfig queryDefualtSetting(String type);

	@POST
	@Path("/queryPrintSetting")
	UserConfig queryPrintSetting(String usercode, String funCode);

	@POST
	@Path("/queryExportSetting")
	UserConfig queryExportSetting(String usercode, String funCode);
}
