/*
 * Declares three POST endpoints for a user's tasks and roles, each producing UTF-8 JSON.
 * queryUserTask reads userCode and role as form fields, and queryMainData takes a flat string map
 * as its JSON body. queryRolesByUserCode takes the user code as the whole body and returns
 * AutoProcessRole objects from the right package.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskDetail;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IUserTaskHandleService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IUserTaskHandleService, served by UserTaskHandleServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.panel.service.impl.UserTaskHandleService", interfaceClass = IUserTaskHandleService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IUserTaskHandleService")
public interface IUserTaskHandleServiceController extends IBaseServiceBusController<UserTaskDetail, IUserTaskHandleService> {

	/**
	 * role is a single string form field beside userCode; a field left out of the form reaches the
	 * method as null.
	 */
	@POST
	@Path("/queryUserTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<UserTaskPojo> queryUserTask(@FormParam("userCode") String userCode, @FormParam("role") String role);

	/**
	 * The body binds to HashMap<String, String>, so only a flat JSON object of string values fits.
	 */
	@POST
	@Path("/queryMainData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<UserTaskDetail> queryMainData(HashMap<String, String> params);

	/**
	 * Sends the user code as the entire body, unlike queryUserTask, which names it as a form
	 * field, so each endpoint needs its own encoding.
	 */
	@POST
	@Path("/queryRolesByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessRole> queryRolesByUserCode(String userCode);
}
