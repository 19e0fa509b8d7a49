/*
 * Declares POST endpoints that pass TaskItem, TaskMeta and TaskTransfer objects to and from the
 * service side and answer in JSON. Most endpoints bind the whole JSON request body to their one
 * parameter, and queryAllRemindTask takes no parameter at all. queryTaskByCodeAndUser and
 * queryExecutorsByPlanCodeAndFunCode instead read two named URL-encoded form fields. The
 * @RestfulClient attributes link the interface to ITaskDescService and name the implementing class
 * as a plain string, which the compiler does not check, so renaming that class means editing the
 * string too.
 */
package com.brabelor.framework.api.task.service.controller;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.TaskTransfer;
import com.brabelor.framework.api.task.pojo.task.TaskItemWrap;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import java.util.Date;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of ITaskDescService, served by TaskDescServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.framework.task.taskdesc.service.impl.TaskDescService", interfaceClass = ITaskDescService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "ITaskDescService")
public interface ITaskDescServiceController extends IBaseServiceBusController<TaskItem, ITaskDescService> {

	/**
	 * The whole JSON body is read into one TaskTransfer, the same request type findApplication
	 * takes, so one request shape serves both paths.
	 */
	@POST
	@Path("/selectByItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskItemWrap> selectByItems(TaskTransfer taskTransfer);

	@POST
	@Path("/findApplication")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Application findApplication(TaskTransfer taskTransfer);

	/**
	 * The body must be a JSON array, because it binds to a List, and the answer comes back as a
	 * JSON array of TaskItem.
	 */
	@POST
	@Path("/loadTaskItemsIncludeTaskMeta")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskItem> loadTaskItemsIncludeTaskMeta(List<TaskItem> taskItemList);

	/**
	 * reloadTaskItem and removeTaskItem share one request shape, a single TaskMeta object. Each
	 * reports back as a String rather than a structured object.
	 */
	@POST
	@Path("/reloadTaskItem")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String reloadTaskItem(TaskMeta taskMeta);

	@POST
	@Path("/removeTaskItem")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String removeTaskItem(TaskMeta taskMeta);

	/**
	 * dealTasks takes a JSON array of TaskMeta in one call, unlike reloadTaskItem and
	 * removeTaskItem, which take one object each.
	 */
	@POST
	@Path("/dealTasks")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String dealTasks(List<TaskMeta> metaList);

	/**
	 * No parameter is bound, so the caller need not send a body.
	 */
	@POST
	@Path("/queryAllRemindTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskMeta> queryAllRemindTask();

	/**
	 * The username is the whole request body, a bare string, not a named field.
	 */
	@POST
	@Path("/getNextExecTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Date getNextExecTime(String username);

	/**
	 * Bound from a form body such as taskCode=T01&userName=u1. A String form field left out
	 * arrives as null, because no default value is declared.
	 */
	@POST
	@Path("/queryTaskByCodeAndUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	TaskMeta queryTaskByCodeAndUser(@FormParam("taskCode") String taskCode, @FormParam("userName") String userName);

	/**
	 * Here the code is the raw request body, whereas queryTaskByCodeAndUser takes it as a named
	 * form field.
	 */
	@POST
	@Path("/queryTaskByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskMeta queryTaskByCode(String taskCode);

	/**
	 * Both codes arrive as form fields, for example planCode=P1&funCode=F1, and the answer is a
	 * JSON array of strings.
	 */
	@POST
	@Path("/queryExecutorsByPlanCodeAndFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> queryExecutorsByPlanCodeAndFunCode(@FormParam("planCode") String planCode, @FormParam("funCode") String funCode);
}
