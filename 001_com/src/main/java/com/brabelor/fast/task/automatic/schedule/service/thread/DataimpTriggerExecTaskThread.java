/*
 * Runs one scheduled data-import task for a process instance and, when the task's work is done,
 * closes the matching workflow task. run re-reads the instance and stops unless it is executing.
 * It then loads the task and its config parameters and lets a subclass fill the list of interfaces
 * to handle through setParams. After adding instance values to the shared params map, it calls
 * TaskScheduleCenter.schedule, writes a handle state for each listed interface, and asks the
 * subclass through checkTaskCompleted whether everything is finished. All instances share static
 * services set up once in the class initializer; the plan-settlement service is created lazily on
 * the first run.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.TaskScheduleCenter;
import com.brabelor.fast.task.automatic.schedule.msghandle.DataimpTriggerHandleService;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.service.IAutoSchemaService;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * @description 数据导入触发型任务调度执行线程
 */
public abstract class DataimpTriggerExecTaskThread implements Runnable {
    /**
     * Log lines from every subclass appear under the DataimpTriggerHandleService logger name.
     */
    protected static final Logger LOGGER = LogManager.getLogger(DataimpTriggerHandleService.class);

    /**
     * The same service type is also held in automaticMatchInstanceInterfaceService. This field is
     * used for state counts and batch updates, the other for inserts.
     */
    protected static IAutomaticInstanceInterfaceService instanceInterfaceService = null;
    // 方案清算服务
    protected static IAutoSchemaService schemaService = null;
    protected static IProcessInstanceService instanceService = null;
    protected static IAutomaticProcessTaskService processTaskService = null;
    protected static IAutomaticMatchInterfaceService autoMatchInterfaceService = null;
    protected static IAutomaticInstanceInterfaceService automaticMatchInstanceInterfaceService = null;
    protected static IAutomaticService automaticService = null;
    protected static IAutomaticTaskConfigParamService configParamService = null;

    static {
        // 查询任务实例对应接口服务
        instanceInterfaceService = YssServiceFactory.getInstance().getSingletonService(IAutomaticInstanceInterfaceService.class);

        // 根据流程实例编码查询流程实例服务
        instanceService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);

        // 查询调度任务信息服务
        processTaskService = YssServiceFactory.getInstance().getSingletonService(IAutomaticProcessTaskService.class);

        // 接口匹配
        autoMatchInterfaceService = YssServiceFactory.getInstance().getSingletonService(IAutomaticMatchInterfaceService.class);

        // 接口匹配(处理成功或处理失败)
        automaticMatchInstanceInterfaceService = YssServiceFactory.getInstance().getSingletonService(IAutomaticInstanceInterfaceService.class);

