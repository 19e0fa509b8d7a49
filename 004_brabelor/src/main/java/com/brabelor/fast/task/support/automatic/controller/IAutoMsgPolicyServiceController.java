/*
 * Declares the HTTP routes of IAutoMsgPolicyService, each a POST at its own path. Every route
 * returns void, so in JAX-RS the reply is an empty 204. Events are sent as a JSON body holding
 * either an AutoMsgPolicyVo or a ProcessInstance; only taskReExe takes form fields instead.
 * @RestfulClient ties the routes to the named implementation on the automatic product line.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgPolicyVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutoMsgPolicyService, served by AutoMsgPolicyServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.msgpolicy.service.impl.AutoMsgPolicyService", interfaceClass = IAutoMsgPolicyService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoMsgPolicyService")
public interface IAutoMsgPolicyServiceController extends IBaseController<IAutoMsgPolicyService> {

	/**
	 * Process start takes the policy VO, while the process-end routes, processFinish and
	 * instFinish, take the instance itself.
	 */
	@POST
	@Path("/startProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void startProcess(AutoMsgPolicyVo vo);

	@POST
	@Path("/processFinish")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void processFinish(ProcessInstance inst);

	/**
	 * The task events, from start to forced skip, all take the same VO; the route alone tells
	 * which event occurred.
	 */
	@POST
	@Path("/taskstart")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void taskstart(AutoMsgPolicyVo vo);

	@POST
	@Path("/taskExeOvertime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void taskExeOvertime(AutoMsgPolicyVo vo);

	@POST
	@Path("/taskExeError")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void taskExeError(AutoMsgPolicyVo vo);

	@POST
	@Path("/taskExeFinish")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void taskExeFinish(AutoMsgPolicyVo vo);

	@POST
	@Path("/taskForceSkip")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void taskForceSkip(AutoMsgPolicyVo vo);

	/**
	 * This route takes two form fields matched by exact name; unlike the other routes, it reads no
	 * JSON body.
	 */
	@POST
	@Path("/taskReExe")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void taskReExe(@FormParam("taskId") String taskId, @FormParam("instId") String instId);

	@POST
	@Path("/instFinish")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void instFinish(ProcessInstance inst);

	/**
	 * A failed instance is sent whole, just as a finished one is.
	 */
	@POST
	@Path("/instanceExecException")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void instanceExecException(ProcessInstance inst);

	/**
	 * Re-executing an instance takes the VO, while re-executing a task above takes bare ids.
	 */
	@POST
	@Path("/instReExe")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void instReExe(AutoMsgPolicyVo vo);

	@POST
	@Path("/userTaskHandle")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void userTaskHandle(AutoMsgPolicyVo vo);

	/**
	 * Approval skip is a separate route from taskForceSkip, although both take the VO.
	 */
	@POST
	@Path("/taskApproveSkip")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void taskApproveSkip(AutoMsgPolicyVo vo);
}
