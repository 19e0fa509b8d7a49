/*
 * Handles the workflow engine's user-task creation event for automated processes. It loads the
 * process instance and the cached process and task configuration, and sends an early-warning
 * request when the node has one configured. It then pushes a task-start status and checks the
 * operation log for a manual suspend or skip mark on the node. When the task is neither suspended
 * nor skipped, it registers an overtime reminder, assigns the task to the instance's user and
 * dispatches by task type, either to a trigger service or to an executor thread that schedules the
 * task. The executor path completes the engine task when the result reports success. readyParams
 * builds the parameter map that every execution path starts from, and the nested runnables offer
 * standalone completion and execution with the same engine-service selection.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.mq.AutoExceptionProducer;
import com.brabelor.fast.task.automatic.msgpush.handle.OriginMsgSendHelper;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.schedule.NodeOverTimeRemindPojo;
import com.brabelor.fast.task.automatic.schedule.NodeOverTimeRemindThread;
import com.brabelor.fast.task.automatic.schedule.TaskScheduleCenter;
import com.brabelor.fast.task.automatic.schedule.msghandle.DataimpTriggerHandleService;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerFileScanService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.message.EarlyWarningDataWrapper;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerServiceNew;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @describe 手动任务创建前置处理监听
 * 流程自动化-手动任务所有数据处理均在单任务处理逻辑中执行
 * 1. 对流程实例状态进行判断，包括任务跳过和挂起，如果跳过需要进行跳过逻辑判断，如果挂起则需要停留；
 * 2. 对其他任务进行启动执行即可
 */
public class Automatic4UserTaskCreateListener implements YssCustomListener {
    private static IAutomaticService automaticService = YssServiceFactory.getInstance().getSingletonService(IAutomaticService.class);
    /**
     * Shared policy service; notify uses it to record the task start against the process instance,
     * node id and task name.
     */
    private static IAutoMsgPolicyService policyService = YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
    
	/**
	 * Per-instance logger, also used from the runnable built in execTask and from
	 * gainAutoGloabParamVal.
	 */
	private final Logger logger = LogManager.getLogger(Automatic4UserTaskCreateListener.class);
	
