/*
 * Exposes lookups of AutoProcessTask rows: three POST routes with JSON or form input, and four
 * plain methods that carry no HTTP annotations. With no method designator or path, JAX-RS does not
 * treat those four as resource methods, so this interface gives them no route. It extends
 * IBaseController typed only on IAutomaticProcessTaskService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessTaskServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessTaskService, served by AutomaticProcessTaskServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.task.service.impl.AutomaticProcessTaskService", interfaceClass = IAutomaticProcessTaskService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessTaskService")
public interface IAutomaticProcessTaskServiceController extends IBaseController<IAutomaticProcessTaskService> {

	/**
	 * The raw body string binds to planId, and the task list comes back.
	 */
	@POST
	@Path("/queryTaskListByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessTask> queryTaskListByProcessCode(String planId);

	/**
	 * taskId and processCode come as urlencoded form fields, and one task is returned.
	 */
	@POST
	@Path("/queryProcessTaskInfoByTaskIdAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(@FormParam("taskId") String taskId, @FormParam("processCode") String processCode);

	/**
	 * taskId is the raw body string, and the reply is a list of process codes.
	 */
	@POST
	@Path("/queryProcessCodeListByTaskCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryProcessCodeListByTaskCode(String taskId);

	/**
	 * This interface maps no route to this method. It returns one AutoProcessTask for a single
	 * taskInstId.
	 */
	AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(String taskInstId);

	/**
	 * This method has no route here either. It returns a BEN_RECORD for the given
	 * processInstantateId.
	 */
	BEN_RECORD queryScanFileLog(String processInstantateId);

	/**
	 * This method has no route here. It returns an int derived from the contents of the VO.
	 */
	int queryCompletedNodesByProcessCodes(IAutomaticProcessTaskServiceControllerVo vo);

	/**
	 * This method has no route here. It returns an int for the given list of process codes.
	 */
	int queryTaskNodeStaticListByProcessCode(List<String> processCodes);
}
