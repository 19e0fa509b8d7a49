/*
 * Declares two POST endpoints for plan rights: one lists system functions, and the other reads a
 * table that maps each string key to a list of strings.
 */
package com.brabelor.fast.systemmanager.support.workspace.controller;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanRight;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkspacePlanRightService;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.Hashtable;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * The implementing class sits in a right package, not in the service.impl package that the other
 * controllers name.
 */
@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.workspace.right.WorkspacePlanRightService", interfaceClass=IWorkspacePlanRightService.class, productLine=ProductLine.FAST, serviceMapId="IWorkspacePlanRightService", menuId="")
public interface IWorkspacePlanRightController extends IBaseServiceBusController<WorkSpacePlanRight, IWorkspacePlanRightService> {

	@POST
	@Path("/query")
	List<SysFun> query();

	/**
	 * Returns a Hashtable, so the table can hold no null keys or values.
	 */
	@POST
	@Path("/getFunRightTable")
	Hashtable<String, List<String>> getFunRightTable();
}