	/**
	 * 不支持按执行实例监听
	 */
	@Override
	public void notify(YSSDelegateExecution execution) throws Exception {
		// Only task-level events are handled, so registering this listener on an execution fails
		// with UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
	
	/**
     * 任务创建调用处理逻辑，主动触发执行方式：流程引擎已生成task实例，未轮询
     * 流程自动化-手动任务所有数据处理均在单任务处理逻辑中执行
     * 对流程实例状态进行判断，包括任务跳过和挂起，如果跳过需要进行跳过逻辑判断，如果挂起则需要停留；
     * <p>
     * 对其他任务进行启动执行即可
     * @param delegateTask
     */
    @Override
    public void notify(YSSDelegateTask delegateTask) {
    	// The whole handler runs inside one try. Any exception, including a null lookup result, is
    	// sent to the exception queue with the process instance id and logged, and is not rethrown
    	// to the engine.
    	try{
	    	logger.log("任务前置监听调度器【"+TaskHolder.SCHEDULED_ID+"】流程实例id【"+delegateTask.getProcessInstanceId()+"】任务id【"+delegateTask.getId()+"】事件【"+delegateTask.getEventName()+"】开始执行");
	
	        IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
	        IInstanceManagerServiceNew instanceManagerServiceNew = YssServiceFactory.getInstance().createService(IInstanceManagerServiceNew.class);
	        IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
	
	        // The instance record is keyed by the engine's process-instance id. Its process code,
	        // bind data, user, exec type and result status drive everything below. A missing
	        // record makes the next line throw, which lands in the catch.
	        ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(delegateTask.getProcessInstanceId());
	        String cProcessCode = processInstance.getC_PROCESS_CODE();
	        // The node key from the diagram is used as the task code for the warning config, the
	        // operation-log lookup, scheduling and the engine-side task definition.
	        String taskId = delegateTask.getTaskDefinitionKey();//画图配置的节点id
	        String processCode = processInstance.getC_PROCESS_CODE();
	        //解析配置值
	        Map<String, String> warningCfgMap = AutomaticTaskEarlyWarningUtil.getTaskNodeWarningConfig(processCode, taskId);
	        if (!warningCfgMap.isEmpty()) {
	            //有预警配置
	
	            EarlyWarningDataWrapper warningDataWrapper = new EarlyWarningDataWrapper();
	            warningDataWrapper.setEarlyWarningTime(warningCfgMap.get("earlyWarningTime"));
	            warningDataWrapper.setProcessCode(processCode);
	            warningDataWrapper.setProcessInstId(delegateTask.getProcessInstanceId());
	            warningDataWrapper.setTaskCode(taskId);
	            warningDataWrapper.setTaskInstId(delegateTask.getId());
	
	            // This runs before the status push and execution, so an exception here skips the
	            // rest of the method through the catch.
	            AutomaticTaskEarlyWarningUtil.doSendWarningTaskSync(warningDataWrapper);
	        } else {
	            logger.log("节点：{}没有启用预警设置", taskId);
	        }
	        // The process definition is read from the AUTOPRPCESS cache group by process code. The
	        // helper below takes the task configuration for this node from it.
	        AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(cProcessCode);
	
	        // This task configuration, with its task item, decides routing, wait flags, message
	        // match type and reminder settings. If it is null, the next call throws and the
	        // handler stops in the catch.
	        AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, cProcessCode);
	        //推送任务开始状态
	        OriginMsgSendHelper.sendInstanceTaskStatus(delegateTask.getProcessInstanceId(), delegateTask.getId(), cProcessCode
	                , processInstance.getC_BIND_DATA(), objAutoProcessTask.getTaskCode(), processInstance.getC_BIZ_START_TIME());
	        String processInstanceId = delegateTask.getProcessInstanceId();
	        String taskInstanceId = delegateTask.getId();
	        String taskInstId = delegateTask.getId();
	
	        // The task start is recorded through the policy service before any suspend or skip
	        // check, so it is recorded for suspended and skipped nodes too.
	        policyService.taskstart(processInstance, taskId , objAutoProcessTask.getTaskName());
	        /**
	         * 需要查询当前任务是否有挂起、跳过操作
	         */
	        IAutomaticOperLogService automaticOperLogService = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
	        // This is the manual operation recorded for this instance and node. A null result
	        // means no manual operation, and the task proceeds to normal execution.
	        OperLogBean operLog = automaticOperLogService.queryOperLogByInstIdAndTaskCode(processInstanceId, taskId);
	        //如果手动挂起则停留，不再继续执行
	        if (operLog != null) {
	            // Suspend mark: the task is never executed or completed here, whatever the
	            // instance status is. Only an instance that is EXECUTEING or USERTASK has its
	            // status changed.
	            if (OperLogType.SUSPEND.toString().equalsIgnoreCase(operLog.getC_OPER())) {
	                //任务挂起
	                if ("EXECUTEING".equalsIgnoreCase(processInstance.getC_RESULT()) || "USERTASK".equalsIgnoreCase(processInstance.getC_RESULT())) {
	                    // The result is set before updateById so that the persisted row and the
	                    // status pushed next both show SUSPEND.
	                    processInstance.setC_RESULT("SUSPEND");
	                    processInstanceService.updateById(processInstance);
	                    //推送任务状态
	                    OriginMsgSendHelper.sendInstanceTaskStatus(delegateTask.getProcessInstanceId(), delegateTask.getId(), cProcessCode
	                            , processInstance.getC_BIND_DATA(), objAutoProcessTask.getTaskCode(), processInstance.getC_BIZ_START_TIME());
	                    // This applies only to a sub-process instance with both parent ids set.
	                    // The parent instance is loaded and its task is passed to the fail/suspend
	                    // handler with a false flag and this node's task code.
	                    if (!StringUtil.IsNullOrEmpty(processInstance.getC_PARENT_PROC_INST_ID()) && !StringUtil.IsNullOrEmpty(processInstance.getC_PARENT_TASK_INST_ID())) {
	                        //父流程实例
	                        ProcessInstance parentProcInstance = processInstanceService.queryDataByProcInstId(processInstance.getC_PARENT_PROC_INST_ID());
	                        AutoTaskExeResultFactory.getInstance().checkAndHandleFailSuspendUserTask(
	                                parentProcInstance, processInstance.getC_PARENT_TASK_INST_ID(), false, objAutoProcessTask.getTaskCode());
	                    }
	                    return;
	                }
	                // The instance is already in another state, such as SUSPEND, so the handler
	                // still stops without executing the node.
	                return;
	            } else if (OperLogType.INVALID.toString().equalsIgnoreCase(operLog.getC_OPER())) {
	                //任务跳过
	                skipTask(delegateTask, processInstance, cProcessCode, taskId, processInstanceId, objAutoProcessTask, taskInstId);
	                return;
	            }
	        }
	
	        //设置超时提醒时间
	        createOverTimerRemindTask(objAutoProcess, objAutoProcessTask, processInstanceId, taskInstanceId);
	
	        Map<String, List<String>> params = readyParams(processInstance);
	
	        //明确执行人
	        String execUser = processInstance.getC_USER_CODE();
	        // The engine task is assigned to the user who started the process instance.
	        delegateTask.setAssignee(execUser);
	
	        // Any non-null AUTO_SKIP variable on the task sends it to skipTask instead of
	        // executing it.
	        if (delegateTask.getVariable("AUTO_SKIP") == null) {
	            if ("I".equals(objAutoProcessTask.getTaskItem().getTaskType())) {//任务实例人工
	                // Message match type 2 replaces the instance's exec type with the single value
	                // "manual". For example, ["auto"] becomes ["manual"].
	                if (objAutoProcessTask.getMessageMatchType() == 2) {
	                    params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
	                        {
	                            add("manual");
	                        }
	                    });
	                }
	                // The robot trigger runs on the listener's own thread. This branch does not
	                // complete the engine task itself.
	                RobotTriggerFileScanService.execTask(processInstance, params, taskId, delegateTask.getId(), objAutoProcess, objAutoProcessTask);
	            } else if ("A".equals(objAutoProcessTask.getTaskItem().getTaskType())) {//执行巡检任务
	                // A fresh map is built for the inspection run, with the instance id, task
	                // instance id and node id added. ProcessCode is re-put with the same value
	                // readyParams already set.
	                Map<String, List<String>> params1 = readyParams(processInstance);
	                params1.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {{
	                    add(processInstance.getC_INSTANCE_ID());
	                }});
	                params1.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {{
	                    add(taskInstId);
	                }});
	                params1.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {{
	                    add(cProcessCode);
	                }});
	                params1.put(ParamConstants.C_TASK_ID.toString(), new ArrayList<String>() {{
	                    add(taskId);
	                }});
	                // The executor is chosen per task configuration. The schedule result is
	                // discarded, so this branch never completes the engine task.
	                StandardThreadExecutor executor = AutomaticHepler.getExecutorByTask(objAutoProcessTask);
	                executor.execute(new Runnable() {
	                    @Override
	                    public void run() {
	                        TaskScheduleCenter.schedule(taskId, params1);
	                    }
	                });
	            } else if ("C".equals(objAutoProcessTask.getTaskItem().getTaskType())) {//数据消息触发
	                // Same "manual" override as type I, for data-message triggered tasks.
	                if (objAutoProcessTask.getMessageMatchType() == 2) {
	                    params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
	                        {
	                            add("manual");
	                        }
	                    });
	                }
	                // The data-message trigger runs synchronously with the base parameters and is
	                // not completed here.
	                DataimpTriggerHandleService.execTask(processInstance, params, taskId, delegateTask.getId());
	            } else if ("waitTimeTask".equalsIgnoreCase(objAutoProcessTask.getTaskCode())) {//等待时间任务
	                // Flag 0 executes at once. Flag 1 executes only if the configured overtime has
	                // already passed. Any other flag, or flag 1 before the overtime, runs nothing
	                // and leaves the task open.
	                if (objAutoProcessTask.getTaskWaitFlag() == 0) {
	                    execTask(processInstance, delegateTask.getId(), delegateTask.getTaskDefinitionKey(), objAutoProcessTask.getTaskItem().getTaskType(), objAutoProcessTask);
	                } else if (objAutoProcessTask.getTaskWaitFlag() == 1) {
	                    if (AutomaticHepler.isOverTime(objAutoProcessTask.getTaskOverTime())) {
	                        execTask(processInstance, delegateTask.getId(), delegateTask.getTaskDefinitionKey(), objAutoProcessTask.getTaskItem().getTaskType(), objAutoProcessTask);
	                    }
	                }
	            } else {
	                // Every other type goes through execTask, which completes the engine task
	                // after a successful result.
	                execTask(processInstance, delegateTask.getId(), delegateTask.getTaskDefinitionKey(), objAutoProcessTask.getTaskItem().getTaskType(), objAutoProcessTask);
	            }
	            // This marks the end of dispatch only. Work handed to executors may still be
	            // running.
	            logger.log("任务前置监听调度器【"+TaskHolder.SCHEDULED_ID+"】流程实例id【"+delegateTask.getProcessInstanceId()+"】任务id【"+delegateTask.getId()+"】事件【"+delegateTask.getEventName()+"】执行完成");
	
	        } else {
	            skipTask(delegateTask, processInstance, cProcessCode, taskId, processInstanceId, objAutoProcessTask, taskInstId);
	        }
    	}catch(Exception e) {
    		// The exception message and task instance id go to the exception producer, and the
    		// stack trace goes to the logger.
    		AutoExceptionProducer.getInstance().sendMsg(delegateTask.getProcessInstanceId(), "任务前置监听处理出错，[" + delegateTask.getId() + "]，原因：" + e.getMessage());
    		logger.log("任务前置监听调度器【"+TaskHolder.SCHEDULED_ID+"】流程实例id【"+delegateTask.getProcessInstanceId()+"】任务id【"+delegateTask.getId()+"】事件【"+delegateTask.getEventName()+"】执行失败");
            logger.log("执行任务前置监听器失败。", e);
    	}
    }


    /**
     * Static so that it can be called without a listener instance. It records a success result,
     * completes the engine task and queues an execution log.
     */
    public static void skipTask(YSSDelegateTask delegateTask, ProcessInstance processInstance, String cProcessCode, String taskId, String processInstanceId, AutoProcessTask objAutoProcessTask, String taskInstId) {
	    IBPMService bpmService = null;
	    // In cluster mode the engine service is a remote proxy with polling balance; otherwise it
	    // is the local singleton. The same choice is repeated in execTask and both nested
	    // runnables.
	    if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
	        //集群情况下,远程调用流程引擎接口
	        bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
	    } else {
	        bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
	    }
	    //任务跳过直接返回，添加结果表记录
        AutoTaskExeResult info = new AutoTaskExeResult();
        info.setProcInstId(processInstanceId);
        info.setProcessCode(cProcessCode);
        info.setTaskInstId(taskInstId);
        info.setTaskId(taskId);
        // 000000 is one of the codes execTask treats as success, so a skipped node is recorded as
        // successfully executed.
        info.setResultCode("000000");
        info.setErrorDesc("跳过实例任务结果");
        // Date and time are stored as separate strings in the yyyy-MM-dd and HH:mm:ss formats.
        info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
        info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
        // The result is saved before completion, so the record exists before the engine moves past
        // the node.
        AutoTaskExeResultFactory.getInstance().saveTaskExeResultOnly(info);
        // Completion by instance id and task instance id lets the flow continue to the next node.
        bpmService.completeSpecUserTask(processInstance.getC_INSTANCE_ID(), taskInstId);

        //跳过任务添加日志
        if (processInstance != null && objAutoProcessTask != null) {
            AutoProcessLog log = new AutoProcessLog();
            log.setC_PROCESS_CODE_NOVERSION(processInstance.getC_PROCESS_CODE_NOVERSION());
            log.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
            log.setC_INSTANCE_CODE(processInstance.getC_INSTANCE_ID());
            // The log's task code is the configuration's id, not the diagram node key.
            log.setC_TASK_CODE(objAutoProcessTask.getId());
            log.setC_NAME(processInstance.getC_INSTANCE_NAME());
            log.setC_SUBNAME(objAutoProcessTask.getTaskName());
            log.setC_LOG_TYPE("1");//执行实例
            log.setC_PORT(processInstance.getC_BIND_DATA());
            // The whole task configuration is stored as JSON in the parameter column.
            log.setC_PARAM(JsonUtil.toString(objAutoProcessTask));
            log.setC_OPER_TIME(new Date());
            log.setC_END_TIME(new Date());
            log.setC_USER_CODE(processInstance.getC_USER_CODE());
            // The client address comes from the current context's log info.
            log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
            log.setC_OPER("EXE");
            log.setC_RESULT("[" + log.getC_NAME() + "][" + log.getC_SUBNAME() + "]执行跳过");
            // The log is queued to the log factory and not written on this thread.
            AutoProcessLogFactory.getInstance().offer(log);
        }


    }

    /**
     * Scheduling happens on the task's executor, and the parameters are built inside run on that
     * worker thread. The listener returns without waiting.
     */
    private void execTask(ProcessInstance processInstance, String taskInstId, String taskId, String taskType, AutoProcessTask objAutoProcessTask) {
        StandardThreadExecutor executor = AutomaticHepler.getExecutorByTask(objAutoProcessTask);
        executor.execute(new Runnable() {
            @Override
            public void run() {
            	try{
	                // Like the inspection branch, the instance id and task instance id are added.
	                // Unlike it, ProcessCode keeps the readyParams value and C_TASK_ID is not
	                // added.
	                Map<String, List<String>> params = readyParams(processInstance);
	                params.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {{
	                    add(processInstance.getC_INSTANCE_ID());
	                }});
	                params.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {{
	                    add(taskInstId);
	                }});
	                // Runs synchronously on the worker. The returned result decides whether the
	                // engine task is completed here.
	                TaskExecuteResult taskExecuteResult = TaskScheduleCenter.schedule(taskId, params);
	                // Type S tasks complete themselves, so they return unless the skip flag is
	                // set. An S task with SKIP_TASK falls through, and unless its message is
	                // TASK_NO_HANDLE it is completed by the success branch.
	                if ("S".equals(taskType) && !"SKIP_TASK".equals(taskExecuteResult.getSkipFlag())) {
	                    //特殊类型，需要自己调用一次完成才行,但是特殊节点也需要跳过
	                    return;
	                } else if ("TASK_NO_HANDLE".equals(taskExecuteResult.getBusiExeMsg())) {//重复启动执行返回
	
	                } else if ("000000".equals(taskExecuteResult.getBusiExeResult())
	                        || "200000".equals(taskExecuteResult.getBusiExeResult())
	                        || "SKIP_TASK".equals(taskExecuteResult.getSkipFlag())) {
	                    // Codes 000000 and 200000 and the skip flag all count as success. A result
	                    // that still waits is left open for later completion.
	                    if (taskExecuteResult != null && !taskExecuteResult.isWait()) {
	                        IBPMService bpmService = null;
	                        if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
	                            //集群情况下,远程调用流程引擎接口
	                            bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
	                        } else {
	                            bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
	                        }
	                        // Completing the engine task here advances the flow past this node.
	                        bpmService.completeSpecUserTask(processInstance.getC_INSTANCE_ID(), taskInstId);
	                    }
	                }
            	}catch(Exception e) {
            		// Worker failures are reported like listener failures, keyed by the process
            		// instance id with the task instance id in the message.
            		AutoExceptionProducer.getInstance().sendMsg(processInstance.getC_INSTANCE_ID(), "任务执行出错，[" + taskInstId + "]，原因：" + e.getMessage());
            		logger.log("任务前置监听调度器【"+TaskHolder.SCHEDULED_ID+"】流程实例id【"+processInstance.getC_INSTANCE_ID()+"】任务id【"+taskInstId+"】执行失败");
                    logger.log("执行任务前置监听器失败。", e);
            	}
            }
        });
    }

    /**
     * 运行任务所需部分参数及恢复参数key
     *
     * @param processInstance
     * @return
     */
    public static Map<String, List<String>> readyParams(ProcessInstance processInstance) {
        // Every value is a list, even single ones, and keys are the ParamConstants names. Null
        // instance fields are added as null elements.
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        //执行方式
        params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
            {
                add(processInstance.getC_EXEC_TYPE());
            }
        });
        //流程日期
        params.put(ParamConstants.Date.toString(), new ArrayList<String>() {{
            add(processInstance.getC_EXEC_DATE());
        }});
        //起始时间
        params.put(ParamConstants.TaskSchedulerDate.toString(), new ArrayList<String>() {{
            add(processInstance.getC_BIZ_START_TIME());
        }});
        //流程代码
        params.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {{
            add(processInstance.getC_PROCESS_CODE());
        }});
        //流程初始操作人
        params.put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {{
            add(processInstance.getC_USER_CODE());
        }});
        //数据，用“,”拼接
        if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {
            if (processInstance.getC_BIND_DATA().contains(",")) {
                String[] datas = processInstance.getC_BIND_DATA().split(",");
                List<String> dataList = new ArrayList<>();
                Collections.addAll(dataList, datas);
                params.put(ParamConstants.Datas.toString(), dataList);
            } else {
                params.put(ParamConstants.Datas.toString(), new ArrayList<String>() {{
                    add(processInstance.getC_BIND_DATA());
                }});
            }
        }
        return params;
    }

    /**
     * 创建超时提醒任务
     */
    private void createOverTimerRemindTask(AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask, String processInstanceId, String taskInstanceId) {

        // The value is read from the product-level global parameter. Anything that is not an
        // integer, and zero, means no reminder.
        int times = 0;

        // The result is null unless both the product entry and the system taskExecOverTime switch
        // exist and are enabled.
        AutoGloabParamVal objAutoGloabParamVal = gainAutoGloabParamVal(objAutoProcessTask);

        if (objAutoGloabParamVal == null || StringUtil.IsNullOrEmpty(objAutoGloabParamVal.getC_VALUE())) {
            return;
        }

        try {
            // For example, "30" gives 30, while "abc" or "1.5" fails to parse and gives 0, which
            // returns below.
            times = Integer.valueOf(objAutoGloabParamVal.getC_VALUE());
        } catch (Exception e) {
            times = 0;//默认为0
        }
        // Only zero stops here. Negative values continue and give a due time in the past.
        if (times == 0) {
            return;
        }

        //取当前时间，加上间隔时间
        Date nextDate = YssFun.addDate(new Date(), times, 12);

        // The reminder carries its creation time, due time, task instance id and the ids it needs
        // at run time.
        NodeOverTimeRemindPojo ojb = new NodeOverTimeRemindPojo();
        ojb.setCreateDate(new Date());
        ojb.setExecDate(nextDate);
        ojb.setTaskInstanceId(taskInstanceId);

        //提醒任务所需的参数
        HashMap<String, String> runningParams = new HashMap<>();
        runningParams.put(ParamConstants.ProcessInstanceId.toString(), processInstanceId);
        runningParams.put(ParamConstants.TaskInstanceId.toString(), taskInstanceId);

        ojb.setRunningParams(runningParams);

        // The reminder is handed off through the static set shared with NodeOverTimeRemindThread.
        // Nothing else is scheduled here.
        NodeOverTimeRemindThread.POJO_SET.add(ojb);
    }


    /**
     * 获取超时提醒参数设置
     *
     * @param objAutoProcessTask
     * @return
     */
    public AutoGloabParamVal gainAutoGloabParamVal(AutoProcessTask objAutoProcessTask) {
        // Any exception, such as missing maps or items, is logged and returns null, which disables
        // the reminder.
        try {
            AutoGloabParamVals objAutoGloabParamVals = objAutoProcessTask.getAutoGloabParamVals();

            AutoGloabParamVal result = null;
            // Group "2" holds per-product entries. The first one whose parameter code equals the
            // task item's product code, ignoring case, is taken.
            List<AutoGloabParamVal> lstAutoGloabParamVal = (List) objAutoGloabParamVals.getAutoGloabParamMap().get(String.valueOf(2));
            if (null == lstAutoGloabParamVal) {
                return null;
            }

            //循环过去 产品
            for (int i = 0; i < lstAutoGloabParamVal.size(); i++) {
                AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
                //判断是否为 当前产品
                if (ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE().equalsIgnoreCase(objAutoProcessTask.getTaskItem().getProductCode())) {
                    result = ojbAutoGloabParamVal;
                    break;
                }
            }

            //判断结果
            if (result == null || 0 == result.getN_ENABLE()) {
                return null;
            }

            //查询系统设置参数
            AutoGloabParamVal autoGloabParamVal = null;
            // Group "1" holds system parameters. If this group is missing, the loop throws and the
            // catch returns null.
            lstAutoGloabParamVal = (List) objAutoGloabParamVals.getAutoGloabParamMap().get(String.valueOf(1));
            for (int i = 0; i < lstAutoGloabParamVal.size(); i++) {
                AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
                //判断是否为 任务执行超时参数
                if ("taskExecOverTime".equals(ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())) {
                    autoGloabParamVal = ojbAutoGloabParamVal;
                    break;
                }
            }
            //判断结果
            if (autoGloabParamVal == null || 0 == autoGloabParamVal.getN_ENABLE()) {
                return null;
            }

            // The product entry is returned, not the system switch, so its C_VALUE is the timeout.
            // For example, an enabled product entry with value "30" plus an enabled switch gives
            // 30 to the caller.
            return result;

        } catch (Exception e) {
            logger.log("获取出错处理方式。 ", e);
            return null;
        }
    }

    /**
     * 任务完成线程
     */
    public static class CompleteTaskThread implements Runnable {

        /**
         * These engine ids are passed unchanged to completeSpecUserTask.
         */
        private String procInstId;
        private String taskInstId;

        public CompleteTaskThread(String procInstId, String taskInstId) {
            this.procInstId = procInstId;
            this.taskInstId = taskInstId;
        }

        @Override
        public void run() {
            IBPMService bpmService = null;
            if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
                //集群情况下,远程调用流程引擎接口
                bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
            } else {
                bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
            }

            // Waits one second before completing. An interrupt only shortens the wait, and the
            // completion still runs.
            long s = 1000;
            try {
                TimeUnit.MILLISECONDS.sleep(s);
            } catch (InterruptedException ignored) {
            }

            // The task is completed unconditionally, with no check of any execution result.
            bpmService.completeSpecUserTask(procInstId, taskInstId);
        }
    }

    /**
     * 任务执行线程
     */
    public static class execTaskThread implements Runnable {
        /**
         * Holds everything needed to schedule and possibly complete one task outside the listener,
         * with the parameters supplied by the caller.
         */
        private String taskId;
        private String taskType;
        private String instanceId;
        private String taskInstId;
        private Map<String, List<String>> params;

        public execTaskThread(String taskId, String taskType, String instanceId, String taskInstId, Map<String, List<String>> params) {
            this.taskId = taskId;
            this.taskType = taskType;
            this.instanceId = instanceId;
            this.taskInstId = taskInstId;
            this.params = params;
        }

        @Override
        public void run() {
            // Runs on whatever thread executes this runnable, with the caller's parameter map used
            // as given.
            TaskExecuteResult taskExecuteResult = TaskScheduleCenter.schedule(taskId, params);
            // Unlike execTask, a type S task is never completed here, even when the skip flag is
            // set.
            if ("S".equals(taskType)) {
                //特殊类型，需要自己调用一次完成才行
            } else if ("TASK_NO_HANDLE".equals(taskExecuteResult.getBusiExeMsg())) {//重复启动执行返回

            } else if ("000000".equals(taskExecuteResult.getBusiExeResult())
                    || "200000".equals(taskExecuteResult.getBusiExeResult())
                    || "SKIP_TASK".equals(taskExecuteResult.getSkipFlag())) {
                // The same success codes and wait rule as execTask decide whether the engine task
                // is completed.
                if (taskExecuteResult != null && !taskExecuteResult.isWait()) {
                    IBPMService bpmService = null;
                    if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
                        //集群情况下,远程调用流程引擎接口
                        bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
                    } else {
                        bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
                    }
                    // Completes the engine task by the stored instance id and task instance id.
                    bpmService.completeSpecUserTask(instanceId, taskInstId);
                }
            }
        }
    }


}
