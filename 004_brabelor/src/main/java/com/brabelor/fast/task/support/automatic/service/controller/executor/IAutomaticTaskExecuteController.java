/*
 * Declares the POST endpoints for one task node: planning its partitions, running it, reading back
 * its result, its log list and one log entry, reading its parameter properties, and creating,
 * removing, changing or reading its schedule. Each of the thirteen methods takes exactly one JSON
 * body and answers JSON in UTF-8. Because the interface path is empty, each method's own @Path is
 * its full relative path. The @RestfulClient annotation binds these endpoints to
 * IAutomaticTaskExecuteService under service id osgi-fast in the FAST product line.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor;

import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticTaskExecuteVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.pojo.automatic.TaskPartition;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import java.util.List;

/**
 * 任务节点执行接口(Controller): runs a task node of an automatic process on the executor node that
 * holds its plug-in, and answers its partitions, results and logs. The product-line REST clients
 * (IAutomaticTaskExecuteRestClientFor*) call it on another node; a method that exists for a VO and
 * for a TaskObject has its own path for each. On this node it is served by the executor's
 * AutomaticTaskExecuteService.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService", interfaceClass = IAutomaticTaskExecuteService.class, productLine = ProductLine.FAST, menuId = "TaskExecute", serviceMapId = "AutomaticTaskExecuteService")
public interface IAutomaticTaskExecuteController {

	/**
	 * The VO taken here is also the body of execute, queryTaskExeResult, queryTaskLog,
	 * queryLogDetail, queryParamProperties and the plain createSchedule, so a change to its fields
	 * reaches all of them.
	 */
	@POST
	@Path("/queryPartitionTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskPartition queryPartitionTask(AutomaticTaskExecuteVo automaticTaskExecuteVo);

	/**
	 * Both execute overloads return a TaskExecuteResult. Which one a request reaches is chosen by
	 * the path it posts to, not by the Java signature, so renaming either path breaks the callers
	 * that post to it.
	 */
	@POST
	@Path("/execute")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskExecuteResult execute(AutomaticTaskExecuteVo automaticTaskExecuteVo);

	@POST
	@Path("/executeTaskObject")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskExecuteResult execute(TaskObject taskObject);

	@POST
	@Path("/queryTaskExeResult")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskExecuteResult queryTaskExeResult(AutomaticTaskExecuteVo automaticTaskExecuteVo);

	/**
	 * Returns the log as a list of BEN_RECORD rows, while queryLogDetail takes the same VO type
	 * and returns a single BEN_RECORD.
	 */
	@POST
	@Path("/queryTaskLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BEN_RECORD> queryTaskLog(AutomaticTaskExecuteVo automaticTaskExecuteVo);

	@POST
	@Path("/queryLogDetail")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	BEN_RECORD queryLogDetail(AutomaticTaskExecuteVo automaticTaskExecuteVo);

	@POST
	@Path("/queryParamProperties")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ParamProperty queryParamProperties(AutomaticTaskExecuteVo automaticTaskExecuteVo);

	/**
	 * The schedule methods answer a bare String rather than a result object, so anything a caller
	 * reads from the outcome is carried in that String.
	 */
	@POST
	@Path("/createSchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String createSchedule(AutomaticTaskExecuteVo automaticTaskExecuteVo);

	/**
	 * Unlike its createSchedule partner on /createSchedule, which takes the VO, this delete takes
	 * a TaskItem from the xmlPojo package, so the two unsuffixed schedule paths expect different
	 * body types.
	 */
	@POST
	@Path("/deleteSchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteSchedule(TaskItem taskItem);

	@POST
	@Path("/createScheduleTaskObject")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String createSchedule(TaskObject taskObject);

	@POST
	@Path("/deleteScheduleTaskObject")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteSchedule(TaskObject taskObject);

	/**
	 * updateSchedule and querySchedule exist only for a TaskObject, so their paths carry no
	 * TaskObject suffix.
	 */
	@POST
	@Path("/updateSchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateSchedule(TaskObject taskObject);

	@POST
	@Path("/querySchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String querySchedule(TaskObject taskObject);
}
