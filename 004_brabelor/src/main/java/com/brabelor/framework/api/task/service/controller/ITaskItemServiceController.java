/*
 * Declares POST endpoints, all answering in JSON, that exchange TaskItem objects, lists of strings
 * and a string map with the service side. Each endpoint either takes no input or binds one JSON
 * body to its single parameter, except the two-field getTaskItem, which reads URL-encoded form
 * fields. The Java overloads of getTaskItem are mapped to different paths, so clients choose a
 * variant by URL, not by signature. The @RestfulClient attributes tie the interface to
 * ITaskItemService and name its implementing class as an unchecked string.
 */
package com.brabelor.framework.api.task.service.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.service.vo.ITaskItemServiceVo;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of ITaskItemService, served by TaskItemServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.framework.task.taskitem.service.impl.TaskItemService", interfaceClass = ITaskItemService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "ITaskItemService")
public interface ITaskItemServiceController extends IBaseServiceBusController<TaskItem, ITaskItemService> {

	/**
	 * The whole body is one ITaskItemServiceVo, which carries a list of TaskItem and a system id.
	 * Because the method returns void, a successful call answers 204 No Content.
	 */
	@POST
	@Path("/initTaskConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void initTaskConfig(ITaskItemServiceVo iTaskItemServiceVo);

	/**
	 * This is the form-encoded variant: sysId and itemCode are named fields, as in
	 * sysId=S1&itemCode=I1, and a missing field binds as null.
	 */
	@POST
	@Path("/getTaskItem")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	TaskItem getTaskItem(@FormParam("sysId") String sysId, @FormParam("itemCode") String itemCode);

	/**
	 * This overload takes only the item code as the raw body and lives at /getTaskItem1, so it
	 * does not share a path with the two-field form variant.
	 */
	@POST
	@Path("/getTaskItem1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskItem getTaskItem(String itemCode);

	@POST
	@Path("/getItemCodeIdentity")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskItem getItemCodeIdentity(String itemCode);

	/**
	 * Takes no input and returns a JSON array of strings.
	 */
	@POST
	@Path("/getAllDataDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<String> getAllDataDimension();

	/**
	 * The data dimension is the raw body string, and the result is a JSON array of strings.
	 */
	@POST
	@Path("/getTaskItemCodeByDataDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension);

	@POST
	@Path("/listRegisteredTaskItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<TaskItem> listRegisteredTaskItems();

	/**
	 * getTaskItemWithParamByItemCode and getTaskItemWithOutParamByItemCode take the same raw item
	 * code body and return the same TaskItem type, so only the path tells them apart.
	 */
	@POST
	@Path("/getTaskItemWithParamByItemCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskItem getTaskItemWithParamByItemCode(String itemCode);

	@POST
	@Path("/getAllTaskItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskItem> getAllTaskItems();

	@POST
	@Path("/getTaskItemWithOutParamByItemCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskItem getTaskItemWithOutParamByItemCode(String itemCode);

	/**
	 * A HashMap<String, String> goes out as one flat JSON object of string keys to string values.
	 */
	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap();

	/**
	 * deleteCustomTaskByTaskCode needs only the code as the raw body, while saveCustomTask takes a
	 * whole TaskItem. Both are void and answer 204 No Content on success.
	 */
	@POST
	@Path("/deleteCustomTaskByTaskCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteCustomTaskByTaskCode(String taskCode);

	@POST
	@Path("/saveCustomTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void saveCustomTask(TaskItem taskItem);

	/**
	 * Answers a bare JSON boolean for the sysId sent as the raw body.
	 */
	@POST
	@Path("/checkPluginHasUsedTaskBySysId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean checkPluginHasUsedTaskBySysId(String sysId);

	/**
	 * The parameter name does not reach the wire: the value is the raw request body, so callers
	 * send just the id string.
	 */
	@POST
	@Path("/deleteSystemTaskBySysCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteSystemTaskBySysCode(String sysId);

	/**
	 * Takes nothing and returns a JSON array of TaskItem, the same type getAllTaskItems returns
	 * under its own path.
	 */
	@POST
	@Path("/getAllSelectedTaskItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskItem> getAllSelectedTaskItems();
}
