/*
 * Exposes process-instance operations through the controller interface by forwarding each call to
 * the object returned by the inherited getService(), adding no logic of its own. Methods with
 * plain arguments pass them through unchanged, so the service sees exactly the caller's values,
 * nulls included, and its result or exception reaches the caller as is. Methods taking an
 * IProcessInstanceServiceControllerVo unpack only the fields their service method needs, and which
 * fields are read differs from method to method, so a caller must fill the matching ones. The
 * class declares no fields, so no call order is required at this level.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceTaskStatusModel;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.automatic.service.controller.IProcessInstanceServiceController;
import com.brabelor.fast.task.support.automatic.vo.IProcessInstanceServiceControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

/**
 * The type arguments bind the inherited base controller to ProcessInstance and
 * IProcessInstanceService, and every method below invokes an IProcessInstanceService method on
 * getService().
 */
public class ProcessInstanceServiceControllerImpl extends
        AbstractBaseServiceBusController<ProcessInstance, IProcessInstanceService> implements IProcessInstanceServiceController {


    /**
     * Returns whatever single instance the service finds for the id; the controller neither checks
     * nor replaces a missing result.
     */
    @Override
    public ProcessInstance queryDataByProcInstId(String procInstId) {
        return this.getService().queryDataByProcInstId(procInstId);
    }

    @Override
    public List<ProcessInstance> queryProcessByDateAndProcessCode(String c_PROCESS_CODE, String dateNow) {
        return this.getService().queryProcessByDateAndProcessCode(c_PROCESS_CODE, dateNow);
    }

    @Override
    public List<ProcessInstance> queryProcessByBIZStartDateAndProcessCode(String c_PROCESS_CODE,
                                                                          String c_BIZ_START_TIME) {
        return getService().queryProcessByBIZStartDateAndProcessCode(c_PROCESS_CODE,c_BIZ_START_TIME);
    }

    /**
     * The three-argument overload narrows by current date and task id, while the one-argument
     * overload further down passes only the process code.
     */
    @Override
    public List<ProcessInstance> queryRelaInstanceByCode(String processCode, String currentDate,String taskId) {
        return getService().queryRelaInstanceByCode(processCode, currentDate,taskId);
    }

    @Override
    public List<ProcessInstance> queryRunningProcessByDateAndProcessCode(String c_PROCESS_CODE, String dateNow) {
        return getService().queryRunningProcessByDateAndProcessCode(c_PROCESS_CODE, dateNow);
    }

    @Override
    public String existRunningInstances(String processCode) {
        return getService().existRunningInstances(processCode);
    }

    /**
     * Both date bounds and the user code go to the service in the same order they arrive.
     */
    @Override
    public List<ProcessInstance> queryProcessByDateAndProcessCodeAndUserCode(String currentDateBigen,
                                                                             String currentDateEnd, String userCode) {
        return getService().queryProcessByDateAndProcessCodeAndUserCode(currentDateBigen, currentDateEnd, userCode);
    }

    @Override
    public List<TaskInstant> queryTaskInstantByProcessInstId(String procInstId) {
        return getService().queryTaskInstantByProcessInstId(procInstId);
    }

    /**
     * @Title: queryProcessByDateAndProcessCodeAndPort
     * @Description: 根据日期,流程编码,隔离组获取实例列表
     */
    @Override
    public List<ProcessInstance> queryProcessByDateAndProcessCodeAndPort(String processCode, String currentDate,
                                                                         String port) {
        return getService().queryProcessByDateAndProcessCodeAndPort(processCode, currentDate, port);
    }

    @Override
    public List<ProcessInstance> queryLatestData(ProcessInstance processInstance) {
        return getService().queryLatestData(processInstance);
    }


    @Override
    public AutoTaskExeResult queryInfoByProcInstIdAndTaskInstId(String procInstId, String taskInstId) {
        return getService().queryInfoByProcInstIdAndTaskInstId(procInstId, taskInstId);
    }

    /**
     * Reads processCode, date and ports from the VO; a null VO throws NullPointerException at the
     * first getter, before the service is reached.
     */
    @Override
    public String queryExistingInstanceByDateAndProcessCodeAndPort(IProcessInstanceServiceControllerVo vo) {
        return getService().queryExistingInstanceByDateAndProcessCodeAndPort(vo.getProcessCode(), vo.getDate(), vo.getPorts());
    }


    /**
     * Reads the same three VO fields as the existing-instance lookup above, so one VO can serve
     * both calls.
     */
    @Override
    public String queryUnRunningInstanceByDateAndProcessCodeAndPort(IProcessInstanceServiceControllerVo vo) {
        return getService().queryUnRunningInstanceByDateAndProcessCodeAndPort(vo.getProcessCode(), vo.getDate(), vo.getPorts());
    }

    @Override
    public String queryExistingInstanceByDateAndProcessCode(String processCode, String bizDate) {
        return getService().queryExistingInstanceByDateAndProcessCode(processCode, bizDate);
    }

    @Override
    public List<ProcessInstance> queryRelaInstanceByCodeAllStatus(String processCode, String currentDate) {
        return getService().queryRelaInstanceByCodeAllStatus(processCode, currentDate);
    }

    /**
     * Only status and list are taken from the VO; every other field is ignored.
     */
    @Override
    public List<ProcessInstance> queryProcInstanceByStatusAndprocInstIdList(IProcessInstanceServiceControllerVo vo) {
        return getService().queryProcInstanceByStatusAndprocInstIdList(vo.getStatus(), vo.getList());
    }

    @Override
    public List<ProcessInstance> queryRelaInstanceByCode(String processCode) {
        return getService().queryRelaInstanceByCode(processCode);
    }

    @Override
    public List<ProcessInstance> queryProcessByProcessCode(String processCode, String taskId) {
        return getService().queryProcessByProcessCode(processCode, taskId);
    }

    /**
     * Passes autoProcess, bizBeginDate and bizEndDate; the multi-slot variant below reads the same
     * three fields.
     */
    @Override
    public String validateTimeSlotSingle(IProcessInstanceServiceControllerVo vo) {
        return getService().validateTimeSlotSingle(vo.getAutoProcess(), vo.getBizBeginDate(), vo.getBizEndDate());
    }

    @Override
    public String validateTimeSlotMutil(IProcessInstanceServiceControllerVo vo) {
        return getService().validateTimeSlotMutil(vo.getAutoProcess(), vo.getBizBeginDate(), vo.getBizEndDate());
    }

    /**
     * Calls the two-argument validateTimeSlotSingle with autoProcess and bizBeginDate only, so
     * bizEndDate in the VO is not read here.
     */
    @Override
    public String validateTimeSlotSingle1(IProcessInstanceServiceControllerVo vo) {
        return getService().validateTimeSlotSingle(vo.getAutoProcess(), vo.getBizBeginDate());
    }

    /**
     * Like the single-slot variant above, this uses the two-argument service overload and ignores
     * bizEndDate.
     */
    @Override
    public String validateTimeSlotMutil1(IProcessInstanceServiceControllerVo vo) {
        return getService().validateTimeSlotMutil(vo.getAutoProcess(), vo.getBizBeginDate());
    }


    /**
     * Returns nothing, so a caller learns of a failure only through an exception thrown by the
     * service.
     */
    @Override
    public void restartHandleProcInst() {
        getService().restartHandleProcInst();
    }

    @Override
    public String taskInstanceIsRunning(String taskInstId) {
        return getService().taskInstanceIsRunning(taskInstId);
    }

    /**
     * The int count is forwarded as given, zero or negative included, with no range check here.
     */
    @Override
    public void updateBacthCountByBatchId(int batchCount, String c_PROCESS_BATCH_ID) {
        getService().updateBacthCountByBatchId(batchCount, c_PROCESS_BATCH_ID);
    }

    @Override
    public List<ProcessInstance> queryProcessInstanceInfoByBatchId(String c_PROCESS_BATCH_ID) {
        return getService().queryProcessInstanceInfoByBatchId(c_PROCESS_BATCH_ID);
    }

    @Override
    public ProcessInstance queryLastInstByDateAndProcessCodeAndPort(String c_PROCESS_CODE, String currDate, String port) {
        return getService().queryLastInstByDateAndProcessCodeAndPort(c_PROCESS_CODE, currDate, port);
    }

    /**
     * Unlike the lookup above, this calls the service's all-status variant; both take the same
     * code, date and port.
     */
    @Override
    public ProcessInstance queryLastInstAllStatusByDateAndProcessCodeAndPort(String c_PROCESS_CODE, String currDate,
                                                                             String port) {
        return getService().queryLastInstAllStatusByDateAndProcessCodeAndPort(c_PROCESS_CODE, currDate, port);
    }

    @Override
    public ProcessInstance queryLastInstByUpTaskInstId(String c_PRE_TASK_INSTANCE_ID) {
        return getService().queryLastInstByUpTaskInstId(c_PRE_TASK_INSTANCE_ID);
    }

    @Override
    public List<ProcessInstance> queryProcessByProcessCodeAndParentProcessInstId(String processCode,
                                                                                 String parentProcessInstId) {
        return getService().queryProcessByProcessCodeAndParentProcessInstId(processCode, parentProcessInstId);
    }

    @Override
    public List<ProcessInstance> queryRelaInstanceByCodeAndDate(String processCode, String currentDate) {
        return getService().queryRelaInstanceByCodeAndDate(processCode, currentDate);
    }

    @Override
    public String checkTaskIsRunning(String c_INSTANCE_ID, String taskId) {
        return getService().checkTaskIsRunning(c_INSTANCE_ID, taskId);
    }

    @Override
    public List<ProcessInstance> queryProcessByDateAndProcessCodeNoversion(String processCode, String dateNow) {
        return getService().queryProcessByDateAndProcessCodeNoversion(processCode, dateNow);
    }
    
    @Override
    public List<ProcessInstance> queryProcessByDateAndProcessCodeNoversionAndPort(String processCode, String currDate, String port) {
    	return getService().queryProcessByDateAndProcessCodeNoversionAndPort(processCode, currDate, port);
    }

    /**
     * The model is handed over whole, and the service's String result is returned unchanged.
     */
    @Override
    public String updateProcessStatusToUserTaskAndSendMessage(InstanceTaskStatusModel model) {
        return getService().updateProcessStatusToUserTaskAndSendMessage(model);
    }

    /**
     * Takes processNoVesions and date from the VO and returns the service's map as it comes back.
     */
    @Override
    public HashMap<String, List<ProcessInstance>> queryLastProcessInstanceByDate(IProcessInstanceServiceControllerVo vo) {
        return getService().queryLastProcessInstanceByDate(vo.getProcessNoVesions(), vo.getDate());
    }

    /**
     * Reads procNovCodes and portCodes only; no date field is passed for this running-instance
     * query.
     */
    @Override
    public List<ProcessInstance> queryRunningProcessByProcessCodeNoversion(IProcessInstanceServiceControllerVo vo) {
        return getService().queryRunningProcessByProcessCodeNoversion(vo.getProcNovCodes(), vo.getPortCodes());
    }

    /**
     * Unlike the other port-based lookups, the date comes from bizBeginDate and the ports from
     * portCodes rather than date and ports, so a VO holding only date and ports gives the service
     * nulls for both.
     */
    @Override
    public List<String> queryExistingInstancePortsByDateAndProcessCodeAndPort(IProcessInstanceServiceControllerVo vo) {
        return getService().queryExistingInstancePortsByDateAndProcessCodeAndPort(vo.getProcessCode(), vo.getBizBeginDate(), vo.getPortCodes());
    }

    @Override
    public ProcessInstance queryInstByParentInstIdAndFullProcCode(String c_PARENT_PROCESS_INSTANCE_ID, String c_PROCESS_CODE_FULL) {
        return getService().queryInstByParentInstIdAndFullProcCode(c_PARENT_PROCESS_INSTANCE_ID, c_PROCESS_CODE_FULL);
    }

    /**
     * The process code is read through getProcCode, not getProcessCode as in the other port-based
     * lookups, so callers must set that field for this call.
     */
    @Override
    public List<String> queryRunningInstanceByDateAndProcessCodeAndPorts(IProcessInstanceServiceControllerVo vo) {
        return getService().queryRunningInstanceByDateAndProcessCodeAndPorts(vo.getProcCode(), vo.getDate(), vo.getPorts());
    }

    /**
     * The id list goes to the service as given; the returned map comes straight from the service.
     */
    @Override
    public HashMap<String, String> queryCurrentTaskByMainProcInstId(List<String> mainInstanceIds) {
        return getService().queryCurrentTaskByMainProcInstId(mainInstanceIds);
    }

    @Override
    public String updateUserGrade(String userCode, String funCode, int grade) {
        return getService().updateUserGrade(userCode, funCode, grade);
    }

    @Override
    public String queryGradeByUserCodeAndFunCode(String userCode, String funCode) {
        return getService().queryGradeByUserCodeAndFunCode(userCode, funCode);
    }

    /**
     * The four-argument overload carries no type, while the five-argument one below adds type as
     * its final argument.
     */
    @Override
    public String updateUserClientDefaultParams(String userCode, String funCode, String toolCode, String values) {
        return getService().updateUserClientDefaultParams(userCode, funCode, toolCode, values);
    }

    /**
     * Lookup counterpart of the four-argument update above, taking the same user, function and
     * tool codes.
     */
    @Override
    public String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(String userCode, String funCode, String toolCode) {
        return getService().queryUserClientDefaultParamsByUserCodeFunCodeToolCode(userCode, funCode, toolCode);
    }

    /**
     * Same as the four-argument update but forwards type as the final argument.
     */
    @Override
    public String updateUserClientDefaultParams(String userCode, String funCode, String toolCode, String values, String type) {
        return getService().updateUserClientDefaultParams(userCode, funCode, toolCode, values, type);
    }

    /**
     * Lookup counterpart of the five-argument update, so the same type value used when storing
     * should be used here.
     */
    @Override
    public String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(String userCode, String funCode, String toolCode, String type) {
        return getService().queryUserClientDefaultParamsByUserCodeFunCodeToolCode(userCode, funCode, toolCode, type);
    }

    @Override
    public List<ProcessInstance> queryUnHandledRestartStopInstsCurrentDate(String currentDate) {
        return getService().queryUnHandledRestartStopInstsCurrentDate(currentDate);
    }

    @Override
    public List<ProcessInstance> queryProcInstByBizDateForKJDPHisLog(String c_BIZ_DATE) {
        return getService().queryProcInstByBizDateForKJDPHisLog(c_BIZ_DATE);
    }

    /**
     * The whole InstanceManager list is forwarded at once, with no per-item check in this
     * controller.
     */
    @Override
    public String updateProcInstRedoMark(List<InstanceManager> list) {
        return getService().updateProcInstRedoMark(list);
    }

    @Override
    public String queryTaskStartTimeByTaskInstId(String taskInstId) {
        return getService().queryTaskStartTimeByTaskInstId(taskInstId);
    }

    /**
     * Takes the same instance id and task id as checkTaskIsRunning but calls a different service
     * method.
     */
    @Override
    public String checkTaskActStatus(String c_INSTANCE_ID, String taskId) {
        return getService().checkTaskActStatus(c_INSTANCE_ID, taskId);
    }

    /**
     * The parent id passes straight through, so a null or unknown id yields whatever the service
     * returns for it.
     */
    @Override
    public List<ProcessInstance> queryProcessByParentProcessInstId(String praentProcessInstId) {
        return getService().queryProcessByParentProcessInstId(praentProcessInstId);
    }

    /**
     * Returns the service's String result directly and does not turn an empty answer into a null
     * or an error.
     */
    @Override
    public String querySingleLastProcInstIdByProcCodeAndExeDate(String procCode, String exeDate) {
        return getService().querySingleLastProcInstIdByProcCodeAndExeDate(procCode, exeDate);
    }
}
