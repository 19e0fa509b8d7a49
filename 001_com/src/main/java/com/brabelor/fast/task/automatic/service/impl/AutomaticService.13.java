package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDao;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.xmlPojo.RouteParam;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Handles skip requests on a running task instance: apply (or skip immediately), approve, and
 * deny. Each method acts only when the process instance exists with status "EXECUTEING" and the
 * BPM task is still open. Outcomes come back as strings ("SUCCESS" or a message), not as
 * exceptions.
 */
public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService {

    IAutoGloabParamValService autoGloabParamValService = (IAutoGloabParamValService) YssServiceFactory.getInstance().getSingletonService(IAutoGloabParamValService.class);
    IProcessInstanceService instanceService = (IProcessInstanceService) YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
    IAutoTodoService todoService = (IAutoTodoService) YssServiceFactory.getInstance().createService(IAutoTodoService.class);
    private static IAutoMsgPolicyService policyService = null;
    private ProcessInstanceDao processInstanceDao = null;

    public String applySkip(OperLogBean operLog, String todoId, String userCodeStr, Boolean isBatchOper) {
        String result = "SUCCESS";
        if (operLog == null) {
            return "入参错误";
        }
        //1.判断接口入参 子流程实例ID，任务实例ID
        ProcessInstance instInfo = instanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
        //2.判断实例信息
        if (instInfo != null && "EXECUTEING".equals(instInfo.getC_STATUS())) {
            IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
            // An empty task id means the task was already completed, so a repeated submission
            // stops here before anything is changed.
            String taskId = bpmService.queryTaskId(operLog.getC_TASK_INST_ID());
            if (StringUtil.IsNullOrEmpty(taskId)) {
                return "任务已处理";
            }
            if (!StringUtil.IsNullOrEmpty(todoId)) {
                List<AutoTodo> todoList = todoService.queryDataByIds(new String[]{todoId});
                if (todoList != null && todoList.size() > 0) {
                    AutoTodo autoTodo = todoList.get(0);
                    //立即跳过与申请跳过的处理结果不同
                    if (!isImmediatePassOper(operLog)) {
                        autoTodo.setC_HANDLER_RESULT("3");
                    } else {
                        // An immediate skip gets "12", so denySkip never mistakes it for a pending
                        // application.
                        autoTodo.setC_HANDLER_RESULT("12");
                    }
                    autoTodo.setC_HANDLER_REASON(operLog.getC_REASON());
                    autoTodo.setC_HANDLER(operLog.getC_UPDATE_BY());
                    autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                    autoTodo.setC_STATE("Z");
                    todoService.update(autoTodo);
                }
            }
            //非立即跳过时，发审批待办
            if (!isImmediatePassOper(operLog)) {
                //获取过程和任务的信息，用于构造待办触发后，待办完成时的后续操作
                AutoProcess pInfo = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)).getCacheByKey(instInfo.getC_PROCESS_CODE());
                AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, instInfo.getC_PROCESS_CODE());
                //创建审批待办
                HashMap<String, List<String>> req = new HashMap<String, List<String>>(); //构造待办的回调方法参数
                req.put(ParamConstants.ProcessInstanceId.toString(), Arrays.asList(operLog.getC_PROC_INST_ID()));
                req.put(ParamConstants.TaskInstanceId.toString(), Arrays.asList(operLog.getC_TASK_INST_ID()));
                req.put("taskForceSkip", Arrays.asList("ApproveSkip"));
                req.put("TASK_HANDLE_REASON", Arrays.asList(operLog.getC_REASON()));
                List<String> targetList = new ArrayList<>();
                if (StringUtil.IsNullOrEmpty(userCodeStr)) {
                    targetList.add(instInfo.getC_USER_CODE());//审批岗位人员
                } else {
                    targetList.addAll(AutomaticHepler.listStringToList(userCodeStr, null));//审批岗位人员
                }
                StringBuilder sb = new StringBuilder();
                sb.append("实例【" + instInfo.getC_INSTANCE_NAME() + "】");
                sb.append("任务【" + tInfo.getTaskName() + "】已申请跳过，待审批");

                MessageSendService.sendTodo(tInfo, req, sb.toString(), operLog.getC_UPDATE_BY(), targetList, 2);
            }

            //3.操作表营运情况表新增skip记录
            IAutomaticOperLogService service = (IAutomaticOperLogService) YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            //立即跳过时不设置为SKIP操作
            if (!isImmediatePassOper(operLog)) {
                // An immediate skip keeps IMMEDIATE_SKIP here. Every later isImmediatePassOper
                // check reads this same field, so changing C_OPER earlier would switch which
                // branch runs.
                operLog.setC_OPER(OperLogType.SKIP.toString());
            }
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            service.insertOperLog(operLog);
            //创建一条消息
            if (policyService == null) {
                // The field is static, so one instance is shared by every AutomaticService. It is
                // created on first use.
                policyService = (IAutoMsgPolicyService) YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
            }
            //有待办时发送跳过消息
            if (!StringUtil.IsNullOrEmpty(todoId)) {
                policyService.taskForceSkip(taskId, instInfo);
            }
            //待办处理后的消息逻辑
            sendMessage(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID(), "taskForceSkip", operLog.getC_UPDATE_BY());

            //判断立即同意才做操作
            if (isImmediatePassOper(operLog)) {
                // Immediate path: stop any pct sub-process and reset the result variables before
                // completing the task. The variables are then already set when the task completes.
                AutoProcess autoProcess = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)).getCacheByKey(instInfo.getC_PROCESS_CODE());
                AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, taskId, instInfo.getC_PROCESS_CODE());

                //是否是pct子流程，结束子流程实例
                if ("SUB".equalsIgnoreCase(objAutoProcessTask.getAuditPostUser())) {
                    ProcessInstance currSubProc = processInstanceDao.queryDataByParentInstId(operLog.getC_TASK_INST_ID(), instInfo.getC_INSTANCE_ID());
                    stopProcessManual(currSubProc.getC_PROCESS_CODE(), currSubProc.getC_INSTANCE_ID());
                }

                // 重置 计算结果变量
                reSetInstanceVariable(objAutoProcessTask, operLog, taskId);

                //5.完成任务
                bpmService.completeSpecUserTask(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
                //7.添加执行结果
                AutoTaskExeResult info = new AutoTaskExeResult();
                info.setProcInstId(operLog.getC_PROC_INST_ID());
                info.setProcessCode(instInfo.getC_PROCESS_CODE());
                info.setTaskInstId(operLog.getC_TASK_INST_ID());
                info.setTaskId(taskId);
                // Code "100000" with flag "SKIP_TASK" records the task as passed through a skip
                // rather than through normal execution.
                info.setResultCode("100000");
                info.setErrorDesc("任务审批通过");
                info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
                info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
                info.setSkipFlag("SKIP_TASK");
                //申请跳过的判断标识
                operLog.setC_OPER(OperLogType.APPROVESKIP.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
            }

            // Batch callers refresh the buttons once themselves, so the update is sent only for
            // single operations.
            if (!isBatchOper) {
                sendKjdpBtnUpdateMsg();
            }
        } else {
            return "实例数据查询错误或流程实例状态错误";
        }

        return result;
    }

    /**
     * 判断是否为立即同意操作
     */
    private boolean isImmediatePassOper(OperLogBean operLog) {
        // A null oper code counts as not immediate.
        return operLog.getC_OPER() != null && operLog.getC_OPER().equals(OperLogType.IMMEDIATE_SKIP.toString());
    }

    @Override
    public String approveSkip(OperLogBean operLog, String todoId) {

        // Single (non-batch) approval, so the button update message is sent.
        return approveSkip(operLog, todoId, false);
    }

    public String approveSkip(OperLogBean operLog, String todoId, Boolean isBatchOper) {
        String result = "SUCCESS";
        if (operLog == null) {
            return "入参错误";
        }
        //1.判断接口入参 子流程实例ID，任务实例ID
        ProcessInstance instInfo = instanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
        //2.判断实例信息
        if (instInfo != null && "EXECUTEING".equals(instInfo.getC_STATUS())) {
            IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
            String taskId = bpmService.queryTaskId(operLog.getC_TASK_INST_ID());
            if (StringUtil.IsNullOrEmpty(taskId)) {
                return "任务已处理";
            }
            //4.更新待办
            List<AutoTodo> todoList = todoService.queryDataByIds(new String[]{todoId});
            if (todoList != null && todoList.size() > 0) {
                AutoTodo autoTodo = todoList.get(0);
                autoTodo.setC_HANDLER_RESULT("8");
                autoTodo.setC_HANDLER_REASON(operLog.getC_REASON());
                autoTodo.setC_HANDLER(operLog.getC_UPDATE_BY());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");
                todoService.update(autoTodo);
            }
            //5.创建运营情况跟踪表记录

            IAutomaticOperLogService service = (IAutomaticOperLogService) YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            //5.添加执行结果
            AutoTaskExeResult info = new AutoTaskExeResult();
            info.setProcInstId(operLog.getC_PROC_INST_ID());
            info.setProcessCode(instInfo.getC_PROCESS_CODE());
            info.setTaskInstId(operLog.getC_TASK_INST_ID());
            info.setTaskId(taskId);
            info.setResultCode("100000");
            info.setErrorDesc("任务审批通过");
            info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
            info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
            info.setSkipFlag("SKIP_TASK");
            //申请跳过的判断标识
            operLog.setC_OPER(OperLogType.APPROVESKIP.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            service.deleteOperLog(operLog);
            AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);

            //6.消除流程失败相关的挂起任务
            AutoProcess objAutoProcess = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)).getCacheByKey(instInfo.getC_PROCESS_CODE());
            AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, info.getTaskId(), instInfo.getC_PROCESS_CODE());
            // If the task config is not found, a null task code is passed.
            AutoTaskExeResultFactory.getInstance().checkAndHandleFailSuspendUserTask(instInfo, operLog.getC_TASK_INST_ID(), false,
                    objAutoProcessTask == null? null:objAutoProcessTask.getTaskCode());
            //是否是pct子流程，结束子流程实例
            if ("SUB".equalsIgnoreCase(objAutoProcessTask.getAuditPostUser())) {
                ProcessInstance currSubProc = processInstanceDao.queryDataByParentInstId(operLog.getC_TASK_INST_ID(), instInfo.getC_INSTANCE_ID());
                stopProcessManual(currSubProc.getC_PROCESS_CODE(), currSubProc.getC_INSTANCE_ID());
            }
            // 重置 计算结果变量
            reSetInstanceVariable(objAutoProcessTask, operLog, taskId);

            //7.完成任务
            bpmService.completeSpecUserTask(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
            //8.记录申请跳过审批通过的营运情况表记录
            service.insertOperLog(operLog);
            if (!isBatchOper) {
                sendKjdpBtnUpdateMsg();
            }
            //7.创建一条消息
            if (policyService == null) {
                policyService = (IAutoMsgPolicyService) YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
            }
            policyService.taskApproveSkip(taskId, instInfo);
            sendMessage(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID(), "taskApproveSkip");

            return result;
        }

        return "实例数据查询错误或流程实例状态错误";
    }
    /**
     * Takes effect only when the global parameter "approveSkipResultSet" equals "success"
     * (case-insensitive) and the task is not a "SUB" approval. It rewrites the task's result
     * variable so the flow sees a success.
     */
    private void reSetInstanceVariable(AutoProcessTask objAutoProcessTask, OperLogBean operLog, String taskId) {
        // 全局参数approveSkipResultSet为success且非子流程审批时，将任务结果变量重置为成功
        if (autoGloabParamValService == null) {
            autoGloabParamValService = (IAutoGloabParamValService) YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
        }
        IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
        String taskSkipStatus = autoGloabParamValService.queryGloalParamValueByParamCode("approveSkipResultSet");
        if (!StringUtil.IsNullOrEmpty(taskSkipStatus) && "success".equalsIgnoreCase(taskSkipStatus) && !"SUB".equalsIgnoreCase(objAutoProcessTask.getAuditPostUser())) {
            // Type "M" uses the code of the first route param whose dict code is
            // "CheckTaskResult". For example, task id "T1" with code "R" sets filterString("T1_R")
            // to "0". If no such param exists, the suffix is empty, giving "T1_".
            if ("M".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
                List<RouteParam> routeParams = objAutoProcessTask.getTaskItem().getRouteParam();
                String routeParamCode = "";
                for (RouteParam routeParam : routeParams) {
                    if ("CheckTaskResult".equalsIgnoreCase(routeParam.getDictCode())) {
                        routeParamCode = routeParam.getCode();
                        break;
                    }
                }
                bpmService.setVariableByProcessId(operLog.getC_PROC_INST_ID(), AutomaticHepler.filterString(taskId + "_" + routeParamCode), "0");
            } else if ("T".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
                // Type "T" sets taskId + "_indexMonitorResult" to "Success". Other task types are
                // left unchanged.
                bpmService.setVariableByProcessId(operLog.getC_PROC_INST_ID(), AutomaticHepler.filterString(taskId + "_" + "indexMonitorResult"), "Success");
            }

        }
    }

    @Override
    public String denySkip(OperLogBean operLog, String todoId) {
        // Single (non-batch) denial, so the button update message is sent.
        return denySkip(operLog, todoId, false);
    }

    public String denySkip(OperLogBean operLog, String todoId, Boolean isBatchOper) {
        String result = "SUCCESS";
        if (operLog == null) {
            return "入参错误";
        }
        //1.判断接口入参 子流程实例ID，任务实例ID
        ProcessInstance instInfo = instanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
        //2.判断实例信息
        if (instInfo != null && "EXECUTEING".equals(instInfo.getC_STATUS())) {
            IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);

            //3.判断任务是否已经处理
            String taskId = bpmService.queryTaskId(operLog.getC_TASK_INST_ID());
            if (StringUtil.IsNullOrEmpty(taskId)) {
                return "任务已处理";
            }
            //4.更新待办
            List<AutoTodo> todoList = todoService.queryDataByIds(new String[]{todoId});
            if (todoList != null && todoList.size() > 0) {
                AutoTodo autoTodo = todoList.get(0);
                autoTodo.setC_HANDLER_RESULT("9");
                autoTodo.setC_HANDLER_REASON(operLog.getC_REASON());
                autoTodo.setC_HANDLER(operLog.getC_UPDATE_BY());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");
                todoService.update(autoTodo);
            }

            //5.查找已处理的申请跳过待办
            todoList = todoService.queryTodoByTaskInstId(operLog.getC_TASK_INST_ID());
            AutoTodo todoInfo = null;
            if (todoList.size() > 0) {
                for (AutoTodo info : todoList) {
                    if ("Z".equals(info.getC_STATE()) && "3".equals(info.getC_HANDLER_RESULT())) {
                        todoInfo = info;
                        break;
                    }
                }
            }
            if (todoInfo != null) {
                List<String> userCodes = todoService.queryTodoMemByTodoId(todoInfo.getId());
                //6.创建一条系统提醒待办
                    AutoProcess pInfo = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)).getCacheByKey(instInfo.getC_PROCESS_CODE());
                    AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, instInfo.getC_PROCESS_CODE());
                    HashMap<String, List<String>> req = new HashMap<String, List<String>>();  //构造待办的回调方法参数
                    req.put(ParamConstants.ProcessInstanceId.toString(), Arrays.asList(operLog.getC_PROC_INST_ID()));
                    req.put(ParamConstants.TaskInstanceId.toString(), Arrays.asList(operLog.getC_TASK_INST_ID()));
                    MessageSendService.sendTodo(tInfo, req, todoInfo.getC_NAME(), operLog.getC_UPDATE_BY(), userCodes, 2);
            }
            //7.记录拒绝申请跳过的营运情况表记录
            IAutomaticOperLogService service = (IAutomaticOperLogService) YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            operLog.setC_OPER(OperLogType.DENYSKIP.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            service.insertOperLog(operLog);

            //8.创建一条消息
            if (policyService == null) {
                policyService = (IAutoMsgPolicyService) YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
            }
            if (todoInfo != null) {
                policyService.taskApproveSkip(taskId, instInfo);
            }
            //待办处理后的消息逻辑
            sendMessage(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID(), "9");

            if (!isBatchOper) {
                sendKjdpBtnUpdateMsg();
            }

            return result;
        }


        return "实例数据查询错误或流程实例状态错误";
    }

}
