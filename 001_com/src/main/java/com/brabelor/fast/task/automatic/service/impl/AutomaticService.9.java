package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.batchtask.thread.BatchHandleTaskThread;
import com.brabelor.fast.task.automatic.batchtask.thread.BatchHandleTaskThreadPool;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.TaskExecuteService;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.schedule.service.TaskStartUpLogService;
import com.brabelor.fast.task.automatic.schedule.timer.nodetimer.NodeTimerManager;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService {
    /**
     * Static, and created on first use by either completeTodoTask or skipAutomaticTask. After
     * that, every instance shares the same object.
     */
    private static IAutoMsgPolicyService policyService = null;
    /**
     * 自动化定时任务实体
     */
    IAutomaticProcessTaskService taskService = (IAutomaticProcessTaskService) YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);

    /**
     * 流程实例实体
     */
    IProcessInstanceService instanceService = (IProcessInstanceService) YssServiceFactory.getInstance().createService(IProcessInstanceService.class);

    /**
     * Todo实体
     */
    IAutoTodoService todoService = (IAutoTodoService) YssServiceFactory.getInstance().createService(IAutoTodoService.class);


    /**
     * 启动节点超时调度
     */
    private void startOverTimeSchedule(List<String> pCodeList) {
        // Start and stop run the same query for the same codes, so update and delete act on the
        // same set of tasks.
        List<AutoProcessTask> listAutoProcessTask = taskService.queryAllOverTimeTaskInfoByProcessCodeList(pCodeList);
        NodeTimerManager objNodeTimerManager = new NodeTimerManager();
        objNodeTimerManager.update(listAutoProcessTask);
    }

    /**
     * 停止节点超时调度
     */
    private void stopOverTimeSchedule(List<String> pCodeList) {
        List<AutoProcessTask> listAutoProcessTask = taskService.queryAllOverTimeTaskInfoByProcessCodeList(pCodeList);
        NodeTimerManager objNodeTimerManager = new NodeTimerManager();
        objNodeTimerManager.delete(listAutoProcessTask);
    }


    /**
     * 根据流程code判断是流程实例是否还有运行中的实例
     */
    @Override
    public String existRunningInstances(String processCode) {
        return instanceService.existRunningInstances(processCode);
    }

    /***
     * 完成
     */
    @Override
    public String completeTodoTask(String todoId) {
        // Every exception is logged and swallowed, and the method returns "" either way. The
        // caller cannot tell success from failure.
        try {

            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo info = context.getLogInfo();

            todoService.setServiceBindingClass(AutoTodo.class);

            // Only the first match is used. An unknown id falls through without any change.
            List<AutoTodo> todoList = todoService.queryByIds(new String[]{todoId});
            String taskId = "";
            if (todoList != null && !todoList.isEmpty()) {
                AutoTodo autoTodo = todoList.get(0);

                IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);

                taskId = bpmService.queryTaskId(autoTodo.getC_TASK_INSTANCE_ID());
                //判断是否是手动任务，如果是手动任务，重新执行一边该任务
                if (2 == autoTodo.getN_TYPE() &&
                        !StringUtil.IsNullOrEmpty(autoTodo.getC_INSTANCE_ID()) &&
                        !StringUtil.IsNullOrEmpty(autoTodo.getC_TASK_INSTANCE_ID())) {
                    //手动任务重新执行时，发送告警信息
                    sendMessage(autoTodo.getC_INSTANCE_ID(), autoTodo.getC_TASK_INSTANCE_ID(), "taskManulExec");
                    //手动任务重新执行的时候，先清除相关的任务的执行结果，然后让引擎去执行该任务
                    AutoTaskExeResult taskExeResult = new AutoTaskExeResult();
                    taskExeResult.setProcInstId(autoTodo.getC_INSTANCE_ID());
					taskExeResult.setTaskInstId(autoTodo.getC_TASK_INSTANCE_ID());
                    // The stored result is removed before execute. The cleared result is matched
                    // only by process instance id and task instance id.
                    AutoTaskExeResultFactory.getInstance().deleteTaskExeResult(taskExeResult);
                    TaskExecuteService.execute(autoTodo.getC_INSTANCE_ID(),autoTodo.getC_TASK_INSTANCE_ID());
                }

                autoTodo.setC_HANDLER_RESULT("4");
                autoTodo.setC_HANDLER(info.getLoggingUserCode());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");

                todoService.update(autoTodo);

                if(policyService == null){
                    policyService = (IAutoMsgPolicyService)YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
                }
                policyService.taskReExe(taskId, autoTodo.getC_INSTANCE_ID());

                IAutomaticOperLogService service = (IAutomaticOperLogService) YssServiceFactory
                        .getInstance().createService(IAutomaticOperLogService.class);
                OperLogBean operLog = new OperLogBean();
                operLog.setC_PROC_INST_ID(autoTodo.getC_INSTANCE_ID());
                operLog.setC_TASK_ID(taskId);
                operLog.setC_TASK_INST_ID(autoTodo.getC_TASK_INSTANCE_ID());
                operLog.setC_UPDATE_BY(info.getLoggingUserCode());
                operLog.setC_OPER(OperLogType.RE_EXECUTE.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
                service.insertOperLog(operLog);

            }

        } catch (Exception e) {
            logger.log("完成任务出错", e);
        }


        return "";
    }


    @Override
    public String dealAutoSystemTask(String handleType, List<String> todoIds, HashMap<String, String> paramMap) {
        String retStr = "0";
        // Only handleType "3" does anything, and then only for a non-empty list. The method
        // returns "0" in every case, and the per-id return value of skipAutomaticTask is dropped,
        // so "not running" results never reach the caller.
        if ("3".equals(handleType) && todoIds != null && !todoIds.isEmpty()) {
            for (String id : todoIds) {
                this.skipAutomaticTask(id, paramMap);
            }

        }

        return retStr;
    }

    /***
     * 跳过
     */
    private String skipAutomaticTask(String todoId, HashMap<String, String> paramMap) {
        try {

            todoService.setServiceBindingClass(AutoTodo.class);

            List<AutoTodo> todoList = todoService.queryByIds(new String[]{todoId});

            if (todoList == null || todoList.isEmpty()) {
                return "";
            }

            AutoTodo autoTodo = todoList.get(0);

            IBPMService bpmService = null;
            // The singleton BPM service is used here, while completeTodoTask creates a new one.
            bpmService = (IBPMService) YssServiceFactory.getInstance().getSingletonService(IBPMService.class);

            String taskId = bpmService.queryTaskId(autoTodo.getC_TASK_INSTANCE_ID());
            if (!StringUtil.IsNullOrEmpty(taskId)) {
                AppContext context = (AppContext) ContextFactory.getContext();
                LoggingInfo info = context.getLogInfo();
                String reason = "";
                String result = "";

                // A null map or a missing key leaves result and reason as "".
                if (paramMap != null && paramMap.containsKey("status")) {
                    result = paramMap.get("status");
                }
                if (paramMap != null && paramMap.containsKey("reason")) {
                    reason = paramMap.get("reason");
                }

                autoTodo.setC_HANDLER_RESULT(result);
                autoTodo.setC_REASON(reason);
                autoTodo.setC_HANDLER(info.getLoggingUserCode());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");

                todoService.update(autoTodo);

                // 手动任务跳过时发送信息
                sendMessage(autoTodo.getC_INSTANCE_ID(), autoTodo.getC_TASK_INSTANCE_ID(), "taskForceSkip");

                // procInstInfo may be null. It is still passed to taskForceSkip below.
                ProcessInstance procInstInfo = instanceService.queryDataByProcInstId(autoTodo.getC_INSTANCE_ID());
                // 如果流程实例状态已经是失败状态，进行中心日志的更新
                if (procInstInfo != null && "FAIL".equals(procInstInfo.getC_RESULT())) {
                    TaskStartUpLogService.updateLog(procInstInfo);
                }

                // 增加操作日志
                IAutomaticOperLogService service = (IAutomaticOperLogService) YssServiceFactory
                        .getInstance().createService(IAutomaticOperLogService.class);
                OperLogBean operLog = new OperLogBean();
                operLog.setC_PROC_INST_ID(autoTodo.getC_INSTANCE_ID());
                operLog.setC_REASON(reason);
                operLog.setC_TASK_ID(taskId);
                operLog.setC_TASK_INST_ID(autoTodo.getC_TASK_INSTANCE_ID());
                operLog.setC_UPDATE_BY(info.getLoggingUserCode());
                operLog.setC_OPER(OperLogType.SKIP.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
				service.insertOperLog(operLog);
				//查询中心日志中存不存在，如果存在跳过时将跳过标志单独设置为SKIP_TASK
				AutoTaskExeResult autoTaskExeResult = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(autoTodo.getC_INSTANCE_ID(),autoTodo.getC_TASK_INSTANCE_ID());
				// Only a stored result whose code is exactly "100000" gets the skip flag. Any
				// other result is left as is.
				if(autoTaskExeResult!=null&&"100000".equals(autoTaskExeResult.getResultCode()))
				{
                    autoTaskExeResult.setSkipFlag("SKIP_TASK".toString());
					AutoTaskExeResultFactory.getInstance().saveTaskExeResult(autoTaskExeResult);
				}

                bpmService.completeSpecUserTask(autoTodo.getC_INSTANCE_ID(), autoTodo.getC_TASK_INSTANCE_ID());
                // 图感知进行任务节点跳过的处理
                if(policyService == null){
                    policyService = (IAutoMsgPolicyService)YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
                }
                policyService.taskForceSkip(taskId, procInstInfo);
            } else {
                return "任务实例不在运行中";
            }
        } catch (Exception e) {
            logger.log("完成任务出错", e);
        }
        return "";
    }

    /***
     * 发送消息
     */
    private void sendMessage(String processInstanceId, String taskInstanceId, String type,String triggerUserCode) {
        // This query runs outside the try, so an exception here reaches the caller. A null result
        // fails at the cache lookup inside the try and is only logged.
        ProcessInstance processInstance = instanceService.queryDataByProcInstId(processInstanceId);
        String triggerUser = "";
        try {
            if(!StringUtil.IsNullOrEmpty(triggerUserCode)) {
                IUserDataService userService = (IUserDataService) YssServiceFactory.getInstance().createService(IUserDataService.class);
                User userByCode = userService.getUserByCode(triggerUserCode);
                if(null!=userByCode) {
                    triggerUser = userByCode.getC_USER_NAME();
                }
            }
            IBPMService bpmService = null;

            //判断是否是集群环境
            if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
                bpmService = (IBPMService) HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
            } else {
                bpmService = (IBPMService) YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
            }
            // queryTaskId returns the task id, not a display name. That id is used as the key for
            // the cached task config.
            String instanceName = bpmService.queryTaskId(taskInstanceId);
            // A task that is no longer in flight sends no message at all.
            if(StringUtil.IsNullOrEmpty(instanceName)){
                logger.warn("任务已非在途，任务实例id："+taskInstanceId+"操作类型："+type);
                return;
            }

            AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
            AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, instanceName, processInstance.getC_PROCESS_CODE());
            String taskName = objAutoProcessTask.getTaskName();
            String messsage = "";
            if (type.equals("taskManulExec")) {
                messsage = "提示：【" + taskName + "】任务手动重新执行！[" + processInstance.getC_INSTANCE_NAME() + "]";
            } else if (type.equals("taskForceSkip")) {
                messsage = "审批：【" + taskName + "】节点由【"+triggerUser+"】申请跳过，请审批！[" + processInstance.getC_INSTANCE_NAME() + "]";
                messsage = messsage + "MSG_RED_MARK";
            } else if (type.equals("taskApproveSkip")) {
                messsage = "提示：任务【" + taskName + "】审批通过！[" + processInstance.getC_INSTANCE_NAME() + "]";
            } else if(type.equals("9")){
                messsage = "异常：任务【" + taskName + "】审批不通过批！[" + processInstance.getC_INSTANCE_NAME() + "]";
                messsage = messsage + "MSG_RED_MARK";
                type = "taskApproveSkip";
            }

            Map<String, List<String>> messgeparams = new HashMap<String, List<String>>();
            // The Datas entry is added only when the instance has bound data. The two id entries
            // are always present.
            if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA()))
                messgeparams.put(ParamConstants.Datas.toString(), new ArrayList<String>() {{
                    add(processInstance.getC_BIND_DATA());
                }});
            messgeparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {{
                add(processInstanceId);
            }});
            messgeparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {{
                add(taskInstanceId);
            }});

            MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, messgeparams, type, messsage, 1);

        } catch (Exception e) {

            logger.log("消息推送出错", e);
        }

    }

    private void sendMessage(String processInstanceId, String taskInstanceId, String type) {
        this.sendMessage(processInstanceId,taskInstanceId,type,"");
    }

    private static Map<String, BatchHandleTaskThreadPool> pools = new HashMap<>();
    /***
     * 批量完成普通用户的待办
     */
    @Override
    public String completeNomalUserTask(List<String> todoIds, HashMap<String, String> paramMap, String executeId) {
        if (null != todoIds && !todoIds.isEmpty()) {
            // Element 0 of the stack trace is normally getStackTrace itself, so element 1 gives
            // this method's name, "completeNomalUserTask". Every thread receives that string, so
            // renaming this method changes what the threads are handed.
            String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();

            final BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
            if (!StringUtil.IsNullOrEmpty(executeId)) {
                // The pool goes into a static map shared by all instances, and only when executeId
                // is non-empty. A second call with the same executeId replaces the earlier entry.
                pools.put(executeId, pool);
            }
            List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
            for (String todoId : todoIds) {
                BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName, todoId, paramMap, true);
                threads.add(thread);
            }
            // All threads are handed to the pool before start() is called.
            pool.join(threads);
            pool.start();

            handBatchOperKjdpBtnMsg(executeId);
            return "";
        }
        return "";
    }


}
