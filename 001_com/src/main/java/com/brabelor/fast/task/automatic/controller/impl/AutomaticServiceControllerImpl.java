/*
 * Exposes the automatic-process operations as controller methods by forwarding each call to the
 * IAutomaticService obtained through getService() from the generic base controller. Methods that
 * take plain identifiers pass them through in the order received. Methods that take an
 * IAutomaticServiceControllerVo read only the getters their service call needs, so one shared
 * request type serves many operations with different fields filled in. Several methods with a
 * numeric suffix exist because they route to a different overload of the same service method,
 * picked by which VO fields are read. The class keeps no state of its own, catches nothing, and
 * hands return values and exceptions back to the caller unchanged.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.uco.workflow.support.task.workflow.pojo.WFTaskInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type argument IAutomaticService is the interface on which every getService() call below is
 * made, so each forwarding body must match one of that interface's signatures.
 */
public class AutomaticServiceControllerImpl extends AbstractBaseController<IAutomaticService> implements IAutomaticServiceController {
    /**
     * Both config-param queries pass planCode and itemCode straight through; the variant below
     * adds taskCategory as a third filter and calls a separate service method.
     */
    @Override
    public List<AutoTaskConfigParam> listAutoTaskConfigParam(String planCode, String itemCode) {
        return getService().listAutoTaskConfigParam(planCode, itemCode);
    }

    @Override
    public List<AutoTaskConfigParam> listAutoTaskConfigParamByTaskCategory(String planCode, String itemCode, String taskCategory) {
        return getService().listAutoTaskConfigParamByTaskCategory(planCode, itemCode, taskCategory);
    }

    /**
     * Only planCode, itemCode and paramList are read from the request object, and any other VO
     * fields are ignored here. A null vo raises NullPointerException in the getter call before the
     * service is reached, which holds for every VO-based method in this class.
     */
    @Override
    public String saveAutoTaskConfigParam(IAutomaticServiceControllerVo vo) {
        return getService().saveAutoTaskConfigParam(vo.getPlanCode(), vo.getItemCode(), vo.getParamList());
    }

    @Override
    public Map<String, List<String>> queryBindedDataDimension(String processCode) {
        return getService().queryBindedDataDimension(processCode);
    }

    @Override
    public String disableAutoProcess(String processCode) {
        return getService().disableAutoProcess(processCode);
    }

    /**
     * Java picks this two-String version or the List<InstanceManager> version further down from
     * the argument types, so the two stopProcessManual forms never clash.
     */
    @Override
    public String stopProcessManual(String processCode, String processInstId) {
        return getService().stopProcessManual(processCode, processInstId);
    }

    /**
     * Reads the single bizDate and calls the two-argument startProcessManual overload; the
     * suffixed method below shares the same autoProcess field but supplies a date range.
     */
    @Override
    public String startProcessManual(IAutomaticServiceControllerVo vo) {
        return getService().startProcessManual(vo.getAutoProcess(), vo.getBizDate());
    }

    /**
     * Calls the three-argument startProcessManual overload with beginDate and endDate, not
     * bizDate, so a caller switching between the two endpoints must fill different VO fields.
     */
    @Override
    public String startProcessManual1(IAutomaticServiceControllerVo vo) {
        return getService().startProcessManual(vo.getAutoProcess(), vo.getBeginDate(), vo.getEndDate());
    }

    @Override
    public AutoProcess queryAutoProcessTrigger(String processCode) {
        return getService().queryAutoProcessTrigger(processCode);
    }

    @Override
    public String updateTriggerToProcess(AutoProcess autoProcess) {
        return getService().updateTriggerToProcess(autoProcess);
    }

    @Override
    public String deleteCustomItemByTaskCode(String taskCode) {
        return getService().deleteCustomItemByTaskCode(taskCode);
    }

    @Override
    public String checkCustomTaskIsUsed(String taskCode) {
        return getService().checkCustomTaskIsUsed(taskCode);
    }

