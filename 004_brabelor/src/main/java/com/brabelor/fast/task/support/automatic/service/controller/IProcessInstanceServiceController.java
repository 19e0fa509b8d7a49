/*
 * Exposes the process-instance operations of IProcessInstanceService as JAX-RS POST routes under
 * an empty root path, each replying in UTF-8 JSON. Routes with several scalar inputs read them as
 * form fields. The field names vary from route to route (c_PROCESS_CODE or processCode, dateNow,
 * currDate or currentDate) and must be sent exactly. Routes with one String, list, model or
 * IProcessInstanceServiceControllerVo bind the whole JSON body instead. Overloaded Java methods
 * each get their own route, and dates travel as plain strings.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceTaskStatusModel;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.automatic.vo.IProcessInstanceServiceControllerVo;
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

/** The REST face of IProcessInstanceService, served by ProcessInstanceServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.instance.service.impl.ProcessInstanceService", interfaceClass = IProcessInstanceService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IProcessInstanceService")
public interface IProcessInstanceServiceController extends IBaseServiceBusController<ProcessInstance, IProcessInstanceService> {

	/**
	 * The process instance id is the whole JSON body, and the reply is one ProcessInstance object
	 * rather than a list.
	 */
	@POST
	@Path("/queryDataByProcInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ProcessInstance queryDataByProcInstId(String procInstId);

	/**
	 * Reads the form fields c_PROCESS_CODE and dateNow; the date stays raw text.
	 */
	@POST
	@Path("/queryProcessByDateAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByDateAndProcessCode(@FormParam("c_PROCESS_CODE") String c_PROCESS_CODE, @FormParam("dateNow") String dateNow);

	/**
	 * Uses the same c_PROCESS_CODE field as the route above, but its second field is
	 * c_BIZ_START_TIME instead of dateNow.
	 */
	@POST
	@Path("/queryProcessByBIZStartDateAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByBIZStartDateAndProcessCode(@FormParam("c_PROCESS_CODE") String c_PROCESS_CODE, @FormParam("c_BIZ_START_TIME") String c_BIZ_START_TIME);

	/**
	 * A three-field form variant keyed by processCode, currentDate and taskId. Its Java overload
	 * taking one String is served at /queryRelaInstanceByCode1.
	 */
	@POST
	@Path("/queryRelaInstanceByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryRelaInstanceByCode(@FormParam("processCode") String processCode, @FormParam("currentDate") String currentDate, @FormParam("taskId") String taskId);

	/**
	 * Reads the same c_PROCESS_CODE and dateNow pair as /queryProcessByDateAndProcessCode.
	 */
	@POST
	@Path("/queryRunningProcessByDateAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryRunningProcessByDateAndProcessCode(@FormParam("c_PROCESS_CODE") String c_PROCESS_CODE, @FormParam("dateNow") String dateNow);

	/**
	 * The process code is the whole JSON body, and the answer comes back as a String, not a
	 * boolean.
	 */
	@POST
	@Path("/existRunningInstances")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String existRunningInstances(String processCode);

	/**
	 * Reads a range from currentDateBigen and currentDateEnd, plus userCode. No process code field
	 * is read, and the field names must match this spelling exactly.
	 */
	@POST
	@Path("/queryProcessByDateAndProcessCodeAndUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByDateAndProcessCodeAndUserCode(@FormParam("currentDateBigen") String currentDateBigen, @FormParam("currentDateEnd") String currentDateEnd, @FormParam("userCode") String userCode);

	/**
	 * Returns the TaskInstant records for the process instance whose id is sent as the JSON body.
	 */
	@POST
	@Path("/queryTaskInstantByProcessInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskInstant> queryTaskInstantByProcessInstId(String procInstId);

	/**
	 * Reads the fields processCode, currentDate and port. The /queryLastInst routes below use
	 * c_PROCESS_CODE and currDate instead.
	 */
	@POST
	@Path("/queryProcessByDateAndProcessCodeAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByDateAndProcessCodeAndPort(@FormParam("processCode") String processCode, @FormParam("currentDate") String currentDate, @FormParam("port") String port);

	/**
	 * The filter is a whole ProcessInstance decoded from the JSON body.
	 */
	@POST
	@Path("/queryLatestData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryLatestData(ProcessInstance processInstance);

	/**
	 * Both ids arrive as form fields, procInstId and taskInstId, and the reply is a single
	 * AutoTaskExeResult.
	 */
	@POST
	@Path("/queryInfoByProcInstIdAndTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoTaskExeResult queryInfoByProcInstIdAndTaskInstId(@FormParam("procInstId") String procInstId, @FormParam("taskInstId") String taskInstId);

	/**
	 * Many routes here take IProcessInstanceServiceControllerVo as their body, so callers must
	 * fill the fields that the chosen route reads; only the path tells these calls apart.
	 */
	@POST
	@Path("/queryExistingInstanceByDateAndProcessCodeAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryExistingInstanceByDateAndProcessCodeAndPort(IProcessInstanceServiceControllerVo vo);

	/**
	 * Takes the same Vo body and returns the same String reply type as the route above.
	 */
	@POST
	@Path("/queryUnRunningInstanceByDateAndProcessCodeAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryUnRunningInstanceByDateAndProcessCodeAndPort(IProcessInstanceServiceControllerVo vo);

	/**
	 * A form-encoded counterpart without a port, reading the fields processCode and bizDate.
	 */
	@POST
	@Path("/queryExistingInstanceByDateAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String queryExistingInstanceByDateAndProcessCode(@FormParam("processCode") String processCode, @FormParam("bizDate") String bizDate);

	/**
	 * A two-field form variant of /queryRelaInstanceByCode, reading processCode and currentDate
	 * but no taskId.
	 */
	@POST
	@Path("/queryRelaInstanceByCodeAllStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryRelaInstanceByCodeAllStatus(@FormParam("processCode") String processCode, @FormParam("currentDate") String currentDate);

	/**
	 * Its criteria travel inside the Vo body, not as form fields.
	 */
	@POST
	@Path("/queryProcInstanceByStatusAndprocInstIdList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryProcInstanceByStatusAndprocInstIdList(IProcessInstanceServiceControllerVo vo);

	/**
	 * A Java overload of the three-field queryRelaInstanceByCode. It needs the distinct route
	 * /queryRelaInstanceByCode1 because two POST methods on one path with the same media types
	 * cannot be told apart. Here the process code is the whole JSON body.
	 */
	@POST
	@Path("/queryRelaInstanceByCode1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryRelaInstanceByCode(String processCode);

	/**
	 * Reads the form fields processCode and taskId.
	 */
	@POST
	@Path("/queryProcessByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByProcessCode(@FormParam("processCode") String processCode, @FormParam("taskId") String taskId);

	/**
	 * The four validateTimeSlot routes all take the same Vo body and return a String. Their
	 * suffixes (Single, Mutil, Single1, Mutil1) are the only thing that selects one of them.
	 */
	@POST
	@Path("/validateTimeSlotSingle")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validateTimeSlotSingle(IProcessInstanceServiceControllerVo vo);

	@POST
	@Path("/validateTimeSlotMutil")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validateTimeSlotMutil(IProcessInstanceServiceControllerVo vo);

	/**
	 * The trailing 1 belongs to both the method name and the route, so clients must post to
	 * /validateTimeSlotSingle1 exactly.
	 */
	@POST
	@Path("/validateTimeSlotSingle1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validateTimeSlotSingle1(IProcessInstanceServiceControllerVo vo);

	@POST
	@Path("/validateTimeSlotMutil1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validateTimeSlotMutil1(IProcessInstanceServiceControllerVo vo);

	@POST
	@Path("/restartHandleProcInst")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void restartHandleProcInst();

	/**
	 * The task instance id is the JSON body, and its state comes back as a String.
	 */
	@POST
	@Path("/taskInstanceIsRunning")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String taskInstanceIsRunning(String taskInstId);

	/**
	 * batchCount binds to a primitive int, so an absent field becomes 0 and a non-numeric value
	 * fails conversion before the method runs. For example, batchCount=12&c_PROCESS_BATCH_ID=B1
	 * binds 12 and "B1".
	 */
	@POST
	@Path("/updateBacthCountByBatchId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void updateBacthCountByBatchId(@FormParam("batchCount") int batchCount, @FormParam("c_PROCESS_BATCH_ID") String c_PROCESS_BATCH_ID);

	/**
	 * The batch id is the whole JSON body, and every matching instance comes back in a list.
	 */
	@POST
	@Path("/queryProcessInstanceInfoByBatchId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryProcessInstanceInfoByBatchId(String c_PROCESS_BATCH_ID);

	/**
	 * Reads c_PROCESS_CODE, currDate and port as form fields and returns a single ProcessInstance,
	 * not a list.
	 */
	@POST
	@Path("/queryLastInstByDateAndProcessCodeAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	ProcessInstance queryLastInstByDateAndProcessCodeAndPort(@FormParam("c_PROCESS_CODE") String c_PROCESS_CODE, @FormParam("currDate") String currDate, @FormParam("port") String port);

	/**
	 * Takes the same three form fields and returns the same single-object reply as the route
	 * above.
	 */
	@POST
	@Path("/queryLastInstAllStatusByDateAndProcessCodeAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	ProcessInstance queryLastInstAllStatusByDateAndProcessCodeAndPort(@FormParam("c_PROCESS_CODE") String c_PROCESS_CODE, @FormParam("currDate") String currDate, @FormParam("port") String port);

	/**
	 * The c_PRE_TASK_INSTANCE_ID value is the whole JSON body, and one ProcessInstance comes back.
	 */
	@POST
	@Path("/queryLastInstByUpTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ProcessInstance queryLastInstByUpTaskInstId(String c_PRE_TASK_INSTANCE_ID);

	/**
	 * Reads the form fields processCode and parentProcessInstId.
	 */
	@POST
	@Path("/queryProcessByProcessCodeAndParentProcessInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByProcessCodeAndParentProcessInstId(@FormParam("processCode") String processCode, @FormParam("parentProcessInstId") String parentProcessInstId);

	/**
	 * Reads the same processCode and currentDate pair as /queryRelaInstanceByCodeAllStatus, at a
	 * separate route.
	 */
	@POST
	@Path("/queryRelaInstanceByCodeAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryRelaInstanceByCodeAndDate(@FormParam("processCode") String processCode, @FormParam("currentDate") String currentDate);

	/**
	 * Reads c_INSTANCE_ID and taskId, the same pair read by /checkTaskActStatus, and replies with
	 * a String.
	 */
	@POST
	@Path("/checkTaskIsRunning")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String checkTaskIsRunning(@FormParam("c_INSTANCE_ID") String c_INSTANCE_ID, @FormParam("taskId") String taskId);

	/**
	 * Reads processCode and dateNow, whereas /queryProcessByDateAndProcessCode reads
	 * c_PROCESS_CODE with dateNow.
	 */
	@POST
	@Path("/queryProcessByDateAndProcessCodeNoversion")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByDateAndProcessCodeNoversion(@FormParam("processCode") String processCode, @FormParam("dateNow") String dateNow);

	/**
	 * Reads processCode, currDate and port. Its date field is currDate, not the currentDate read
	 * by /queryProcessByDateAndProcessCodeAndPort.
	 */
	@POST
	@Path("/queryProcessByDateAndProcessCodeNoversionAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByDateAndProcessCodeNoversionAndPort(@FormParam("processCode") String processCode, @FormParam("currDate") String currDate, @FormParam("port") String port);

	/**
	 * The body is an InstanceTaskStatusModel, and the outcome comes back as a String.
	 */
	@POST
	@Path("/updateProcessStatusToUserTaskAndSendMessage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcessStatusToUserTaskAndSendMessage(InstanceTaskStatusModel model);

	/**
	 * The reply is a JSON object whose String keys each map to an array of ProcessInstance
	 * records.
	 */
	@POST
	@Path("/queryLastProcessInstanceByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<ProcessInstance>> queryLastProcessInstanceByDate(IProcessInstanceServiceControllerVo vo);

	@POST
	@Path("/queryRunningProcessByProcessCodeNoversion")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryRunningProcessByProcessCodeNoversion(IProcessInstanceServiceControllerVo vo);

	/**
	 * Takes the shared Vo body but returns a list of strings rather than ProcessInstance records.
	 */
	@POST
	@Path("/queryExistingInstancePortsByDateAndProcessCodeAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryExistingInstancePortsByDateAndProcessCodeAndPort(IProcessInstanceServiceControllerVo vo);

	/**
	 * The form fields c_PARENT_PROCESS_INSTANCE_ID and c_PROCESS_CODE_FULL select a single
	 * ProcessInstance.
	 */
	@POST
	@Path("/queryInstByParentInstIdAndFullProcCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	ProcessInstance queryInstByParentInstIdAndFullProcCode(@FormParam("c_PARENT_PROCESS_INSTANCE_ID") String c_PARENT_PROCESS_INSTANCE_ID, @FormParam("c_PROCESS_CODE_FULL") String c_PROCESS_CODE_FULL);

	/**
	 * Also takes the Vo body and replies with a list of strings.
	 */
	@POST
	@Path("/queryRunningInstanceByDateAndProcessCodeAndPorts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryRunningInstanceByDateAndProcessCodeAndPorts(IProcessInstanceServiceControllerVo vo);

	/**
	 * The body is a JSON array of id strings, and the reply is a JSON object that maps String keys
	 * to String values.
	 */
	@POST
	@Path("/queryCurrentTaskByMainProcInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryCurrentTaskByMainProcInstId(List<String> mainInstanceIds);

	/**
	 * grade is a primitive int form field, so an absent value binds as 0 rather than null.
	 */
	@POST
	@Path("/updateUserGrade")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateUserGrade(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode, @FormParam("grade") int grade);

	/**
	 * Reads the same userCode and funCode pair as /updateUserGrade, without the grade field.
	 */
	@POST
	@Path("/queryGradeByUserCodeAndFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String queryGradeByUserCodeAndFunCode(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode);

	/**
	 * The four-field version. Its overload with an extra type field is served at
	 * /updateUserClientDefaultParams5, whose suffix matches that overload's five fields.
	 */
	@POST
	@Path("/updateUserClientDefaultParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateUserClientDefaultParams(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode, @FormParam("toolCode") String toolCode, @FormParam("values") String values);

	/**
	 * The three-field version. The overload that adds type lives at the route ending in 4,
	 * matching its four fields.
	 */
	@POST
	@Path("/queryUserClientDefaultParamsByUserCodeFunCodeToolCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode, @FormParam("toolCode") String toolCode);

	/**
	 * Takes the same fields as /updateUserClientDefaultParams plus type.
	 */
	@POST
	@Path("/updateUserClientDefaultParams5")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateUserClientDefaultParams(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode, @FormParam("toolCode") String toolCode, @FormParam("values") String values, @FormParam("type") String type);

	@POST
	@Path("/queryUserClientDefaultParamsByUserCodeFunCodeToolCode4")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode, @FormParam("toolCode") String toolCode, @FormParam("type") String type);

	/**
	 * The current date string is the whole JSON body.
	 */
	@POST
	@Path("/queryUnHandledRestartStopInstsCurrentDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryUnHandledRestartStopInstsCurrentDate(String currentDate);

	/**
	 * The c_BIZ_DATE value is the whole JSON body.
	 */
	@POST
	@Path("/queryProcInstByBizDateForKJDPHisLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryProcInstByBizDateForKJDPHisLog(String c_BIZ_DATE);

	/**
	 * Takes a JSON array of InstanceManager records and returns the outcome as a String.
	 */
	@POST
	@Path("/updateProcInstRedoMark")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcInstRedoMark(List<InstanceManager> list);

	/**
	 * The task instance id is the body, and the start time comes back as a String, so its format
	 * is set on the service side.
	 */
	@POST
	@Path("/queryTaskStartTimeByTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryTaskStartTimeByTaskInstId(String taskInstId);

	/**
	 * Reads the same c_INSTANCE_ID and taskId form pair as /checkTaskIsRunning, at its own route.
	 */
	@POST
	@Path("/checkTaskActStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String checkTaskActStatus(@FormParam("c_INSTANCE_ID") String c_INSTANCE_ID, @FormParam("taskId") String taskId);

	/**
	 * The parent process instance id is the whole JSON body.
	 */
	@POST
	@Path("/queryProcessByParentProcessInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryProcessByParentProcessInstId(String praentProcessInstId);

	/**
	 * Reads the form fields procCode and exeDate, and returns one id as a String rather than a
	 * list.
	 */
	@POST
	@Path("/querySingleLastProcInstIdByProcCodeAndExeDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String querySingleLastProcInstIdByProcCodeAndExeDate(@FormParam("procCode") String procCode, @FormParam("exeDate") String exeDate);
}
