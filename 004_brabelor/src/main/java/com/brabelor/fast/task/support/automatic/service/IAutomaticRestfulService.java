/*
 * Declares a JAX-RS resource with an empty class-level path, so each method's @Path is its full
 * route. Every method produces UTF-8 JSON. All methods consume UTF-8 JSON except
 * procInstStartCallBackTest, which takes plain text. Path segments in braces bind to the
 * @PathParam arguments of the same name. A request body binds to the one unannotated parameter.
 */
package com.brabelor.fast.task.support.automatic.service;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDicts;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutomaticRestResult;
import com.brabelor.fast.task.support.automatic.restful.pojo.ExecParams;
import com.brabelor.fast.task.support.automatic.restful.pojo.ProcessParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.TaskItems;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

/**
 * The automation's API for outside systems (/automatic/task/...): they register their task items, return
 * results, add route values, read processes, instances and logs, and start, restart or stop processes.
 */
@RestfulSupported
@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
public interface IAutomaticRestfulService {

	@POST
	@Path("/automatic/task/regist")
	AutomaticRestResult regist(TaskItems taskItems);

	/**
	 * Mapped to POST, not DELETE, so clients must send a POST to this route to remove a task.
	 */
	@POST
	@Path("/automatic/task/delete/{appName}/{taskCode}")
	AutomaticRestResult delete(@PathParam("appName") String appName, @PathParam("taskCode") String taskCode);

	/**
	 * Both ids come from the URL and the TaskExecuteResult comes from the JSON body; together the
	 * two ids address one task run.
	 */
	@POST
	@Path("/automatic/task/returnResult/{processInstId}/{taskInstId}")
	AutomaticRestResult returnResult(@PathParam("processInstId") String processInstId, @PathParam("taskInstId") String taskInstId,
			TaskExecuteResult taskExecuteResult);

	@POST
	@Path("/automatic/task/addRouteValue")
	AutomaticRestResult addRouteValue(AutoRouteDicts autoRouteDicts);

	@POST
	@Path("/automatic/task/execute")
	TaskExecuteResult execute(ExecParams execParams);

	/**
	 * Takes no input, so a plain GET on the route is enough.
	 */
	@GET
	@Path("/automatic/task/getParamDynamicData")
	List<TaskDynamicData> getParamDynamicData();

	/**
	 * Takes the same two path ids as queryTaskLog but sits on its own route, and it returns raw
	 * BEN_RECORD rows rather than a typed result.
	 */
	@GET
	@Path("/automatic/task/queryLog/{processInstId}/{taskInstId}")
	List<BEN_RECORD> queryLog(@PathParam("processInstId") String processInstId, @PathParam("taskInstId") String taskInstId);

	@GET
	@Path("/automatic/task/queryAllProcess/{userCode}")
	List<AutoProcess> queryAllProcess(@PathParam("userCode") String userCode);

	@GET
	@Path("/automatic/task/getProcessByCode/{processCode}/{userCode}")
	AutoProcess getProcessByCode(@PathParam("userCode") String userCode, @PathParam("processCode") String processCode);

	/**
	 * beginTime and endTime travel as path segments, so their text must not contain a slash; a
	 * date written as 2020/01/31 would split into three segments and miss the route.
	 */
	@GET
	@Path("/automatic/task/queryProcessInst/{beginTime}/{endTime}/{userCode}")
	List<ProcessInstance> queryProcessInst(@PathParam("beginTime") String beginTime, @PathParam("endTime") String endTime,
			@PathParam("userCode") String userCode);

	@GET
	@Path("/automatic/task/getProcessInst/{processInstId}")
	ProcessInstance getProcessInst(@PathParam("processInstId") String processInstId);

	@GET
	@Path("/automatic/task/queryTaskLog/{processInstId}/{taskInstId}")
	List<BEN_RECORD> queryTaskLog(@PathParam("processInstId") String processInstId, @PathParam("taskInstId") String taskInstId);

	/**
	 * startProcess, reStartProcess and stopProcess all take a ProcessParam JSON body and reply
	 * with an AutomaticRestResult.
	 */
	@POST
	@Path("/automatic/task/startProcess")
	AutomaticRestResult startProcess(ProcessParam param);

	@POST
	@Path("/automatic/task/reStartProcess")
	AutomaticRestResult reStartProcess(ProcessParam param);

	@POST
	@Path("/automatic/task/stopProcess")
	AutomaticRestResult stopProcess(ProcessParam param);

	/**
	 * A query sent as POST so that the ProcessParam can travel as the JSON body.
	 */
	@POST
	@Path("/automatic/task/queryInstanceManager")
	List<InstanceManager> queryInstanceManager(ProcessParam param);

	@POST
	@Path("/automatic/task/procInstStartCallBackTest")
	@Consumes("text/plain;charset=UTF-8")
	String procInstStartCallBackTest(String str);
}
