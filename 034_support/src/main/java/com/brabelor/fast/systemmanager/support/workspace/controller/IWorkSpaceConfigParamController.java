/*
 * Declares POST endpoints for workspace panel settings: update a list of parameters, read a user's
 * panel config, read selectable values, and copy one setting to all.
 */
package com.brabelor.fast.systemmanager.support.workspace.controller;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigParam;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceConfigParamService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.workspace.service.impl.WorkSpaceConfigParamService", interfaceClass=IWorkSpaceConfigParamService.class, productLine=ProductLine.FAST, serviceMapId="IWorkSpaceConfigParamService", menuId="")
public interface IWorkSpaceConfigParamController extends IBaseServiceBusController<WorkSpaceConfigParam, IWorkSpaceConfigParamService> {

	@POST
	@Path("/updateParam")
	String updateParam(List<WorkSpaceConfigParam> params);

	/**
	 * Shares its path with the two-argument overload below; this one returns the settings grouped
	 * by string key in a map.
	 */
	@POST
	@Path("/queryWorkSpacePanelConfig")
	Map<String, List<WorkSpaceConfigParam>> queryWorkSpacePanelConfig(String currUser);

	@POST
	@Path("/querySelectValue")
	List<WorkSpaceConfigParam> querySelectValue(WorkSpaceConfigParam wsObj);

	/**
	 * Takes one setting object and returns a status string.
	 */
	@POST
	@Path("/copyToAll")
	String copyToAll(WorkSpaceConfigParam wsObj);

	/**
	 * Takes an extra extend1 argument and returns a flat list instead of a map.
	 */
	@POST
	@Path("/queryWorkSpacePanelConfig")
	List<WorkSpaceConfigParam> queryWorkSpacePanelConfig(String currUser, String extend1);
}