    @Override
    public AutoProcessTask queryTaskWithItemConfigByTaskIdAndProcessCode(String taskId, String processCode) {
        return getService().queryTaskWithItemConfigByTaskIdAndProcessCode(taskId, processCode);
    }

    /**
     * Sibling of the query above with the same two arguments in the same order; the two differ
     * only in which service method is invoked, and the same holds for the process-config and
     * task-list pairs that follow.
     */
    @Override
    public AutoProcessTask queryTaskWithoutItemConfigByTaskIdAndProcessCode(String taskId, String processCode) {
        return getService().queryTaskWithoutItemConfigByTaskIdAndProcessCode(taskId, processCode);
    }

    @Override
    public AutoProcess queryProcessConfigWithTaskDetailByProcessCode(String processCode) {
        return getService().queryProcessConfigWithTaskDetailByProcessCode(processCode);
    }

    @Override
    public AutoProcess queryProcessConfigWithOutTaskDetailByProcessCode(String processCode) {
        return getService().queryProcessConfigWithOutTaskDetailByProcessCode(processCode);
    }

    @Override
    public List<AutoProcessTask> queryTaskBaseInfoListByProcessCode(String processCode) {
        return getService().queryTaskBaseInfoListByProcessCode(processCode);
    }

    @Override
    public List<AutoProcessTask> queryTaskDetailInfoListByProcessCode(String processCode) {
        return getService().queryTaskDetailInfoListByProcessCode(processCode);
    }

    @Override
    public String checkProcessHaveRunInstance(String processCode) {
        return getService().checkProcessHaveRunInstance(processCode);
    }

    @Override
    public String saveProcessVarLine(ProcessInfo processInfo) {
        return getService().saveProcessVarLine(processInfo);
    }

    @Override
    public String saveProcessAndTaskConfig(AutoProcess p) {
        return getService().saveProcessAndTaskConfig(p);
    }

    @Override
    public String saveTaskItem(TaskItem item) {
        return getService().saveTaskItem(item);
    }

    @Override
    public List<AutoProcess> queryAllProcessBaseInfoList() {
        return getService().queryAllProcessBaseInfoList();
    }

    @Override
    public List<AutoProcess> queryProcessBaseInfoListByUserCode(String userCode) {
        return getService().queryProcessBaseInfoListByUserCode(userCode);
    }

    @Override
    public List<TaskItem> queryAllTaskItemBaseInfo() {
        return getService().queryAllTaskItemBaseInfo();
    }

    @Override
    public List<TaskItem> queryAllSelectedTaskItemBaseInfo() {
        return getService().queryAllSelectedTaskItemBaseInfo();
    }

    @Override
    public TaskItem queryTaskItemDetailByTaskCode(String taskCode) {
        return getService().queryTaskItemDetailByTaskCode(taskCode);
    }

    @Override
    public TaskItem queryTaskItemBaseInfoByTaskCode(String taskCode) {
        return getService().queryTaskItemBaseInfoByTaskCode(taskCode);
    }

    /**
     * The two createJob overloads return nothing; one takes only a process code, the other a full
     * AutoProcess, and any failure can only surface as an exception from the service.
     */
    @Override
    public void createJob(String processCode) {
        getService().createJob(processCode);
    }

    @Override
    public void createJob(AutoProcess autoProcess) {
        getService().createJob(autoProcess);
    }

    /**
     * Six-argument overload that takes no explicit date: intGroupList, daysOffset, the three
     * boolean flags and taskParams, in that order.
     */
    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileList(IAutomaticServiceControllerVo vo) {
        return getService().queryDataImpFileList(vo.getIntGroupList(), vo.getDaysOffset(),
                vo.isFilterPort(), vo.isFilterZjzh(),
                vo.isMutiInstance(), vo.getTaskParams());
    }

    @Override
    public String sendMonitorMsgToRobot(IAutomaticServiceControllerVo vo) {
        // Forwards processList, type and taskId; the type value is passed as-is, with no check
        // here on which values are allowed.
        return getService().sendMonitorMsgToRobot(vo.getProcessList(), vo.getType(), vo.getTaskId());
    }