        // 单据实例服务
        automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);

        // 任务下对应的配置参数服务
        configParamService = YssServiceFactory.getInstance().getSingletonService(IAutomaticTaskConfigParamService.class);
    }

    /* 流程实例 */
    protected ProcessInstance processInstance;

    /* 任务id */
    protected String taskId;

    /* 任务实例id */
    protected String taskInstId;

    /* 任务参数信息 */
    protected Map<String, List<String>> params = null;

    /**
     * Set in run before setParams is called, so subclasses can read the cached task in setParams
     * and checkTaskCompleted.
     */
    protected AutoProcessTask taskInfo = null;

    /**
     * The params map is kept by reference, and run later puts entries into it, so the caller's map
     * ends up holding them too.
     */
    public DataimpTriggerExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params, String taskId, String taskInstId) {
        this.processInstance = processInstance;
        this.params = params;
        this.taskId = taskId;
        this.taskInstId = taskInstId;
    }

    @Override
    public void run() {
        // TaskHolder.SCHEDULED_ID is logged with each stage so that lines from one scheduling pass
        // can be grouped.
        LOGGER.log("线程池开始执行任务调度线程。参数：SCHEDULED_ID={},processInstance={},taskId={},taskInstId={},param={} ", new Object[]{TaskHolder.SCHEDULED_ID, processInstance, taskId, taskInstId, params});
        // 根据流程实例查询实例信息
        ProcessInstance newProcessInstance = instanceService.queryDataByProcInstId(processInstance.getC_INSTANCE_ID());
        // This lookup runs before the status check, so even a skipped instance may create the
        // shared service. If creation fails, the error is only logged, schemaService stays null,
        // and checkPlanTask then skips the plan lookup; a later run will try again.
        try {
            if (schemaService == null) {
                //方案清算服务接口，如果没有加载就不加载了
                schemaService = YssServiceFactory.getInstance().createServiceByCustom(IAutoSchemaService.class, "ClearPlanTask");
            }
        } catch (Exception e) {
            LOGGER.error("实例化方案清算类服务出错" + e.getMessage());
        }
        // The status is checked on the freshly queried instance rather than the one passed in. A
        // missing instance or any status other than "EXECUTEING" ends the run silently, with no
        // interface records written and no workflow change.
        if (newProcessInstance == null || !"EXECUTEING".equals(newProcessInstance.getC_STATUS())) {
            return;
        }

        // 根据任务ID查询任务及任务项目配置
        AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
        // The task carries its item configuration, whose interface code is then used as the
        // parameter name when querying config parameters.
        AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, processInstance.getC_PROCESS_CODE());
        taskInfo = objAutoProcessTask;
        // 查询配置参数
        List<AutoTaskConfigParam> lstAutoTaskConfigParam = configParamService.queryTaskParamListByTaskIdAndProcessCodeAndParamName(taskId, processInstance.getC_PROCESS_CODE(), objAutoProcessTask.getTaskItem().getInterfaceCode());
        // Starts empty and is filled by setParams. The same list is passed later to
        // updateInterfaceHandleResult, so every interface added here gets the outcome of this
        // single schedule call.
        List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
        LOGGER.log("线程池开始执行任务调度线程-查询任务参数结束。参数：SCHEDULED_ID={},taskId={},taskInstId={},processCode={},instanceId={}", new Object[]{TaskHolder.SCHEDULED_ID, taskId, taskInstId, processInstance.getC_PROCESS_CODE(), processInstance.getC_INSTANCE_ID()});

        // 设置参数，如果为真，继续执行下面的判断，为假，反回，由其他程序处理接口
        boolean result = setParams(objAutoProcessTask, lstAutoMatchInterface, lstAutoTaskConfigParam);

        LOGGER.log("线程池开始执行任务调度线程-查询任务参数结束。参数：SCHEDULED_ID={},taskId={},taskInstId={},processCode={},instanceId={}", new Object[]{TaskHolder.SCHEDULED_ID, taskId, taskInstId, processInstance.getC_PROCESS_CODE(), processInstance.getC_INSTANCE_ID()});
        // When setParams returns false, nothing is scheduled and params are left untouched; the
        // interfaces are left to other code.
        if (!result) {
            return;
        }

        // 流程实例id
        params.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {{
            // Each key gets a new one-element list built by an anonymous ArrayList initializer,
            // replacing any earlier list under that key.
            add(processInstance.getC_INSTANCE_ID());
        }});

        // 任务实例id
        params.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {{
            add(taskInstId);
        }});

        // 执行类型
        params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {{
            // This overwrites the Exec_Type value the factory read with the instance's own
            // execution type; the completion branch below tests this value for "msg".
            add(processInstance.getC_EXEC_TYPE());
        }});

        // 清算日期
        params.put(ParamConstants.Date.toString(), new ArrayList<String>() {{
            add(processInstance.getC_EXEC_DATE());
        }});

        // 任务开始执行日期(业务日期)
        params.put(ParamConstants.TaskSchedulerDate.toString(), new ArrayList<String>() {{
            add(processInstance.getC_BIZ_START_TIME());
        }});

        // 业务流程类型
        params.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {{
            add(processInstance.getC_PROCESS_CODE());
        }});

        //附加业务数据
        params.put(ParamConstants.Datas.toString(), new ArrayList<String>() {{
            add(processInstance.getC_BIND_DATA());
        }});

        //任务ID
        params.put(ParamConstants.C_TASK_ID.toString(), new ArrayList<String>() {{
            // The task id comes from the cached task object, not from the taskId field.
            add(objAutoProcessTask.getTaskId());
        }});

        // 具体执行任务调度
        TaskExecuteResult taskResult = TaskScheduleCenter.schedule(taskId, params);
        // 没有处理类，直接返回（不执行完成）
        if ("TASK_NO_HANDLE".equals(taskResult.getBusiExeMsg())) {
            // A "TASK_NO_HANDLE" message means no handler ran. The return skips the interface
            // state update, the completion check and the workflow step.
            return;
        }

        // From here on, a failure while updating interface states is rethrown, so the completion
        // logic only runs after the states were stored.
        LOGGER.log("线程池开始执行任务调度线程-更新任务执行结果开始。参数：SCHEDULED_ID={},taskId={},taskInstId={},processCode={},instanceId={}", new Object[]{TaskHolder.SCHEDULED_ID, taskId, taskInstId, processInstance.getC_PROCESS_CODE(), processInstance.getC_INSTANCE_ID()});
        // 更新接口实例处理状态
        updateInterfaceHandleResult(lstAutoMatchInterface, taskResult);

        // 当本次任务正常执行完，或者处理类返回：跳过任务的时候。
        if ("000000".equals(taskResult.getBusiExeResult()) || "200000".equals(taskResult.getBusiExeResult()) || "SKIP_TASK".equals(taskResult.getSkipFlag())) {
            // 判断任务执行情况
            boolean isCheck = checkTaskCompleted(lstAutoTaskConfigParam);

            // 当当前任务实例下的所有任务均执行完时
            if (isCheck) {
                IBPMService bpmService = null;
                // When the "YSSWORKFLOW" component runs as a cluster, the workflow service is
                // called remotely over HTTP with polling balance; otherwise the local singleton is
                // used.
                if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
                    bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
                } else {
                    bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
                }
                // run never puts TaskName itself, so it must already be in params with at least
                // one value, either from the caller or from setParams; otherwise get(0) fails.
                String taskName = params.get(ParamConstants.TaskName.toString()).get(0);
                String messsage = "提示：【" + taskName + "】任务执行完成！[" + processInstance.getC_INSTANCE_NAME() + "]";
                MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, params, "taskExecComplete", messsage, 1);

                // 消息触发执行时，通过统计该任务实例下所有接口的处理结果来设定任务的最终返回码
                if ("msg".equals(processInstance.getC_EXEC_TYPE())) {
                    // Counts interface states for this task instance, using the codes written by
                    // this class: 1 on insert, then 2, 3 or 4 from updateInterfaceHandleResult.
                    // For example, {3=2, 2=5} gives "100000" with 【2】 failures, {2=4} gives
                    // "000000", and {4=3} or {1=1} gives "200000". An empty map keeps the result
                    // returned by the schedule.
                    HashMap<Integer, Integer> intStateMap = instanceInterfaceService.queryIntStateCount(taskInstId);
                    if (!intStateMap.isEmpty()) {

                        // 当存在接口处理失败的时候，则将执行结果设为任务执行失败(100000)
                        if (intStateMap.containsKey(3)) {
                            taskResult.setBusiExeResult("100000");
                            taskResult.setBusiExeMsg("【" + intStateMap.get(Integer.valueOf(3)) + "】个接口处理失败");
                            // 没有失败且有成功的接口时，则将执行结果设为任务执行成功(000000)
                        } else if (intStateMap.containsKey(2)) {
                            taskResult.setBusiExeResult("000000");
                            taskResult.setBusiExeMsg("所有接口处理完成，没有失败，有成功");
                        }
                        // 既没有失败也没有成功（全是警告）时，执行结果设为200000
                        else {
                            taskResult.setBusiExeResult("200000");
                            taskResult.setBusiExeMsg("所有接口处理完成，没有失败，没有成功，全是警告");
                        }
                    }
                }
                // The summary is saved before the workflow task is completed. Date and time are
                // stored as separate strings.
                AutoTaskExeResult info = new AutoTaskExeResult();
                info.setProcInstId(processInstance.getC_INSTANCE_ID());
                info.setProcessCode(processInstance.getC_PROCESS_CODE());
                info.setTaskInstId(taskInstId);
                info.setTaskId(taskId);
                info.setSkipFlag(taskResult.getSkipFlag());
                info.setResultCode(taskResult.getBusiExeResult());
                info.setResultMsg(taskResult.getBusiExeMsg());
                info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
                info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
                // 保存任务集中结果
                AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
                // 完成任务
                bpmService.completeSpecUserTask(processInstance.getC_INSTANCE_ID(), taskInstId);
            }
        }
        // Also reached when the result code was neither success nor skip, or when
        // checkTaskCompleted returned false; in those cases the workflow task stays open for a
        // later run.
        LOGGER.log("线程池开始执行任务调度线程-更新任务执行结果结束。参数：SCHEDULED_ID={},taskId={},taskInstId={},processCode={},instanceId={}", new Object[]{TaskHolder.SCHEDULED_ID, taskId, taskInstId, processInstance.getC_PROCESS_CODE(), processInstance.getC_INSTANCE_ID()});
    }

    /**
     * Uses the same "C" type tag that gainAutoMatchInterfaceAndInstanceInterface writes and
     * checkPlanTask queries, so all three work on the same set of records.
     */
    protected List<AutoMatchInterface> queryNotHandleInterface(List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
        return autoMatchInterfaceService.queryNotHandleInterfaceClear(processInstance, taskId, taskInstId, "C", lstAutoTaskConfigParam);
    }
    /**
     * 设置参数 ，判断是否继任务
     *
     * @param objAutoProcessTask
     * @param lstAutoMatchInterface
     * @return 为真，继续执行下面的判断，为假，反回，由其他程序处理接口
     */
    protected abstract boolean setParams(AutoProcessTask objAutoProcessTask, List<AutoMatchInterface> lstAutoMatchInterface, List<AutoTaskConfigParam> lstAutoTaskConfigParam);

    /**
     * 根据方案查询清算接口，返回尚未处理的接口参数列表，没有时返回null
     */
    protected List<AutoTaskConfigParam> checkPlanTask(List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
        // Stays null both when every plan interface is already handled and when an exception is
        // caught, so callers cannot tell these cases apart.
        List<AutoTaskConfigParam> autoTaskConfigParams = null;
        try {
            List<String> planList = new ArrayList<String>();
            // 获取任务配置参数中的方案编码
            if (lstAutoTaskConfigParam != null && !lstAutoTaskConfigParam.isEmpty()) {
                for (AutoTaskConfigParam info : lstAutoTaskConfigParam) {
                    // Each config parameter's value is treated as a plan code.
                    planList.add(info.getParamValue());
                }
            }
            // 经过判断後的接口集合
            HashSet<String> intSet = new HashSet<String>();
            // Without parameters or without the plan-settlement service, no interfaces are
            // collected and the method returns null.
            if (!planList.isEmpty() && schemaService != null) {
                Map<String, List<String>> intMap = AutomaticHepler.changeAutoSchemaVoToMap(schemaService.querySchemaDetailBySchemaCodeList(planList));
                if (intMap != null && !intMap.isEmpty()) {
                    for (String planCode : planList) {
                        // 清算方案存在时，将方案下的接口加入集合
                        if (intMap.containsKey(planCode)) {
                            // Interfaces are merged into one set, so an interface shared by two
                            // plans appears once. For example, P1 with [A,B] and P2 with [B,C]
                            // give {A,B,C}; if B is already handled for this instance, task
                            // instance and execution date, the result is A and C.
                            intSet.addAll(new HashSet<String>(intMap.get(planCode)));
                        }
                    }
                }
            }
            // 如果方案下面有接口，将已处理的去掉
            if (!intSet.isEmpty()) {
                // 根据流程实例id、任务实例id和执行日期查询已处理接口实例信息
                List<AutoMatchInterface> handledIntList = autoMatchInterfaceService.queryHandleInterfaceByProcInstIdAndTaskInstId(processInstance.getC_INSTANCE_ID(), taskInstId, processInstance.getC_EXEC_DATE(), "C");
                if (handledIntList != null && !handledIntList.isEmpty()) {
                    for (AutoMatchInterface info : handledIntList) {
                        // 当接口实例信息已处理的时候，从待处理集中删除，不然重复处理
                        if (intSet.contains(info.getC_INTERFACE())) {
                            intSet.remove(info.getC_INTERFACE());
                        }
                    }
                }
            }
            // The returned parameters carry only the interface code in paramValue; every other
            // field is left unset.
            if (!intSet.isEmpty()) {
                autoTaskConfigParams = new ArrayList<>();
                for (String intCode : intSet) {
                    AutoTaskConfigParam info = new AutoTaskConfigParam();
                    info.setParamValue(intCode);
                    autoTaskConfigParams.add(info);
                }
            }
        } catch (Exception e) {
            LOGGER.error("根据方案查询清算接口出错" + e.getMessage());
        }
        return autoTaskConfigParams;
    }


    /**
     * 根据接口参数列表封装数据列表
     */
    protected void gainAutoMatchInterfaceAndInstanceInterface(List<AutoMatchInterface> lstAutoMatchInterface, AutoTaskConfigParam autoTaskConfigParam) {
        // The interface code is used as both interface and interface group, and the record is
        // tagged with type "C" and match type "2".
        AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
        objAutoMatchInterface.setC_INTERFACE(autoTaskConfigParam.getParamValue());
        objAutoMatchInterface.setC_INTERFACE_GROUP(autoTaskConfigParam.getParamValue());
        objAutoMatchInterface.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
        objAutoMatchInterface.setC_TASK_ID(taskId);
        objAutoMatchInterface.setC_TYPE("C");
        // Execution date and business start time are parsed with "yyyy-MM-dd", so both strings
        // must start in that form.
        objAutoMatchInterface.setD_DATE(DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(), "yyyy-MM-dd"));
        objAutoMatchInterface.setD_BIZ_DATA(DateUtil.stringtoDate(processInstance.getC_BIZ_START_TIME(), "yyyy-MM-dd"));
        objAutoMatchInterface.setC_MATCH_TYPE("2");
        objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
        lstAutoMatchInterface.add(objAutoMatchInterface);

        AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
        objAutoInstanceInterface.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
        // State 1 marks an interface as taken for this task instance; updateInterfaceHandleResult
        // later replaces it with 2, 3 or 4.
        objAutoInstanceInterface.setN_IS_HANDLE(1);
        objAutoInstanceInterface.setC_TASK_INSTANCE_ID(taskInstId);
        objAutoInstanceInterface.setC_START_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
        // 先插入一条，才能拿到id
        autoMatchInterfaceService.insert(objAutoMatchInterface);
        // The match object placed in the list is the one just inserted, so its id is also what
        // updateInterfaceHandleResult uses to find the instance row.
        objAutoInstanceInterface.setC_INTERFACE_ID(objAutoMatchInterface.getId());
        automaticMatchInstanceInterfaceService.insert(objAutoInstanceInterface);
    }

    /**
     * 当初始化存在对应的清算接口的时候，则判断清算接口处理情况
     */
    protected abstract boolean checkTaskCompleted(List<AutoTaskConfigParam> lstAutoTaskConfigParam);

    /**
     * 更新接口处理结果
     */
    protected void updateInterfaceHandleResult(List<AutoMatchInterface> lstAutoMatchInterface, TaskExecuteResult taskResult) {
        // Errors are logged and rethrown, so run stops before the completion check.
        try {
            // A null or empty list skips the service call entirely.
            if(lstAutoMatchInterface != null && !lstAutoMatchInterface.isEmpty()) {
                List<AutoInstanceInterface> lstAutoInstanceInterface = new ArrayList<>();
                for(AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
                    AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
                    objAutoInstanceInterface.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
                    objAutoInstanceInterface.setC_INTERFACE_ID(autoMatchInterface.getId());
                    objAutoInstanceInterface.setC_TASK_INSTANCE_ID(taskInstId);
                    // Only exact codes map to distinct states: "000000" gives 2 and "100000" gives
                    // 3. Any other code, including "200000", and a skip gives 4.
                    if ("000000".equals(taskResult.getBusiExeResult())) {
                        objAutoInstanceInterface.setN_IS_HANDLE(2);
                    } else if ("100000".equals(taskResult.getBusiExeResult())) {
                        objAutoInstanceInterface.setN_IS_HANDLE(3);
                    } else {
                        objAutoInstanceInterface.setN_IS_HANDLE(4);
                    }
                    objAutoInstanceInterface.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                    lstAutoInstanceInterface.add(objAutoInstanceInterface);
                }
                // All rows are sent in one batch call, keyed by instance, interface id and task
                // instance id.
                instanceInterfaceService.updateAutoInstanceInterfaceListContainTaskInstId(lstAutoInstanceInterface);
            }
        } catch (Exception e) {
            LOGGER.log("更新接口处理结果出错。参数： processInstance={},lstAutoMatchInterface={}", new Object[]{processInstance, lstAutoMatchInterface});
            LOGGER.log("更新接口处理结果出错。 ", e);
            // Wrapping the exception in an unchecked RuntimeException lets it leave run, which
            // cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
