/*
 * Exposes the process-follow service over POST. Four operations take no argument and depend on
 * server-side state. Three take a user code and one takes a process code as the raw JSON body. Two
 * read processCode and portCode form fields.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessFollow;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.right.pojo.DataRight;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessFollowService, served by AutomaticProcessFollowServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.follow.service.impl.AutomaticProcessFollowService", interfaceClass = IAutomaticProcessFollowService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessFollowService")
public interface IAutomaticProcessFollowServiceController extends IBaseServiceBusController<DataRight, IAutomaticProcessFollowService> {

	/**
	 * Has no parameter, so a body sent with the JSON type is ignored.
	 */
	@POST
	@Path("/queryLeftProcessTable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryLeftProcessTable();

	/**
	 * Also parameterless, with the same DataRight list result as queryLeftProcessTable.
	 */
	@POST
	@Path("/queryLeftProcessFollowTable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryLeftProcessFollowTable();

	/**
	 * Parameterless, and it returns bare strings rather than DataRight rows.
	 */
	@POST
	@Path("/queryLeftPortFollowTable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryLeftPortFollowTable();

	/**
	 * The user code is the entire request body.
	 */
	@POST
	@Path("/queryFollowPortByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryFollowPortByUserCode(String userCode);

	/**
	 * Takes no user argument, so the result comes only from server-side state.
	 */
	@POST
	@Path("/queryFollowProcessByCurrentUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessFollow> queryFollowProcessByCurrentUser();

	/**
	 * Takes the process code as the raw body and returns AutoProcessFollow records.
	 */
	@POST
	@Path("/queryFollowProcessByCurrentUserAndProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessFollow> queryFollowProcessByCurrentUserAndProcess(String processCode);

	/**
	 * Same result type as queryFollowProcessByCurrentUser, but here the user is named in the body.
	 */
	@POST
	@Path("/queryFollowProcessByUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessFollow> queryFollowProcessByUser(String userCode);

	/**
	 * Form fields are processCode and portCode, and a missing one arrives as null.
	 */
	@POST
	@Path("/queryFollowProcessByProcessNoVersionCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoProcessFollow> queryFollowProcessByProcessNoVersionCode(@FormParam("processCode") String processCode, @FormParam("portCode") String portCode);

	/**
	 * Takes the same form fields as the lookup above but returns strings.
	 */
	@POST
	@Path("/queryUserByProcessNoVersionCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> queryUserByProcessNoVersionCode(@FormParam("processCode") String processCode, @FormParam("portCode") String portCode);

	/**
	 * Returns a single string for the user code sent as the body.
	 */
	@POST
	@Path("/queryHasFollowProcessByUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryHasFollowProcessByUser(String userCode);
}