    @Override
    public TaskItem queryItemDynamicData(TaskItem item) {
        return getService().queryItemDynamicData(item);
    }

    /**
     * Arguments go on in the declared order, process instance id first and task code last, so
     * callers must follow that order rather than the one the method name suggests.
     */
    @Override
    public List<BEN_RECORD> queryTaskLogByTaskIdAndProcessInstId(String processInstId, String taskInstId, String taskCode) {
        return getService().queryTaskLogByTaskIdAndProcessInstId(processInstId, taskInstId, taskCode);
    }

    @Override
    public String queryExeUserBytaskIdAndProcessCode(String taskId, String processCode) {
        return getService().queryExeUserBytaskIdAndProcessCode(taskId, processCode);
    }

    /**
     * This method and the one below read the same two fields, pCodeList and type, and differ only
     * in the service method they reach.
     */
    @Override
    public String dealWithAutoRunForProcessCodeList(IAutomaticServiceControllerVo vo) {
        return getService().dealWithAutoRunForProcessCodeList(vo.getpCodeList(), vo.getType());
    }

    @Override
    public String startOrStopAutoMaticProcessTemplate(IAutomaticServiceControllerVo vo) {
        return getService().startOrStopAutoMaticProcessTemplate(vo.getpCodeList(), vo.getType());
    }

    @Override
    public String existRunningInstances(String processCode) {
        return getService().existRunningInstances(processCode);
    }

    @Override
    public String completeTodoTask(String todoId) {
        return getService().completeTodoTask(todoId);
    }

    @Override
    public WFTaskInfo getWFTaskInfoById(String todoId) {
        return getService().getWFTaskInfoById(todoId);
    }

    @Override
    public String completeNomalUserTask(IAutomaticServiceControllerVo vo) {
        return getService().completeNomalUserTask(vo.getTodoId(), vo.getParamMap());
    }

    @Override
    public String dealAutoSystemTask(IAutomaticServiceControllerVo vo) {
        return getService().dealAutoSystemTask(vo.getHandleType(), vo.getTodoIds(), vo.getParamMap());
    }

    @Override
    public String execOnePort(IAutomaticServiceControllerVo vo) {
        // Three VO fields travel together: the process definition, a result message and a single
        // port.
        return getService().execOnePort(vo.getAutoProcess(), vo.getResultMsg(), vo.getPort());
    }

    /**
     * 根据业务日期和流程实例id进行重做。
     */
    @Override
    public String redoProcessIns(IAutomaticServiceControllerVo vo) {
        // Instance data comes from the insmgrs list here, whereas redoExceptionalTask further down
        // reads processInsIds and userCode instead.
        return getService().redoProcessIns(vo.getInsmgrs(), vo.getBizDate());
    }

    @Override
    public String completeNomalUserTask1(IAutomaticServiceControllerVo vo) {
        return getService().completeNomalUserTask(vo.getTodoIds(), vo.getParamMap(), vo.getExecuteId());
    }

    @Override
    public List<BEN_RECORD> queryInterfaceLogByTaskIdAndProcess(String taskCode, String taskInsId, String processCode, String impClass, String paramCode, String exeDateStr) {
        return getService().queryInterfaceLogByTaskIdAndProcess(taskCode, taskInsId, processCode, impClass, paramCode, exeDateStr);
    }

    @Override
    public void sendMsg(List<MonitorRequestMess> msgList) {
        getService().sendMsg(msgList);
    }

    @Override
    public AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(String taskInstId) {
        return getService().queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
    }

    @Override
    public String queryProcessDownloadInfo(List<String> processCodeList) {
        return getService().queryProcessDownloadInfo(processCodeList);
    }

    @Override
    public String uploadProcess(List<String> jsonContent) {
        return getService().uploadProcess(jsonContent);
    }

