/*
 * Exposes AutoProcess reads over POST. They cover whole-set queries, lookups by process code,
 * unversioned code, user code or a parameter map, and trigger-specific queries for data import and
 * robots. A few routes return other types: ProcessInstanceTaskNode, ProcessTaskInfo, TaskItem, or
 * a deploy status String. Most routes take JSON, but the two routes keyed by panelCode and
 * userCode read urlencoded form fields. The Java overloads queryAllEffectProcess and
 * queryRobotTriggerProcess each get a second path, suffixed 2 and 0.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProcessTaskInfo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessServiceControllerVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessService, served by AutomaticProcessServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.service.impl.AutomaticProcessService", interfaceClass = IAutomaticProcessService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessService")
public interface IAutomaticProcessServiceController extends IBaseServiceBusController<AutoProcess, IAutomaticProcessService> {

	/**
	 * Declares no entity parameter and returns an AutoProcess list, at a route apart from
	 * queryAllProcess and queryAllEffectProcess.
	 */
	@POST
	@Path("/queryAvailableProcesses")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryAvailableProcesses();

	/**
	 * Takes no input and returns an AutoProcess list.
	 */
	@POST
	@Path("/queryAllProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryAllProcess();

	/**
	 * The user code is the raw body bound to a String.
	 */
	@POST
	@Path("/queryProcessListByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryProcessListByUserCode(String userCode);

	/**
	 * The process code is the raw body string, and a single AutoProcess comes back.
	 */
	@POST
	@Path("/queryProcessByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoProcess queryProcessByProcessCode(String processCode);

	/**
	 * Takes a process code from the body and returns a list of AutoProcess.
	 */
	@POST
	@Path("/queryRelaProcessByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryRelaProcessByCode(String processCode);

	/**
	 * Takes the same body as queryRelaProcessByCode but sits at its own path, named to ignore
	 * deploy state.
	 */
	@POST
	@Path("/queryRelaProcessByCodeIgnoreDeployState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryRelaProcessByCodeIgnoreDeployState(String processCode);

	/**
	 * The inputs arrive in one IAutomaticProcessServiceControllerVo from the JSON body.
	 */
	@POST
	@Path("/queryDataimpTriggerProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryDataimpTriggerProcess(IAutomaticProcessServiceControllerVo vo);

	/**
	 * This is the no-argument form of the queryAllEffectProcess overload, at the unsuffixed path.
	 */
	@POST
	@Path("/queryAllEffectProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryAllEffectProcess();

	/**
	 * This overload reads panelCode and userCode as form fields, so it needs an urlencoded body
	 * and its own path. Absent fields bind as null.
	 */
	@POST
	@Path("/queryAllEffectProcess2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoProcess> queryAllEffectProcess(@FormParam("panelCode") String panelCode, @FormParam("userCode") String userCode);

	/**
	 * msgType is the raw body string, and ProcessInstanceTaskNode entries come back.
	 */
	@POST
	@Path("/queryRunningMsgMonitorTaskByMsgType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstanceTaskNode> queryRunningMsgMonitorTaskByMsgType(String msgType);

	/**
	 * A JSON array of strings binds to grpIntList.
	 */
	@POST
	@Path("/queryRobotTriggerProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryRobotTriggerProcess(List<String> grpIntList);

	/**
	 * depandProcess is the raw body string, and a single AutoProcess is returned.
	 */
	@POST
	@Path("/queryProcessByProcessCodeNoverson")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoProcess queryProcessByProcessCodeNoverson(String depandProcess);

	/**
	 * This is the no-argument overload of queryRobotTriggerProcess. Both forms are JSON POSTs, so
	 * sharing one path would give the runtime two equally matching methods, and the 0 suffix keeps
	 * them apart.
	 */
	@POST
	@Path("/queryRobotTriggerProcess0")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryRobotTriggerProcess();

	/**
	 * Reads the same form fields as queryAllEffectProcess2 but returns ProcessTaskInfo entries.
	 */
	@POST
	@Path("/queryAllEffectProcessWithTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessTaskInfo> queryAllEffectProcessWithTask(@FormParam("panelCode") String panelCode, @FormParam("userCode") String userCode);

	/**
	 * The process code is the body string, and the deploy status comes back as a String.
	 */
	@POST
	@Path("/queryProcessDeployStautsByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryProcessDeployStautsByProcessCode(String processCode);

	/**
	 * Takes an unversioned code as the body string and returns every matching AutoProcess.
	 */
	@POST
	@Path("/queryProcessesByProcessCodeNoverson")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryProcessesByProcessCodeNoverson(String processCodeNoverson);

	/**
	 * allFlag arrives as the raw body string, and TaskItem entries come back.
	 */
	@POST
	@Path("/queryEffectSubProcessAndTheirGroup")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskItem> queryEffectSubProcessAndTheirGroup(String allFlag);

	/**
	 * Takes an unversioned code from the body and returns one AutoProcess.
	 */
	@POST
	@Path("/queryLastFlagProcesseByProcessCodeNoverson")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoProcess queryLastFlagProcesseByProcessCodeNoverson(String processCodeNoverson);

	/**
	 * The filters come as a JSON object whose values must all be strings.
	 */
	@POST
	@Path("/queryProcessesByParamMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryProcessesByParamMap(HashMap<String, String> paramMap);

	/**
	 * The process codes come as a JSON array body, and AutoProcess rows are returned.
	 */
	@POST
	@Path("/queryEffectProcessByProcCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryEffectProcessByProcCodes(List<String> targetProcessCodes);
}
