package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.process.task.dao.AutoProcessTaskDao;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamDao;
import com.brabelor.fast.task.automatic.schedule.msghandle.DataimpTriggerHandleService;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.uco.workflow.support.task.workflow.pojo.WFTaskInfo;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService {

    IAutoGloabParamValService autoGloabParamValService = (IAutoGloabParamValService) YssServiceFactory.getInstance()
            .getSingletonService(IAutoGloabParamValService.class);
    IProcessInstanceService instanceService = (IProcessInstanceService) YssServiceFactory.getInstance()
            .createService(IProcessInstanceService.class);
    IAutoTodoService todoService = (IAutoTodoService) YssServiceFactory.getInstance()
            .createService(IAutoTodoService.class);
    private AutoProcessTaskDao taskDao = null;
    private AutoTaskConfigParamDao taskParamDao = null;

    public String completeNomalUserTask(String todoId, HashMap<String, String> paramMap, Boolean isBatchOper) {
        ProcessInstance processInstanceForLog = null;
        String status = null;
        AutoTodo autoTodoForLog = null;
        String taskName = null;
        String taskId = null;
        try {
            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo info = context.getLogInfo();

            todoService.setServiceBindingClass(AutoTodo.class);
            List<AutoTodo> todoList = todoService.queryByIds(new String[]{todoId});

            if (todoList == null || todoList.isEmpty())
                return "";
            AutoTodo autoTodo = todoList.get(0);
            autoTodoForLog = autoTodo;
            if (3 == autoTodo.getN_TYPE() && !StringUtil.IsNullOrEmpty(autoTodo.getC_INSTANCE_ID()) && !StringUtil.IsNullOrEmpty(autoTodo.getC_TASK_INSTANCE_ID())) {
                // A status of "1" means approved; any other value, including a missing one, is
                // recorded as not approved, both here and in the process log at the end.
                status = paramMap.get("status");
                String reason = paramMap.get("reason");
                autoTodo.setC_HANDLER_RESULT(OperLogType.COMPLETE_USERTASK.toString());
                autoTodo.setC_REASON(reason);
                autoTodo.setC_HANDLER(info.getLoggingUserCode());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");
                IBPMService bpmService = null;
                bpmService = (IBPMService) YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
                taskId = bpmService.queryTaskId(autoTodo.getC_TASK_INSTANCE_ID());
                if (!StringUtil.IsNullOrEmptyT(taskId)) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put(taskId, status);
                    // The decision variable is written before the task is completed further down,
                    // so it is already on the process when completion runs.
                    bpmService.setVariableByProcessId(autoTodo.getC_INSTANCE_ID(), taskId, status);
                    //添加操作日志
                    IAutomaticOperLogService service = (IAutomaticOperLogService) YssServiceFactory.getInstance()
                            .createService(IAutomaticOperLogService.class);
                    OperLogBean operLog = new OperLogBean();
                    operLog.setC_PROC_INST_ID(autoTodo.getC_INSTANCE_ID());
                    operLog.setC_REASON(reason);
                    operLog.setC_TASK_ID(taskId);
                    operLog.setC_TASK_INST_ID(autoTodo.getC_TASK_INSTANCE_ID());
                    operLog.setC_UPDATE_BY(info.getLoggingUserCode());
                    operLog.setC_OPER(OperLogType.COMPLETE_USERTASK.toString());
                    operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    // The operation log and the execution result are stored before the engine
                    // completes the task. If completion throws, both records remain.
                    service.insertOperLog(operLog);
                    //修改任务执行结果
                    AutoTaskExeResult autoTaskExeResult = new AutoTaskExeResult();
                    autoTaskExeResult.setProcInstId(autoTodo.getC_INSTANCE_ID());
                    ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(autoTodo.getC_INSTANCE_ID());
                    autoTaskExeResult.setProcessCode(objProcessInstance.getC_PROCESS_CODE());
                    autoTaskExeResult.setTaskInstId(autoTodo.getC_TASK_INSTANCE_ID());
                    autoTaskExeResult.setTaskId(taskId);
                    // The result code is fixed to "000000" whether the task passed or failed; only
                    // the message carries the decision.
                    autoTaskExeResult.setResultCode("000000");
                    autoTaskExeResult.setResultMsg(("1".equals(status) ? "通过" : "不通过"));
                    autoTaskExeResult.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
                    autoTaskExeResult.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
                    AutoTaskExeResultFactory.getInstance().saveTaskExeResult(autoTaskExeResult);
                    bpmService.completeSpecUserTask(autoTodo.getC_INSTANCE_ID(), autoTodo.getC_TASK_INSTANCE_ID());

                    IProcessInstanceService processInstanceService = (IProcessInstanceService) YssServiceFactory.getInstance()
                            .createService(IProcessInstanceService.class);
                    ProcessInstance processInstance =
                            processInstanceService.queryDataByProcInstId(autoTodo.getC_INSTANCE_ID());
                    // This is set only after the engine completed the task. Together with taskId,
                    // it decides whether the process log after the try is written.
                    processInstanceForLog = processInstance;
                    // The cache lookup uses the versioned process code. The result goes to
                    // sendMessage as is, even when the cache has no entry for it.
                    AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());

                    AutoProcessTask objAutoProcessTask = new AutoProcessTask();
                    objAutoProcessTask.setTaskId(taskId);
                    objAutoProcessTask.setExecuteUser(info.getLoggingUserCode());
                    objAutoProcessTask.setTaskCode("");
                    TaskItem ojbTaskItem = new TaskItem();
                    ojbTaskItem.setTaskCode("");
                    ojbTaskItem.setName("用户任务");
                    objAutoProcessTask.setTaskItem(ojbTaskItem);

                    IProcDefService procDefService = (IProcDefService) YssServiceFactory.getInstance()
                            .getSingletonService(IProcDefService.class);
                    NodeInfo nodeInfo = procDefService.queryNodeInfoByProcessCodeAndTaskId(processInstance.getC_PROCESS_CODE(), taskId);
                    Map<String, String> nodeDetailMap = procDefService.getTaskNodeDetail(processInstance.getC_PROCESS_CODE(), taskId);
                    String menuCode = "";
                    // The menu code stays "" when the node detail has no "form" entry; the
                    // global-param flag follows the same rule.
                    if (nodeDetailMap.containsKey("form"))
                        menuCode = nodeDetailMap.get("form");
                    String C_IS_SET_GLOAB_PARAM = "";
                    if (nodeDetailMap.containsKey("C_IS_SET_GLOAB_PARAM"))
                        C_IS_SET_GLOAB_PARAM = nodeDetailMap.get("C_IS_SET_GLOAB_PARAM");

                    taskName = nodeInfo.getC_NODE_NAME();
                    // A task named "Review" in instance "Fund A" gives "提示：【Review】任务执行完成！[Fund
                    // A]".
                    String messsage = "提示：【" + taskName + "】任务执行完成！[" + processInstance.getC_INSTANCE_NAME() + "]";
                    Map<String, List<String>> messgeparams = new HashMap<>();
                    // 替换msg中，短信参数
                    if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {
                        messgeparams.put(ParamConstants.Datas.toString(), new ArrayList<String>() {{
                            add(processInstance.getC_BIND_DATA());
                        }});
                    }
                    messgeparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {{
                        add(autoTodo.getC_INSTANCE_ID());
                    }});
                    messgeparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {{
                        add(autoTodo.getC_TASK_INSTANCE_ID());
                    }});

                    objAutoProcessTask = new AutoProcessTask();

                    AutoGloabParamVals autoGloabParamVals = autoGloabParamValService.queryProcessTaskParams(processInstance.getC_PROCESS_CODE(), taskId);
                    objAutoProcessTask.setAutoGloabParamVals(autoGloabParamVals);
                    objAutoProcessTask.setMenuCode(menuCode);
                    objAutoProcessTask.setC_IS_SET_GLOAB_PARAM(C_IS_SET_GLOAB_PARAM);
                    MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, messgeparams, "taskExecComplete", messsage, 1);
                }
            }
            todoService.update(autoTodo);

            // Batch callers pass true to skip the per-item button update message.
            if (!isBatchOper) {
                sendKjdpBtnUpdateMsg();
            }
        } catch (Exception e) {
            logger.log("完成普通任务出错", e);
        }
        // This sits outside the try, so a failure after the engine completed the task still
        // produces a process log entry.
        if (!StringUtil.IsNullOrEmptyT(taskId) && processInstanceForLog != null) {
            AutoProcessLog log = new AutoProcessLog();
            log.setC_PROCESS_CODE_NOVERSION(processInstanceForLog.getC_PROCESS_CODE_NOVERSION());
            log.setC_PROCESS_CODE(processInstanceForLog.getC_PROCESS_CODE());
            log.setC_INSTANCE_CODE(processInstanceForLog.getC_INSTANCE_ID());
            log.setC_TASK_CODE(autoTodoForLog.getC_INSTANCE_ID());
            log.setC_NAME(processInstanceForLog.getC_INSTANCE_NAME());
            log.setC_SUBNAME(taskName);
            log.setC_LOG_TYPE("1");
            log.setC_PORT(processInstanceForLog.getC_BIND_DATA());
            log.setC_PARAM(JsonUtil.toString(processInstanceForLog));
            log.setC_OPER_TIME(new Date());
            log.setC_USER_CODE(processInstanceForLog.getC_USER_CODE());
            log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
            log.setC_OPER(("1".equals(status) ? "PAS" : "FAIL"));
            log.setC_RESULT("[" + log.getC_NAME() + "][" + log.getC_SUBNAME() + "]" + ("1".equals(status) ? "审核通过" : "审核不通过"));
            AutoProcessLogFactory.getInstance().offer(log);
        }
        return "";
    }

    @Override
    public String completeNomalUserTask(String todoId, HashMap<String, String> paramMap) {
        // Single completions are never batch operations, so the button update message is always
        // sent.
        return completeNomalUserTask(todoId, paramMap, false);
    }

    @Override
    public WFTaskInfo getWFTaskInfoById(String todoId) {
        WFTaskInfo objReturn = new WFTaskInfo();
        try {
            todoService.setServiceBindingClass(AutoTodo.class);
            List<AutoTodo> todoList = todoService.queryByIds(new String[]{todoId});

            if (todoList == null || todoList.isEmpty())
                return objReturn;
            AutoTodo autoTodo = todoList.get(0);

            if (!StringUtil.IsNullOrEmpty(autoTodo.getC_INSTANCE_ID())) {
                ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(autoTodo.getC_INSTANCE_ID());
                objReturn.setC_PROCESS_CODE(objProcessInstance.getC_PROCESS_CODE());
                objReturn.setC_PROCESS_INST_CODE(autoTodo.getC_INSTANCE_ID());
            }

        } catch (Exception e) {
            logger.log("完成任务出错", e);
        }
        return objReturn;

    }

    @Override
    public List<AutoTaskConfigParam> listAutoTaskConfigParam(String planCode, String itemCode) {
        // The DAO takes the item code first and the plan code second, the reverse of this method's
        // parameters.
        return taskParamDao.queryTaskParamListByTaskIdAndProcessCode(itemCode, planCode);
    }

    @Override
    public List<AutoTaskConfigParam> listAutoTaskConfigParamByTaskCategory(String planCode, String itemCode, String taskCategory) {
        return taskParamDao.listTaskParamByTaskIdAndProcessCodeWithCategory(itemCode, planCode, taskCategory);
    }

    @Override
    public String saveAutoTaskConfigParam(String planCode, String itemCode, List<AutoTaskConfigParam> paramList) {
        taskParamDao.saveAutoTaskConfigParam(planCode, itemCode, paramList);
        // Always returns "SUCCESS". Exceptions from the DAO reach the caller.
        return "SUCCESS";
    }

    @Override
    public String execOnePort(AutoProcess autoProcess, DataimpTriggerMessage resultMsg, String port) {
        DataimpTriggerHandleService.execOnePort(autoProcess, resultMsg, port);
        return "";
    }

    @Override
    public String redoProcessIns(List<InstanceManager> insmgrs, String bizDate) {

        if (insmgrs == null || insmgrs.size() == 0)
            return Boolean.TRUE.toString();
        try {
            // 先停止正在执行的实例
            Map<String, AutoProcess> processMap = new HashMap<>();
            // Only the first entry's errDesc is checked, case-insensitively. When it is
            // "redoRestartStop", running instances are not stopped first.
            if (!"redoRestartStop".equalsIgnoreCase(insmgrs.get(0).getErrDesc()))
                stopProcessManual(insmgrs);
            // Instances are grouped by process code, so each process starts once with every bind
            // data value. For example, A/x, A/y and B/z give two starts: A with Datas [x, y] and B
            // with [z].
            for (InstanceManager ins : insmgrs) {
                if (processMap.containsKey(ins.getC_PROCESS_CODE())) {
                    // Later instances of a code only add their bind data. Exec_Type and ExecUser
                    // come from the first instance of that code.
                    List<String> data = processMap.get(ins.getC_PROCESS_CODE()).getDataDimensionMap().get(ParamConstants.Datas.name());
                    data.add(ins.getC_BIND_DATA());
                } else {
                    AutoProcess pro = new AutoProcess();
                    pro.setProcessCode(ins.getC_PROCESS_CODE());
                    HashMap<String, List<String>> dataDimensionMap = new HashMap<>();
                    if (!StringUtil.IsNullOrEmpty(ins.getC_BIND_DATA()))
                        dataDimensionMap.put(ParamConstants.Datas.name(), new ArrayList<>(Arrays.asList(ins.getC_BIND_DATA())));
                    if (!StringUtil.IsNullOrEmpty(ins.getC_EXEC_TYPE()))
                        dataDimensionMap.put(ParamConstants.Exec_Type.name(), new ArrayList<>(Arrays.asList(ins.getC_EXEC_TYPE())));
                    AppContext context = (AppContext) ContextFactory.getContext();
                    LoggingInfo info = context.getLogInfo();
                    // The logged-in user is preferred as the executing user. Without one, the
                    // instance's own user is used, except under "redoRestartStop", where ExecUser
                    // is left unset.
                    if (info != null && !StringUtil.IsNullOrEmpty(info.getLoggingUserCode()))
                        dataDimensionMap.put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {{add(info.getLoggingUserCode());}});
                    else {
                        if (!"redoRestartStop".equalsIgnoreCase(insmgrs.get(0).getErrDesc()))
                            dataDimensionMap.put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {{add(ins.getC_USER_CODE());}});
                    }
                    pro.setDataDimensionMap(dataDimensionMap);
                    processMap.put(ins.getC_PROCESS_CODE(), pro);
                }
            }
            // HashMap iteration means processes may start in a different order from the input.
            for (AutoProcess process : processMap.values()) {
                startProcessManual(process, bizDate);
            }
        } catch (Exception e) {
            logger.log("重新执行实例出错", e);
            // Any failure returns "false". Instances already stopped or processes already started
            // are not rolled back.
            return Boolean.FALSE.toString();
        }
        return Boolean.TRUE.toString();
    }

    @Override
    public List<BEN_RECORD> queryInterfaceLogByTaskIdAndProcess(String taskCode, String taskInsId, String processCode, String impClass, String paramCode, String exeDateStr) {
        List<BEN_RECORD> logs = new ArrayList<>();
        try {
            IAutomaticTaskDynamicService service = (IAutomaticTaskDynamicService) YssServiceFactory.getInstance()
                    .createServiceByImplClass(IAutomaticTaskDynamicService.class, impClass);
            List<TaskDynamicData> paramDataList = service.getParamDynamicData();
            logs = taskDao.queryInterfaceLogByTaskIdAndProcess(taskCode, taskInsId, processCode, paramCode, exeDateStr);

            // Names are filled in only when both lists are non-empty. Codes match
            // case-insensitively, and a later matching entry overwrites an earlier one.
            if (paramDataList != null && paramDataList.size() > 0 && logs != null && logs.size() > 0) {
                for (BEN_RECORD record : logs) {
                    for (TaskDynamicData data : paramDataList) {
                        if (record.getC_Item_Code().equalsIgnoreCase(data.getCode())) {
                            record.setC_Item_Name(data.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.log("queryInterfaceLogByTaskIdAndProcess出错", e);
        }
        // On error, the caller still gets a list: empty if the query never ran, otherwise the
        // records with whatever names were set before the failure.
        return logs;
    }
}