    /**
     * Same service method as queryDataImpFileList, but the seven-argument overload: vo.getDate()
     * is inserted between the group list and daysOffset.
     */
    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileList1(IAutomaticServiceControllerVo vo) {
        return getService().queryDataImpFileList(vo.getIntGroupList(), vo.getDate(), vo.getDaysOffset(),
                vo.isFilterPort(), vo.isFilterZjzh(),
                vo.isMutiInstance(), vo.getTaskParams());
    }

    /**
     * Calls the ZDF-specific service method with only group list, date and taskParams; the offset
     * and the boolean filter flags on the VO are not read.
     */
    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileListZDF(IAutomaticServiceControllerVo vo) {
        return getService().queryDataImpFileListZDF(vo.getIntGroupList(), vo.getDate(),vo.getTaskParams());
    }

    @Override
    public String createSchedule(String taskCode, String timeStr) {
        return getService().createSchedule(taskCode, timeStr);
    }

    @Override
    public String deleteSchedule(String taskCode) {
        return getService().deleteSchedule(taskCode);
    }

    @Override
    public String redoExceptionalTask(IAutomaticServiceControllerVo vo) {
        // Reads processInsIds and userCode; compare redoProcessIns, which reads insmgrs and
        // bizDate.
        return getService().redoExceptionalTask(vo.getProcessInsIds(), vo.getUserCode());
    }

    /**
     * Validates a begin-to-end business date range against the process; validateTimeSlot1 below
     * drops the end date and calls the two-argument overload.
     */
    @Override
    public String validateTimeSlot(IAutomaticServiceControllerVo vo) {
        return getService().validateTimeSlot(vo.getAutoProcess(), vo.getBizBeginDate(), vo.getBizEndDate());
    }

    @Override
    public String validateTimeSlot1(IAutomaticServiceControllerVo vo) {
        return getService().validateTimeSlot(vo.getAutoProcess(), vo.getBizBeginDate());
    }

    /**
     * Takes and returns InstanceManager lists, so each item's result comes back as a list rather
     * than the single status string of the two-String form.
     */
    @Override
    public List<InstanceManager> stopProcessManual(List<InstanceManager> dataList) {
        return getService().stopProcessManual(dataList);
    }

    @Override
    public String startAutoMaticProcessTemplate(List<String> pCodeList) {
        return getService().startAutoMaticProcessTemplate(pCodeList);
    }

    @Override
    public List<BEN_RECORD> queryTaskLog(String procId, String procInstId, String taskInstId, String taskId) {
        return getService().queryTaskLog( procId,  procInstId,  taskInstId,  taskId);
    }

    @Override
    public String invalidInstanceTask(OperLogBean operLog) {
    	return getService().invalidInstanceTask(operLog);
    }

    @Override
    public String validInstanceTask(OperLogBean operLog) {
        return getService().validInstanceTask(operLog);
    }

    @Override
    public String suspendInstanceTask(OperLogBean operLog) {
        return getService().suspendInstanceTask(operLog);
    }

    @Override
    public String continueInstanceTask(OperLogBean operLog) {
        return getService().continueInstanceTask(operLog);
    }

    @Override
    public String forceCompleteInstanceTask(OperLogBean operLog) {
        return getService().forceCompleteInstanceTask(operLog);
    }

    /**
     * Both setGlobalVariable overloads are forwarded as they are; Java chooses the single-bean or
     * list form from the argument type.
     */
    @Override
    public String setGlobalVariable(OperLogBean operLog) {
        return getService().setGlobalVariable(operLog);
    }

    @Override
    public String setGlobalVariable(List<OperLogBean> operLogList) {
        return getService().setGlobalVariable(operLogList);
    }

    /**
     * The HashMap built by the service is returned directly, with no copy or filtering.
     */
    @Override
    public HashMap<String, String> queryNodeItem(String procInstanceId, String taskInstId,String taskId,String userCode) {
        return getService().queryNodeItem(procInstanceId, taskInstId, taskId, userCode);
    }

    /**
     * Only the apply step also sends userCodeStr; approveSkip and denySkip below forward just the
     * operation log and taskId.
     */
    @Override
    public String applySkip(IAutomaticServiceControllerVo vo) {
        return getService().applySkip(vo.getOperLog(), vo.getTaskId(), vo.getUserCodeStr());
    }

