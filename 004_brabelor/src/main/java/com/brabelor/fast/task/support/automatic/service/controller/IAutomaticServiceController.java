/*
 * Declares the HTTP surface bound to IAutomaticService through the RestfulClient attributes and
 * the IBaseController type argument. Every method is a POST that produces JSON. Arguments travel
 * in one of two ways: as one JSON body bound whole to the single unannotated parameter, often the
 * shared IAutomaticServiceControllerVo, or as url-encoded form fields named by FormParam.
 * Overloaded Java methods are told apart over HTTP only by their paths, as with /createJob and
 * /createJob1. The empty class-level Path places all of them directly under the mount root.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.uco.workflow.support.task.workflow.pojo.WFTaskInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticService, served by AutomaticServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.service.impl.AutomaticService", interfaceClass = IAutomaticService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticService")
public interface IAutomaticServiceController extends IBaseController<IAutomaticService> {

	/**
	 * Both codes arrive as url-encoded form fields. A field left out of the form reaches the
	 * method as null rather than being rejected by the binding.
	 */
	@POST
	@Path("/listAutoTaskConfigParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoTaskConfigParam> listAutoTaskConfigParam(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode);

	/**
	 * Uses the same form binding as listAutoTaskConfigParam, plus a third field, taskCategory,
	 * that is bound the same way and may also be null.
	 */
	@POST
	@Path("/listAutoTaskConfigParamByTaskCategory")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoTaskConfigParam> listAutoTaskConfigParamByTaskCategory(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode, @FormParam("taskCategory") String taskCategory);

	/**
	 * The entire JSON body is decoded into IAutomaticServiceControllerVo, the carrier type reused
	 * by many operations in this interface.
	 */
	@POST
	@Path("/saveAutoTaskConfigParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveAutoTaskConfigParam(IAutomaticServiceControllerVo vo);

	/**
	 * The body is bound whole to processCode. The map is returned as a JSON object whose values
	 * are string arrays.
	 */
	@POST
	@Path("/queryBindedDataDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, List<String>> queryBindedDataDimension(String processCode);

	@POST
	@Path("/disableAutoProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String disableAutoProcess(String processCode);

	/**
	 * This form-field version shares its Java name with the overload that takes a list of
	 * InstanceManager. That overload is exposed separately at /stopProcessManual1.
	 */
	@POST
	@Path("/stopProcessManual")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String stopProcessManual(@FormParam("processCode") String processCode, @FormParam("processInstId") String processInstId);

	@POST
	@Path("/startProcessManual")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startProcessManual(IAutomaticServiceControllerVo vo);

	/**
	 * It has the same VO-in, String-out shape as startProcessManual but a distinct Java name and
	 * path, so each endpoint reaches its own method.
	 */
	@POST
	@Path("/startProcessManual1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startProcessManual1(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/queryAutoProcessTrigger")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoProcess queryAutoProcessTrigger(String processCode);

	/**
	 * Accepts an AutoProcess decoded from the body, the same type that queryAutoProcessTrigger
	 * returns, so a fetched object can be edited and posted back.
	 */
	@POST
	@Path("/updateTriggerToProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateTriggerToProcess(AutoProcess autoProcess);

	@POST
	@Path("/deleteCustomItemByTaskCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteCustomItemByTaskCode(String taskCode);

	@POST
	@Path("/checkCustomTaskIsUsed")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String checkCustomTaskIsUsed(String taskCode);

	/**
	 * taskId and processCode come in as form fields. This method and the one below share their
	 * signature and return type, differing only in name and path.
	 */
	@POST
	@Path("/queryTaskWithItemConfigByTaskIdAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoProcessTask queryTaskWithItemConfigByTaskIdAndProcessCode(@FormParam("taskId") String taskId, @FormParam("processCode") String processCode);

	@POST
	@Path("/queryTaskWithoutItemConfigByTaskIdAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoProcessTask queryTaskWithoutItemConfigByTaskIdAndProcessCode(@FormParam("taskId") String taskId, @FormParam("processCode") String processCode);

	/**
	 * The body is bound whole to processCode. This method and the next share their input and
	 * output types and are distinguished only by their paths.
	 */
	@POST
	@Path("/queryProcessConfigWithTaskDetailByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoProcess queryProcessConfigWithTaskDetailByProcessCode(String processCode);

	@POST
	@Path("/queryProcessConfigWithOutTaskDetailByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoProcess queryProcessConfigWithOutTaskDetailByProcessCode(String processCode);

	@POST
	@Path("/queryTaskBaseInfoListByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessTask> queryTaskBaseInfoListByProcessCode(String processCode);

	@POST
	@Path("/queryTaskDetailInfoListByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessTask> queryTaskDetailInfoListByProcessCode(String processCode);

	/**
	 * Returns a String rather than a boolean, so the reply is a JSON string, not a JSON true or
	 * false.
	 */
	@POST
	@Path("/checkProcessHaveRunInstance")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String checkProcessHaveRunInstance(String processCode);

	/**
	 * Takes ProcessInfo from the workflow designer package rather than AutoProcess.
	 */
	@POST
	@Path("/saveProcessVarLine")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveProcessVarLine(ProcessInfo processInfo);

	@POST
	@Path("/saveProcessAndTaskConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveProcessAndTaskConfig(AutoProcess p);

	/**
	 * TaskItem comes from the framework's xmlPojo package and is decoded from the JSON body here.
	 */
	@POST
	@Path("/saveTaskItem")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveTaskItem(TaskItem item);

	/**
	 * There is no parameter, so any body is ignored and the result returns as a JSON array.
	 */
	@POST
	@Path("/queryAllProcessBaseInfoList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryAllProcessBaseInfoList();

	@POST
	@Path("/queryProcessBaseInfoListByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryProcessBaseInfoListByUserCode(String userCode);

	@POST
	@Path("/queryAllTaskItemBaseInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskItem> queryAllTaskItemBaseInfo();

	@POST
	@Path("/queryAllSelectedTaskItemBaseInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskItem> queryAllSelectedTaskItemBaseInfo();

	@POST
	@Path("/queryTaskItemDetailByTaskCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskItem queryTaskItemDetailByTaskCode(String taskCode);

	@POST
	@Path("/queryTaskItemBaseInfoByTaskCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskItem queryTaskItemBaseInfoByTaskCode(String taskCode);

	/**
	 * This String overload is bound at /createJob. It returns void, so a successful reply carries
	 * no entity.
	 */
	@POST
	@Path("/createJob")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void createJob(String processCode);

	/**
	 * The AutoProcess overload needs its own path, /createJob1, because over HTTP only the path
	 * separates it from createJob(String).
	 */
	@POST
	@Path("/createJob1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void createJob(AutoProcess autoProcess);

	/**
	 * Four endpoints share this VO-in, DataImpInterfaceInfo-list-out shape: this one,
	 * /queryDataImpFileList1, /queryDataImpFileListZDF and /queryDataImpFileList2.
	 */
	@POST
	@Path("/queryDataImpFileList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataImpInterfaceInfo> queryDataImpFileList(IAutomaticServiceControllerVo vo);

	/**
	 * Returns a String. Compare sendMsg below, which takes MonitorRequestMess entries directly and
	 * returns nothing.
	 */
	@POST
	@Path("/sendMonitorMsgToRobot")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String sendMonitorMsgToRobot(IAutomaticServiceControllerVo vo);

	/**
	 * TaskItem is both input and output. The body is decoded into one TaskItem, and another is
	 * serialized back.
	 */
	@POST
	@Path("/queryItemDynamicData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskItem queryItemDynamicData(TaskItem item);

	/**
	 * Takes three form fields. The rows come back as BEN_RECORD, a framework record type,
	 * serialized as a JSON array.
	 */
	@POST
	@Path("/queryTaskLogByTaskIdAndProcessInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<BEN_RECORD> queryTaskLogByTaskIdAndProcessInstId(@FormParam("processInstId") String processInstId, @FormParam("taskInstId") String taskInstId, @FormParam("taskCode") String taskCode);

	/**
	 * taskId and processCode are form fields, and the result is a single String.
	 */
	@POST
	@Path("/queryExeUserBytaskIdAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String queryExeUserBytaskIdAndProcessCode(@FormParam("taskId") String taskId, @FormParam("processCode") String processCode);

	/**
	 * The VO body is the only input. The next endpoint shares this shape but has a different path.
	 */
	@POST
	@Path("/dealWithAutoRunForProcessCodeList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String dealWithAutoRunForProcessCodeList(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/startOrStopAutoMaticProcessTemplate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startOrStopAutoMaticProcessTemplate(IAutomaticServiceControllerVo vo);

	/**
	 * Has the same String-in, String-out shape as checkProcessHaveRunInstance, with the body bound
	 * whole to processCode.
	 */
	@POST
	@Path("/existRunningInstances")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String existRunningInstances(String processCode);

	@POST
	@Path("/completeTodoTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String completeTodoTask(String todoId);

	@POST
	@Path("/getWFTaskInfoById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	WFTaskInfo getWFTaskInfoById(String todoId);

	/**
	 * Pairs with /completeNomalUserTask1 further down, which takes the same VO body and also
	 * returns a String.
	 */
	@POST
	@Path("/completeNomalUserTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String completeNomalUserTask(IAutomaticServiceControllerVo vo);

	/**
	 * Each of these VO-bodied operations returns a String serialized as JSON.
	 */
	@POST
	@Path("/dealAutoSystemTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String dealAutoSystemTask(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/execOnePort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String execOnePort(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/redoProcessIns")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String redoProcessIns(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/completeNomalUserTask1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String completeNomalUserTask1(IAutomaticServiceControllerVo vo);

	/**
	 * This is the widest form binding here, with six fields. Any omitted field, exeDateStr
	 * included, arrives as null, and exeDateStr stays text because the binding does no date
	 * parsing.
	 */
	@POST
	@Path("/queryInterfaceLogByTaskIdAndProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<BEN_RECORD> queryInterfaceLogByTaskIdAndProcess(@FormParam("taskCode") String taskCode, @FormParam("taskInsId") String taskInsId, @FormParam("processCode") String processCode, @FormParam("impClass") String impClass, @FormParam("paramCode") String paramCode, @FormParam("exeDateStr") String exeDateStr);

	/**
	 * The body is a JSON array of MonitorRequestMess, and an empty array decodes to an empty list.
	 * The void return gives a reply with no entity.
	 */
	@POST
	@Path("/sendMsg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void sendMsg(List<MonitorRequestMess> msgList);

	/**
	 * The single body value binds to taskInstId, and no process code is passed.
	 */
	@POST
	@Path("/queryTaskDetailByTaskInstIdAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(String taskInstId);

	/**
	 * The body is a JSON array of strings, and the reply is one String.
	 */
	@POST
	@Path("/queryProcessDownloadInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryProcessDownloadInfo(List<String> processCodeList);

	/**
	 * Also takes a JSON array of strings as the body.
	 */
	@POST
	@Path("/uploadProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String uploadProcess(List<String> jsonContent);

	@POST
	@Path("/queryDataImpFileList1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataImpInterfaceInfo> queryDataImpFileList1(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/queryDataImpFileListZDF")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataImpInterfaceInfo> queryDataImpFileListZDF(IAutomaticServiceControllerVo vo);

	/**
	 * taskCode and timeStr are form fields, and timeStr is passed on as text without parsing.
	 */
	@POST
	@Path("/createSchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String createSchedule(@FormParam("taskCode") String taskCode, @FormParam("timeStr") String timeStr);

	/**
	 * The body is bound whole to taskCode.
	 */
	@POST
	@Path("/deleteSchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteSchedule(String taskCode);

	@POST
	@Path("/redoExceptionalTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String redoExceptionalTask(IAutomaticServiceControllerVo vo);

	/**
	 * Pairs with /validateTimeSlot1, which has the same VO-in, String-out shape.
	 */
	@POST
	@Path("/validateTimeSlot")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validateTimeSlot(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/validateTimeSlot1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validateTimeSlot1(IAutomaticServiceControllerVo vo);

	/**
	 * Bound at /stopProcessManual1 although its Java name is stopProcessManual. It takes a JSON
	 * array of InstanceManager and returns a list of the same type.
	 */
	@POST
	@Path("/stopProcessManual1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceManager> stopProcessManual(List<InstanceManager> dataList);

	/**
	 * The body is a JSON array of process codes.
	 */
	@POST
	@Path("/startAutoMaticProcessTemplate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startAutoMaticProcessTemplate(List<String> pCodeList);

	/**
	 * Takes four form fields named procId, procInstId, taskInstId and taskId. Form field names are
	 * case-sensitive, so clients must send them exactly as written.
	 */
	@POST
	@Path("/queryTaskLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<BEN_RECORD> queryTaskLog(@FormParam("procId") String procId, @FormParam("procInstId") String procInstId, @FormParam("taskInstId") String taskInstId, @FormParam("taskId") String taskId);

	/**
	 * The five single-task operations from here to forceCompleteInstanceTask each take one
	 * OperLogBean body. Their batch counterparts further down take the VO instead.
	 */
	@POST
	@Path("/invalidInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String invalidInstanceTask(OperLogBean operLog);

	@POST
	@Path("/validInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validInstanceTask(OperLogBean operLog);

	@POST
	@Path("/suspendInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String suspendInstanceTask(OperLogBean operLog);

	@POST
	@Path("/continueInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String continueInstanceTask(OperLogBean operLog);

	@POST
	@Path("/forceCompleteInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String forceCompleteInstanceTask(OperLogBean operLog);

	/**
	 * Takes one OperLogBean body. The list overload with the same Java name is bound at
	 * /setGlobalVariable1.
	 */
	@POST
	@Path("/setGlobalVariable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String setGlobalVariable(OperLogBean operLog);

	/**
	 * The body is a JSON array of OperLogBean.
	 */
	@POST
	@Path("/setGlobalVariable1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String setGlobalVariable(List<OperLogBean> operLogList);

	/**
	 * Four form fields come in, and a flat string-to-string map goes out as a JSON object.
	 */
	@POST
	@Path("/queryNodeItem")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> queryNodeItem(@FormParam("procInstanceId") String procInstanceId, @FormParam("taskInstId") String taskInstId, @FormParam("taskId") String taskId, @FormParam("userCode") String userCode);

	/**
	 * applySkip, approveSkip and denySkip share the VO-in, String-out shape. Their batch forms
	 * appear further down.
	 */
	@POST
	@Path("/applySkip")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String applySkip(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/approveSkip")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String approveSkip(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/denySkip")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String denySkip(IAutomaticServiceControllerVo vo);

	/**
	 * Takes an OperLogBean body like the single-task operations above.
	 */
	@POST
	@Path("/saveJumpFormOperLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveJumpFormOperLog(OperLogBean operLog);

	/**
	 * Returns a String. The /stopProcessInstanceManual1 variant takes the same VO but returns a
	 * list of InstanceManager.
	 */
	@POST
	@Path("/stopProcessInstanceManual")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String stopProcessInstanceManual(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/redoProcessInstanceManual")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String redoProcessInstanceManual(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/redoOneProcessExceptionTaskManual")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String redoOneProcessExceptionTaskManual(IAutomaticServiceControllerVo vo);

	/**
	 * The form field is spelled processInstid with a lowercase d, and a client must match that
	 * spelling or the value arrives as null.
	 */
	@POST
	@Path("/getParamsForDependPorcDisplay")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> getParamsForDependPorcDisplay(@FormParam("processCode") String processCode, @FormParam("processInstid") String processInstid, @FormParam("taskId") String taskId);

	@POST
	@Path("/stopProcessInstanceManual1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceManager> stopProcessInstanceManual1(IAutomaticServiceControllerVo vo);

	/**
	 * The VO body is the only input, and the count is returned as a String.
	 */
	@POST
	@Path("/queryInstCountByInstMgrListAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryInstCountByInstMgrListAndDate(IAutomaticServiceControllerVo vo);

	/**
	 * processCode and triggerRule are form fields, and triggerRule is passed on as text.
	 */
	@POST
	@Path("/createMsgTimerSendTaskJob")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String createMsgTimerSendTaskJob(@FormParam("processCode") String processCode, @FormParam("triggerRule") String triggerRule);

	/**
	 * The body is bound whole to processCode.
	 */
	@POST
	@Path("/stopMsgTimerSendTaskJob")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String stopMsgTimerSendTaskJob(String processCode);

	/**
	 * The batch operations from here to denyBatchSkip take the VO body and return a String.
	 */
	@POST
	@Path("/invalidBatchInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String invalidBatchInstanceTask(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/validBatchInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validBatchInstanceTask(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/suspendBatchInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String suspendBatchInstanceTask(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/continueBatchInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String continueBatchInstanceTask(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/forceCompleteBatchInstanceTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String forceCompleteBatchInstanceTask(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/completeBatchTodoTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String completeBatchTodoTask(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/applyBatchSkip")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String applyBatchSkip(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/approveBatchSkip")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String approveBatchSkip(IAutomaticServiceControllerVo vo);

	/**
	 * The only input is executeId, bound from the whole body, and progress is returned as a
	 * String.
	 */
	@POST
	@Path("/getBatchHandleTaskProgress")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getBatchHandleTaskProgress(String executeId);

	@POST
	@Path("/denyBatchSkip")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String denyBatchSkip(IAutomaticServiceControllerVo vo);

	/**
	 * The body is bound whole to processNoversion.
	 */
	@POST
	@Path("/queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoProcess queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(String processNoversion);

	@POST
	@Path("/validateSubProcessIsStarted")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validateSubProcessIsStarted(String processCode);

	@POST
	@Path("/validateProcessBeforeStarted")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validateProcessBeforeStarted(IAutomaticServiceControllerVo vo);

	/**
	 * This form-field call handles one instance. batchReDoScanFileImmediately below takes the VO
	 * instead.
	 */
	@POST
	@Path("/reDoScanFileImmediately")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String reDoScanFileImmediately(@FormParam("processCode") String processCode, @FormParam("procInstId") String procInstId, @FormParam("taskId") String taskId, @FormParam("taskInstId") String taskInstId);

	@POST
	@Path("/batchReDoScanFileImmediately")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String batchReDoScanFileImmediately(IAutomaticServiceControllerVo vo);

	/**
	 * Takes an AutoProcess body and returns a String.
	 */
	@POST
	@Path("/updateProcessDatas")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcessDatas(AutoProcess tmpProc);

	/**
	 * There is no parameter, so any body is ignored.
	 */
	@POST
	@Path("/isCheckRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isCheckRight();

	@POST
	@Path("/queryProcessTaskInfoByTaskIdAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(@FormParam("taskId") String taskId, @FormParam("processCode") String processCode);

	/**
	 * Returns a JSON array of strings built from the VO input.
	 */
	@POST
	@Path("/queryExclusiveInstanceInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryExclusiveInstanceInfo(IAutomaticServiceControllerVo vo);

	/**
	 * Takes a JSON array of codes and returns a nested array: one inner string array per entry of
	 * the outer list.
	 */
	@POST
	@Path("/queryExclusiveProcessInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<List<String>> queryExclusiveProcessInfo(List<String> processCodes);

	/**
	 * processCodeNoversion and portCode are form fields, and the reply is one String.
	 */
	@POST
	@Path("/queryExclusiveInstanceInfoByNoversion")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String queryExclusiveInstanceInfoByNoversion(@FormParam("processCodeNoversion") String processCodeNoversion, @FormParam("portCode") String portCode);

	/**
	 * Pairs with /buildWaitProcForExclusiveOneDay, which shares this VO-in, string-list-out shape.
	 */
	@POST
	@Path("/buildWaitProcForExclusive")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> buildWaitProcForExclusive(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/buildWaitProcForExclusiveOneDay")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> buildWaitProcForExclusiveOneDay(IAutomaticServiceControllerVo vo);

	/**
	 * The string list returned here has the same type as the body of removeDueplicateWaitProcess,
	 * so it can be posted back unchanged.
	 */
	@POST
	@Path("/queryDueplicateWaitProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryDueplicateWaitProcess(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/removeDueplicateWaitProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String removeDueplicateWaitProcess(List<String> resInfos);

	/**
	 * The VO is the body, and a string list is returned.
	 */
	@POST
	@Path("/queryExistProcessInst")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryExistProcessInst(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/queryUnExclusiveProcessInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryUnExclusiveProcessInfo(List<String> processCodes);

	/**
	 * Returns ParamProperty, a framework type, serialized from the VO-driven query.
	 */
	@POST
	@Path("/queryParamProperties")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ParamProperty queryParamProperties(IAutomaticServiceControllerVo vo);

	@POST
	@Path("/queryDataImpFileList2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataImpInterfaceInfo> queryDataImpFileList2(IAutomaticServiceControllerVo vo);

	/**
	 * The body is bound whole to processNoVersionCode.
	 */
	@POST
	@Path("/stopProcessInstanceByNoVersionCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String stopProcessInstanceByNoVersionCode(String processNoVersionCode);

	/**
	 * procInstId, procCode and taskId come in as form fields, and any that are missing arrive as
	 * null.
	 */
	@POST
	@Path("/redoProcessTaskFromHere")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String redoProcessTaskFromHere(@FormParam("procInstId") String procInstId, @FormParam("procCode") String procCode, @FormParam("taskId") String taskId);

	/**
	 * Unlike the form version above, this one takes the VO body.
	 */
	@POST
	@Path("/redoProcessTaskFromHereForKJDP")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String redoProcessTaskFromHereForKJDP(IAutomaticServiceControllerVo vo);

	/**
	 * Takes the same three form fields as redoProcessTaskFromHere.
	 */
	@POST
	@Path("/validataNodeRedoFromHere")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String validataNodeRedoFromHere(@FormParam("procInstId") String procInstId, @FormParam("procCode") String procCode, @FormParam("taskId") String taskId);

	/**
	 * Takes only procCode and taskId, with no procInstId field.
	 */
	@POST
	@Path("/validataNodeRedoFromHereKJDP")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String validataNodeRedoFromHereKJDP(@FormParam("procCode") String procCode, @FormParam("taskId") String taskId);

	/**
	 * Returns a primitive int, serialized as a bare JSON number. The body is bound whole to
	 * taskInstantId.
	 */
	@POST
	@Path("/isTaskInstRunning")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	int isTaskInstRunning(String taskInstantId);

	/**
	 * Takes four form fields and returns a map whose values are string lists.
	 */
	@POST
	@Path("/queryDepandTaskDepandInfos")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, List<String>> queryDepandTaskDepandInfos(@FormParam("procInstId") String procInstId, @FormParam("bindData") String bindData, @FormParam("procCode") String procCode, @FormParam("taskId") String taskId);

	/**
	 * Takes an AutoProcess body and returns a String.
	 */
	@POST
	@Path("/updateProcessInfoForProcessTab")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcessInfoForProcessTab(AutoProcess autoProcess);

	/**
	 * procInstId and taskInstId are form fields, and one AutoTaskExeResult is returned as a JSON
	 * object.
	 */
	@POST
	@Path("/queryAutoTaskExeResultByProcInstIdAndTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoTaskExeResult queryAutoTaskExeResultByProcInstIdAndTaskInstId(@FormParam("procInstId") String procInstId, @FormParam("taskInstId") String taskInstId);
}
