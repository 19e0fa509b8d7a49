package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.TaskExecuteService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMonitorService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Applies manual operations (invalidate, validate, suspend, continue, force skip) to one task of a
 * process instance. Each method returns "SUCCESS" or a message string, so callers must compare the
 * text rather than catch exceptions.
 */
public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService {


    IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
    IAutoTodoService todoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);

    /**
     *
     * 失效实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String invalidInstanceTask(OperLogBean operLog) {
        // The lookup id is the part before the first "/", e.g. "P1/sub" gives "P1". Results and
        // operation logs below are still queried with the full id. A leading "/" (index 0) leaves
        // the id unchanged.
        String checkInstId = operLog.getC_PROC_INST_ID();
        if (!StringUtil.IsNullOrEmpty(operLog.getC_PROC_INST_ID()))
            if (operLog.getC_PROC_INST_ID().indexOf("/") > 0) checkInstId = (operLog.getC_PROC_INST_ID().split("/")[0]);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(checkInstId);
        // Only an instance whose status is exactly "EXECUTEING" accepts the operation. A missing
        // instance and every other status fall through to "实例状态错误".
        if (instance != null && "EXECUTEING".equals(instance.getC_STATUS())) {
            //查询是否执行完成 完成退出
            IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
            List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
            if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
                for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                    // Any execution result for this task blocks the change, whatever its result
                    // code. Each stored result must therefore carry a non-null task id, or
                    // equals() throws.
                    if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID())) {
                        return "任务不为未执行状态。";
                    }
                }
            }
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            // A null record means no operation is logged for this task, so it counts as active and
            // may be invalidated.
            OperLogBean temp = service.queryOperLogByInstIdAndTaskCode(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_ID());
            if (temp != null) {
                if (OperLogType.SUSPEND.toString().equals(temp.getC_OPER())) {
                    return "任务当前为暂停状态，不能设置为失效。";
                } else if (OperLogType.INVALID.toString().equals(temp.getC_OPER())) {
                    return "任务当前已经为失效状态，设置失效失败。";
                }
            }
            // The caller's bean is modified in place and then stored, so the caller sees the new
            // operation and time.
            operLog.setC_OPER(OperLogType.INVALID.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            List<OperLogBean> operLogs = new ArrayList<OperLogBean>();
            operLogs.add(operLog);
            service.insertOperLogAndHis(new ArrayList<OperLogBean>(operLogs));
            return "SUCCESS";
        }
        return "实例状态错误";
    }


    /**
     *
     * 生效实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String validInstanceTask(OperLogBean operLog) {
        String checkInstId = operLog.getC_PROC_INST_ID();
        if (!StringUtil.IsNullOrEmpty(operLog.getC_PROC_INST_ID()))
            if (operLog.getC_PROC_INST_ID().indexOf("/") > 0) checkInstId = (operLog.getC_PROC_INST_ID().split("/")[0]);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(checkInstId);
        if (instance != null && "EXECUTEING".equals(instance.getC_STATUS())) {
            //查询是否执行完成 完成退出
            IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
            List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
            if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
                for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                    if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID())) {
                        return "任务不为未执行状态。";
                    }
                }
            }
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            OperLogBean temp = service.queryOperLogByInstIdAndTaskCode(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_ID());
            // With no logged operation the task is already active, which is why the fall-through
            // message at the end says it is already valid.
            if (temp != null) {
                if (!OperLogType.INVALID.toString().equals(temp.getC_OPER())) {
                    return "任务当前不为失效状态，不能设置生效。";
                }
                operLog.setC_OPER(OperLogType.VALID.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                //删除原来失效标志位
                service.deleteOperLog(operLog);
                service.insertOperLog(operLog);
                return "SUCCESS";
            }
            return "任务当前为生效状态，设置生效失败";
        }
        return "实例状态错误";
    }

    /**
     *
     * 暂停实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String suspendInstanceTask(OperLogBean operLog) {
        String checkInstId = operLog.getC_PROC_INST_ID();
        if (!StringUtil.IsNullOrEmpty(operLog.getC_PROC_INST_ID()))
            if (operLog.getC_PROC_INST_ID().indexOf("/") > 0) checkInstId = (operLog.getC_PROC_INST_ID().split("/")[0]);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(checkInstId);
        if (instance != null && "EXECUTEING".equals(instance.getC_STATUS())) {
            //查询是否执行完成 完成退出
            IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
            List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
            if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
                for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                    if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID())) {
                        return "任务不为未执行状态。";
                    }
                }
            }
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            OperLogBean temp = service.queryOperLogByInstIdAndTaskCode(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_ID());
            if (temp != null) {
                if (OperLogType.SUSPEND.toString().equals(temp.getC_OPER())) {
                    return "任务当前为暂停状态，设置暂停失败。";
                } else if (OperLogType.INVALID.toString().equals(temp.getC_OPER())) {
                    return "任务当前已经为失效状态，设置暂停失败。";
                }
            }
            operLog.setC_OPER(OperLogType.SUSPEND.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            List<OperLogBean> operLogs = new ArrayList<OperLogBean>();
            operLogs.add(operLog);
            service.insertOperLogAndHis(new ArrayList<OperLogBean>(operLogs));
            return "SUCCESS";
        }
        return "实例状态错误";
    }

    /**
     *
     * 继续实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String continueInstanceTask(OperLogBean operLog) {
        String checkInstId = operLog.getC_PROC_INST_ID();
        if (!StringUtil.IsNullOrEmpty(operLog.getC_PROC_INST_ID()))
            if (operLog.getC_PROC_INST_ID().indexOf("/") > 0) checkInstId = (operLog.getC_PROC_INST_ID().split("/")[0]);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(checkInstId);
        if (instance != null && "EXECUTEING".equals(instance.getC_STATUS())) {
            //查询是否执行失败 执行失败无法继续
            IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
            List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
            if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
                for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                    // Unlike invalidate and suspend, only a result with code "100000" blocks
                    // continuing. Other results do not block it. A forced skip also writes
                    // "100000" (see forceCompleteInstanceTask), so a skipped task cannot be
                    // continued.
                    if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID()) && "100000".equals(autoTaskExeResult.getResultCode())) {
                        return "任务执行失败，不能继续";
                    }
                }
            }
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            OperLogBean temp = service.queryOperLogByInstIdAndTaskCode(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_ID());
            if (temp != null) {
                if (!OperLogType.SUSPEND.toString().equals(temp.getC_OPER())) {
                    return "任务当前不为暂停状态，不能继续。";
                }
                operLog.setC_OPER(OperLogType.CONTINUE.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                //删除原来暂停标志位
                service.deleteOperLog(operLog);
                service.insertOperLog(operLog);
                // True only when the id had no "/" suffix. Ids with a suffix only get their log
                // record switched and are not re-run here.
                if (operLog.getC_PROC_INST_ID().equals(checkInstId)) {
                    //子过程不主动更新
                    IProcMonitorService procMonitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
                    List<ProcessInstanceTaskNode> lstExecTask = procMonitorService.listRunningTaskNodeOfSpecProcInst(operLog.getC_PROC_INST_ID());
                    if (lstExecTask != null && !lstExecTask.isEmpty()) {
                        for (ProcessInstanceTaskNode processInstanceTaskNode : lstExecTask) {
                            if (processInstanceTaskNode.getTaskId().equals(operLog.getC_TASK_ID())) {
                                //执行错误 恢复continue操作
                                AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(instance.getC_PROCESS_CODE());
                                AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, operLog.getC_TASK_ID(), instance.getC_PROCESS_CODE());
                                // The failed or suspended user-task state is cleared before the
                                // task is executed again. Running the task first would leave that
                                // state in place for the re-run.
                                AutoTaskExeResultFactory.getInstance().checkAndHandleFailSuspendUserTask(instance, processInstanceTaskNode.getTaskInstId(), false, objAutoProcessTask == null ? null : objAutoProcessTask.getTaskCode());
                                TaskExecuteService.execute(processInstanceTaskNode.getProcInstId(), processInstanceTaskNode.getTaskInstId());
                            }
                        }
                    }
                }
                return "SUCCESS";
            }
            return "任务当前为生效状态，设置继续执行失败";
        }
        return "实例状态错误";
    }

    /**
     *
     * 强制逃过实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String forceCompleteInstanceTask(OperLogBean operLog) {
        // This local service shadows the field. This method uses the full instance id without
        // splitting on "/".
        IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
        // This checks the result field, not the status field, against a list of end states. Any
        // other result, including null, is allowed through.
        if (instance == null || "STOP".equals(instance.getC_RESULT()) || "COMPLETED".equals(instance.getC_RESULT()) || "RESTARTSTOP".equals(instance.getC_RESULT()) || "STARTERROR".equals(instance.getC_RESULT())) {
            return "实例状态错误";
        }
        //查询任务
        if (StringUtil.IsNullOrEmptyT(operLog.getC_TASK_INST_ID())) {
            return "实例ID不存在不能继续执行";
        }
        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        // An empty task id from the BPM service means the task instance is no longer running.
        String taskId = bpmService.queryTaskId(operLog.getC_TASK_INST_ID());
        if (StringUtil.IsNullOrEmptyT(taskId)) {
            return "实例任务不在运行中";
        }
        //查询是否执行失败 执行失败需要跳过
        IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
        List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
        if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
            for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID()) && "100000".equals(autoTaskExeResult.getResultCode())) {
                    //执行失败时按待办跳过任务
                    IAutoTodoService autoTodoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
                    AutoTodo todo = autoTodoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
                    if (todo == null) {
                        return "任务没有待办，不能跳过";
                    }
                    HashMap<String, String> paramMap = new HashMap<String, String>();
                    // The "status" value is passed as is to skipAutomaticTask, whose handling is
                    // not in this class.
                    paramMap.put("status", "3");
                    paramMap.put("reason", operLog.getC_REASON());
                    skipAutomaticTask(todo.getId(), paramMap);
                    return "SUCCESS";
                }
            }
        }
        IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
        operLog.setC_OPER(OperLogType.SKIP.toString());
        operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // The SKIP record is written before the result is built and is deleted again before the
        // result is saved.
        service.insertOperLog(operLog);
        AutoTaskExeResult info = new AutoTaskExeResult();
        info.setProcInstId(operLog.getC_PROC_INST_ID());
        info.setProcessCode(instance.getC_PROCESS_CODE());
        info.setTaskInstId(operLog.getC_TASK_INST_ID());
        info.setTaskId(taskId);
        // The skipped task is recorded with the same code used for failures. The "SKIP_TASK" flag
        // set below is what tells a skip apart from a failure.
        info.setResultCode("100000");
        info.setErrorDesc("强制逃过运行中的任务");
        // Date and time are stored in separate fields with separate formats.
        info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
        info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
        service.deleteOperLog(operLog);
        info.setSkipFlag("SKIP_TASK");
        // The result is saved before the BPM task is completed, so the skip is on record before
        // the process moves on.
        AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
        //任务逃过
        bpmService.completeSpecUserTask(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
        if (taskId.startsWith("userTask")) {
            //修改todo状态
            AutoTodo autoTodo = todoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
            if (autoTodo != null) {
                autoTodo.setC_REASON("强制逃过运行中的任务");
                autoTodo.setC_HANDLER(operLog.getC_UPDATE_BY());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");//todo完成
                todoService.update(autoTodo);
            }
        }
        return "SUCCESS";
    }

    @Override
    public String applySkip(OperLogBean operLog, String todoId, String userCodeStr) {
        // This delegates to the four-argument overload with the last flag set to false.
        return applySkip(operLog, todoId, userCodeStr,false);
    }

}