    @Override
    public String approveSkip(IAutomaticServiceControllerVo vo) {
        return getService().approveSkip(vo.getOperLog(), vo.getTaskId());
    }

    @Override
    public String denySkip(IAutomaticServiceControllerVo vo) {
        return getService().denySkip(vo.getOperLog(), vo.getTaskId());
    }

    @Override
    public String saveJumpFormOperLog(OperLogBean operLog) {
        return getService().saveJumpFormOperLog(operLog);
    }

    /**
     * Uses autoProcess with a single bizBeginDate; stopProcessInstanceManual1 reads the insmgrs
     * list with a begin and end date and returns the list of InstanceManager results.
     */
    @Override
    public String stopProcessInstanceManual(IAutomaticServiceControllerVo vo) {
        return getService().stopProcessInstanceManual(vo.getAutoProcess(), vo.getBizBeginDate());
    }

    @Override
    public String redoProcessInstanceManual(IAutomaticServiceControllerVo vo) {
        return getService().redoProcessInstanceManual(vo.getAutoProcess(), vo.getBizBeginDate());
    }

    @Override
    public String redoOneProcessExceptionTaskManual(IAutomaticServiceControllerVo vo) {
        return getService().redoOneProcessExceptionTaskManual(vo.getAutoProcess(), vo.getBizBeginDate());
    }

    @Override
    public List<String> getParamsForDependPorcDisplay(String processCode, String processInstid, String taskId) {
        return getService().getParamsForDependPorcDisplay(processCode, processInstid, taskId);
    }

    @Override
    public List<InstanceManager> stopProcessInstanceManual1(IAutomaticServiceControllerVo vo) {
        return getService().stopProcessInstanceManual(vo.getInsmgrs(), vo.getBizBeginDate(), vo.getBizEndDate());
    }

    /**
     * Reads getDataList rather than getInsmgrs, though both feed instance-manager lists to the
     * service with a date range.
     */
    @Override
    public String queryInstCountByInstMgrListAndDate(IAutomaticServiceControllerVo vo) {
        return getService().queryInstCountByInstMgrListAndDate(vo.getDataList(), vo.getBizBeginDate(), vo.getBizEndDate());
    }

    @Override
    public String createMsgTimerSendTaskJob(String processCode, String triggerRule) {
        return getService().createMsgTimerSendTaskJob(processCode, triggerRule);
    }

    @Override
    public String stopMsgTimerSendTaskJob(String processCode) {
        return getService().stopMsgTimerSendTaskJob(processCode);
    }

    /**
     * Each batch operation from here on passes the operLogList together with executeId from the
     * same VO, and getBatchHandleTaskProgress takes an executeId string directly.
     */
    @Override
    public String invalidBatchInstanceTask(IAutomaticServiceControllerVo vo) {
    	return getService().invalidBatchInstanceTask(vo.getOperLogList(), vo.getExecuteId());
    }

    @Override
    public String validBatchInstanceTask(IAutomaticServiceControllerVo vo) {
        return getService().validBatchInstanceTask(vo.getOperLogList(), vo.getExecuteId());
    }

    @Override
    public String suspendBatchInstanceTask(IAutomaticServiceControllerVo vo) {
        return getService().suspendBatchInstanceTask(vo.getOperLogList(), vo.getExecuteId());
    }

    @Override
    public String continueBatchInstanceTask(IAutomaticServiceControllerVo vo) {
        return getService().continueBatchInstanceTask(vo.getOperLogList(), vo.getExecuteId());
    }

    @Override
    public String forceCompleteBatchInstanceTask(IAutomaticServiceControllerVo vo) {
        return getService().forceCompleteBatchInstanceTask(vo.getOperLogList(), vo.getExecuteId());
    }

    @Override
    public String completeBatchTodoTask(IAutomaticServiceControllerVo vo) {
        return getService().completeBatchTodoTask(vo.getTodoIds(), vo.getExecuteId());
    }

    @Override
    public String applyBatchSkip(IAutomaticServiceControllerVo vo) {
        // Besides operLogList and executeId, the batch apply also sends userCodeStr, as the single
        // applySkip does.
        return getService().applyBatchSkip(vo.getOperLogList(), vo.getUserCodeStr(), vo.getExecuteId());
    }

    @Override
    public String approveBatchSkip(IAutomaticServiceControllerVo vo) {
        return getService().approveBatchSkip(vo.getOperLogList(), vo.getExecuteId());
    }

    /**
     * The only batch-related method here that takes a plain String instead of the VO; it forwards
     * the id unchanged.
     */
    @Override
    public String getBatchHandleTaskProgress(String executeId) {
        return getService().getBatchHandleTaskProgress(executeId);
    }

    @Override
    public String denyBatchSkip(IAutomaticServiceControllerVo vo) {
        return getService().denyBatchSkip(vo.getOperLogList(), vo.getExecuteId());
    }

    @Override
    public AutoProcess queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(String processNoversion) {
        return getService().queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(processNoversion);
    }

    @Override
    public String validateSubProcessIsStarted(String processCode) {
        return getService().validateSubProcessIsStarted(processCode);
    }

    @Override
    public String validateProcessBeforeStarted(IAutomaticServiceControllerVo vo) {
        // Reads beginDate, not bizBeginDate as the validateTimeSlot methods do, so the VO must be
        // filled accordingly for this endpoint.
        return getService().validateProcessBeforeStarted(vo.getAutoProcess(),vo.getBeginDate());
    }

    @Override
    public String reDoScanFileImmediately(String processCode, String procInstId, String taskId, String taskInstId) {
        return getService().reDoScanFileImmediately(processCode, procInstId, taskId, taskInstId);
    }

    @Override
    public String batchReDoScanFileImmediately(IAutomaticServiceControllerVo vo) {
        // Batch rescan takes processCode, procInstId and the combined taskIdAndInstId value,
        // whereas the single form above takes four separate ids.
        return getService().batchReDoScanFileImmediately(vo.getProcessCode(), vo.getProcInstId(), vo.getTaskIdAndInstId());
    }

    @Override
    public String updateProcessDatas(AutoProcess tmpProc) {
        return getService().updateProcessDatas(tmpProc);
    }

    /**
     * Takes no input and returns the service's string as it is.
     */
    @Override
    public String isCheckRight() {
        return getService().isCheckRight();
    }

    @Override
    public AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(String taskId, String processCode) {
        return getService().queryProcessTaskInfoByTaskIdAndProcessCode(taskId, processCode);
    }

    @Override
    public List<String> queryExclusiveInstanceInfo(IAutomaticServiceControllerVo vo) {
        // Uses the procCode getter with process, while queryDueplicateWaitProcess and
        // queryExistProcessInst below read processCode, so each endpoint needs its own field set.
        return getService().queryExclusiveInstanceInfo(vo.getProcCode(),vo.getProcess());
    }


    @Override
    public List<List<String>> queryExclusiveProcessInfo(List<String> processCodes) {
        return getService().queryExclusiveProcessInfo(processCodes);
    }

    @Override
    public String queryExclusiveInstanceInfoByNoversion(String processCodeNoversion, String portCode) {
        return getService().queryExclusiveInstanceInfoByNoversion(processCodeNoversion, portCode);
    }

    @Override
    public List<String> buildWaitProcForExclusive(IAutomaticServiceControllerVo vo){
        // The range form reads exeProcess with bizBeginDate and bizEndDate; the OneDay form below
        // reads exeProcess with exeDate instead.
        return this.getService().buildWaitProcForExclusive(vo.getExeProcess(),vo.getBizBeginDate(),vo.getBizEndDate());
    }

    @Override
    public List<String> buildWaitProcForExclusiveOneDay(IAutomaticServiceControllerVo vo) {
        return this.getService().buildWaitProcForExclusiveOneDay(vo.getExeProcess(),vo.getExeDate());
    }

    @Override
    public List<String> queryDueplicateWaitProcess(IAutomaticServiceControllerVo vo){
        return getService().queryDueplicateWaitProcess(vo.getProcessCode(), vo.getProcess());
    }

    @Override
    public String removeDueplicateWaitProcess(List<String> resInfos) {
        return getService().removeDueplicateWaitProcess(resInfos);
    }

    @Override
    public List<String> queryExistProcessInst(IAutomaticServiceControllerVo vo) {
        // Same process-code and process pair as the duplicate query, plus bizBeginDate as a third
        // argument.
        return getService().queryExistProcessInst(vo.getProcessCode(),vo.getProcess(),vo.getBizBeginDate());
    }

    @Override
    public List<String> queryUnExclusiveProcessInfo(List<String> processCodes) {
        return getService().queryUnExclusiveProcessInfo(processCodes);
    }

    @Override
    public ParamProperty queryParamProperties(IAutomaticServiceControllerVo vo) {
        // Forwards the task item, the parameter and depandValues; how the dependency values shape
        // the result is up to the service.
        return getService().queryParamProperties(vo.getTaskItem(),vo.getParam(),vo.getDepandValues());
    }

    @Override
	public List<DataImpInterfaceInfo> queryDataImpFileList2(IAutomaticServiceControllerVo vo) {
		// Eight-argument overload: objBizDate replaces getDate and a ports list is inserted after
		// daysOffset, before the same three boolean flags and taskParams.
		return getService().queryDataImpFileList(vo.getIntGroupList(), vo.getObjBizDate(),
                vo.getDaysOffset(), vo.getPorts(), vo.isFilterPort(), vo.isFilterZjzh(),
                vo.isMutiInstance(), vo.getTaskParams());
	}

	@Override
	public String stopProcessInstanceByNoVersionCode(String processNoVersionCode) {
        return getService().stopProcessInstanceByNoVersionCode(processNoVersionCode);
	}

    @Override
    public String redoProcessTaskFromHere(String procInstId,String procCode,String taskId) {
        // Takes the process instance id directly; the KJDP variant below has no instance id and
        // passes portStrList and dateStr instead.
        return getService().redoProcessTaskFromHere(procInstId, procCode, taskId);
    }

    @Override
    public String redoProcessTaskFromHereForKJDP(IAutomaticServiceControllerVo vo){
        return getService().redoProcessTaskFromHereForKJDP(vo.getPortStrList(),vo.getProcCode(),vo.getTaskId(),vo.getDateStr());
    }

    @Override
    public String validataNodeRedoFromHere(String procInstId, String procCode, String taskId) {
        return getService().validataNodeRedoFromHere(procInstId, procCode, taskId);
    }

    @Override
    public String validataNodeRedoFromHereKJDP(String procCode, String taskId){
        return getService().validataNodeRedoFromHereKJDP(procCode, taskId);
    }

    /**
     * The int status from the service is returned unchanged.
     */
    @Override
    public int isTaskInstRunning(String taskInstantId) {
        return getService().isTaskInstRunning(taskInstantId);
    }

    /**
     * The HashMap of string lists built by the service is handed back directly, keyed as the
     * service builds it.
     */
    @Override
    public HashMap<String, List<String>> queryDepandTaskDepandInfos(String procInstId, String bindData,String procCode,String taskId) {
        return getService().queryDepandTaskDepandInfos(procInstId, bindData, procCode, taskId);
    }

    @Override
    public String updateProcessInfoForProcessTab(AutoProcess autoProcess) {
        return getService().updateProcessInfoForProcessTab(autoProcess);
    }

    /**
     * Takes the process instance id first and the task instance id second, in the same order as
     * the service signature.
     */
    @Override
    public AutoTaskExeResult queryAutoTaskExeResultByProcInstIdAndTaskInstId(String procInstId, String taskInstId) {
        return getService().queryAutoTaskExeResultByProcInstIdAndTaskInstId(procInstId, taskInstId);
    }
}
