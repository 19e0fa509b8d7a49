/*
 * Runs automatic workflow tasks on this executor by finding the task class registered as an
 * I_Auto_Task service under the key "sysCode_code" and calling a fresh instance of it for
 * partitioning, execution, result collection, log lookup and parameter properties. The main path
 * is execute with a process instance: it decodes the JSON parameters, checks that the instance is
 * still executing and sets the executing user. It then runs the task with optional retries, and
 * pushes the produced log records only if the task instance is still running. Most calls catch
 * their exceptions and return a default object or a failure code instead of throwing. The schedule
 * methods register or remove the task item and forward schedule creation, deletion, update and
 * query to the platform schedule services, reporting "SUCCESS", "FAIL" or the service's own
 * answer.
 */
package com.brabelor.fast.task.client.automatic.executor;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.client.executor.Executor;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.UserHandleUtils;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticScheduleService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.BaseTask;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.pojo.automatic.TaskPartition;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.exception.ExceptionUtils;

public class AutomaticTaskExecuteService implements IAutomaticTaskExecuteService {
    protected static final Logger LOGGER = LogManager.getLogger(AutomaticTaskExecuteService.class);

    @Override
    public TaskPartition queryPartitionTask(AutoProcess autoProcess, AutoProcessTask autoProcessTask, String paramStr) {
        // The parameter string must be a JSON object whose values are string arrays; wherever a
        // single value is needed, the code reads element 0 of the list.
        Map<String, List<String>> params = JsonUtil.toBeanByTypeRefrence(paramStr, new TypeReference<Map<String, List<String>>>() {
        });
        LOGGER.log("查询分片信息开始。执行器：{},参数：ProcessName={},TaskCode={},params={}", Executor.EXECUTOR_ID, autoProcess.getProcessName(), autoProcessTask.getTaskCode(), params);
        // Picks the user the same way as the manual branch of execute: an explicit user parameter
        // wins, and otherwise the task's configured user or the first user allowed by the process
        // right. Post codes are attached only when they are supplied.
        String executeUser = null;
        if (params.containsKey(ParamConstants.ExecUser.toString())) {
            executeUser = params.get(ParamConstants.ExecUser.toString()).get(0);
        } else {
            executeUser = getExecuteUser(autoProcess, autoProcessTask);
        }
        if (params.containsKey(ParamConstants.ExecUserPost.toString())) {
            List<String> lstPost = params.get(ParamConstants.ExecUserPost.toString());
            UserHandleUtils.setExecUser(executeUser, lstPost);
        } else {
            UserHandleUtils.setExecUser(executeUser);
        }
        TaskItem item = autoProcessTask.getTaskItem();
        I_Auto_Task instance = YssServiceFactory.getInstance().getSingletonService(I_Auto_Task.class, item.getSysCode() + "_" + item.getCode());

        TaskPartition taskPatition = null;

        try {
            // The registered singleton is used only to find the class; newInstance gives each call
            // its own task object, so state the task keeps between calls is not shared between
            // requests.
            I_Auto_Task iTaskRun = (I_Auto_Task) (instance.getClass().newInstance());
            taskPatition = iTaskRun.queryPartitionTask(params);
            // A task may return no partition; callers always get a non-null TaskPartition, either
            // here or in the catch block below.
            if (taskPatition == null)
                taskPatition = new TaskPartition();
            LOGGER.log("分片返回结果。执行器：{},参数:ProcessCode={},ProcessName={},TaskInstanceId={},TaskName={},ProcessInstanceId={}.结果：TaskPatition={}",
                    Executor.EXECUTOR_ID,
                    params.get(ParamConstants.ProcessCode.toString()).get(0),
                    autoProcess.getProcessName(),
                    params.get(ParamConstants.TaskInstanceId.toString()).get(0),
                    params.get(ParamConstants.TaskName.toString()).get(0),
                    params.get(ParamConstants.ProcessInstanceId.toString()).get(0),
                    taskPatition);
        } catch (Exception e) {
            LOGGER.log("执行任务出错。", e);
            taskPatition = new TaskPartition();
        }
        return taskPatition;
    }


    @Override
    public TaskExecuteResult execute(AutoProcess autoProcess, AutoProcessTask autoProcessTask, ProcessInstance newProcessInstance, String paramStr) {
        Map<String, List<String>> params = JsonUtil.toBeanByTypeRefrence(paramStr, new TypeReference<Map<String, List<String>>>() {
        });
        // Seeds EXECUTE_CODE with the process instance id list so it appears in the start log;
        // handleExecCode replaces it with the per-call UUID before the task runs, so the task
        // never sees this value.
        params.put(ParamConstants.EXECUTE_CODE.toString(), params.get(ParamConstants.ProcessInstanceId.toString()));
        LOGGER.log("执行器执行开始。执行器：{},参数：ProcessName={},TaskCode={},params={}", Executor.EXECUTOR_ID, autoProcess.getProcessName(), autoProcessTask.getTaskCode(), params);
        TaskExecuteResult objTaskExecuteResult = null;
        ILogger busLogger = DataProcServiceFactroy.getInstance().createService(ILogger.class);
        // A random code for this call alone; it is registered with the business logger before any
        // work and removed in the finally block, so the registration lasts exactly as long as this
        // call on every exit path, including the early return and the catch.
        String execOperCode = UUID.randomUUID().toString();
        String executeUser = null;
        String taskInstId = params.get(ParamConstants.TaskInstanceId.toString()).get(0);
        try {
            //登记执行编号
            if (busLogger == null) {
                LOGGER.warn("未找到日志记录服务，组合过多时可能会导致内存溢出 ，日志记录服务未  " + ILogger.class.getName() + ",应该配置在PLATFORM中");
            } else {
                busLogger.addTaskExecCode(execOperCode);
            }
            // Only an instance whose status is exactly "EXECUTEING" is run; a null instance or any
            // other status returns code "0" without touching the task.
            if (newProcessInstance == null || !"EXECUTEING".equals(newProcessInstance.getC_STATUS())) {
                LOGGER.log("执行器执行终止，实例已终止。执行器：{},参数：ProcessName={},TaskCode={},params={}", Executor.EXECUTOR_ID, autoProcess.getProcessName(), autoProcessTask.getTaskCode(), params);
                objTaskExecuteResult = new TaskExecuteResult();
                objTaskExecuteResult.setBusiExeResult("0");
                objTaskExecuteResult.setBusiExeMsg("执行器执行终止，实例已终止.");
                return objTaskExecuteResult;
            }
            // In "auto" mode (case-insensitive) the user comes from the process right: the
            // configured automatic user, otherwise the first user allowed to execute. Post codes
            // from the request are ignored in this mode.
            if (params.containsKey(ParamConstants.Exec_Type.toString()) && "auto".equalsIgnoreCase(params.get(ParamConstants.Exec_Type.toString()).get(0))) {//自动执行模式
                IAutomaticProcessRightService service = YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
                executeUser = service.getAutoExeUserCodeByProcessRight(autoProcess);
                if (StringUtil.IsNullOrEmpty(executeUser))
                    executeUser = service.getFirstExeUserCodeByProcessRight(autoProcess);
                //执行自动执行模式用户，岗位为空
                UserHandleUtils.setExecUser(executeUser);
            } else {
                // Manual mode: an explicit ExecUser parameter takes precedence over the configured
                // or right-derived user, and posts are passed on only when ExecUserPost is
                // present.
                if (params.containsKey(ParamConstants.ExecUser.toString())) {
                    executeUser = params.get(ParamConstants.ExecUser.toString()).get(0);
                } else {
                    executeUser = getExecuteUser(autoProcess, autoProcessTask);
                }
                //获取岗位信息
                if (params.containsKey(ParamConstants.ExecUserPost.toString())) {
                    List<String> lstPost = params.get(ParamConstants.ExecUserPost.toString());
                    UserHandleUtils.setExecUser(executeUser, lstPost);
                } else {
                    UserHandleUtils.setExecUser(executeUser);
                }
            }
            //处理执行编号
            handleExecCode(params, execOperCode);

            TaskItem item = autoProcessTask.getTaskItem();

            I_Auto_Task instance = YssServiceFactory.getInstance().getSingletonService(I_Auto_Task.class, item.getSysCode() + "_" + item.getCode());
            I_Auto_Task iTaskRun = (I_Auto_Task) (instance.getClass().newInstance());

            HashMap<String, Object> objParams = new HashMap<String, Object>();

            // Copies the string-list parameters into an Object map so that extra values of other
            // types, such as the task's parameter list, can be added below.
            objParams.putAll(params);
            // Tasks derived from BaseTask need extra setup: the Date parameter is parsed as
            // yyyy-MM-dd (for example "2020-01-31"), and the values returned by buildParams are
            // merged last, so they override request parameters with the same key.
            if (iTaskRun instanceof BaseTask) {
                BaseTask iBaseTaskRun = (BaseTask) iTaskRun;
                Date dDate = DateUtil.stringtoDate(params.get(ParamConstants.Date.toString()).get(0), "yyyy-MM-dd");

                iBaseTaskRun.init(params.get(ParamConstants.Datas.toString()), params.get(ParamConstants.C_ITEM.toString()), dDate);
                iBaseTaskRun.setIdfCode(autoProcess.getProcessCode());
                iBaseTaskRun.setFunRelaId("");
                objParams.putAll(iBaseTaskRun.buildParams(ParamConstants.EXECUTE_CODE.toString()));
            }

            objParams.put(ParamConstants.Auto_Config_Param.toString(), autoProcessTask.getParamList());
            // With retryTimes = 2 the loop can run the task up to 3 times (i = 0, 1, 2); with the
            // default 0 it runs once.
            int iRetryTimes = getRetrytimes(autoProcessTask);

            for (int i = 0; i <= iRetryTimes; i++) {
                iTaskRun.execute(objParams);
                objTaskExecuteResult = iTaskRun.getTaskExecuteResult();

                // Retries happen only while the result code is "100000", the same code this method
                // returns for an exception; any other code ends the loop at once and is kept as
                // the result.
                if (!"100000".equals(objTaskExecuteResult.getBusiExeResult())) {
                    break;
                }

            }

            if (objParams.containsKey(ParamConstants.Auto_Config_Param.toString())) {
                objParams.remove(ParamConstants.Auto_Config_Param.toString());
            }
            LOGGER.log("执行器执行结束。执行器：{},参数:ProcessCode={},ProcessName={},TaskInstanceId={},TaskCode={},TaskName={},ProcessInstanceId={}."
                    , Executor.EXECUTOR_ID
                    , params.get(ParamConstants.ProcessCode.toString()).get(0)
                    , autoProcess.getProcessName()
                    , params.get(ParamConstants.TaskInstanceId.toString()).get(0)
                    , autoProcessTask.getTaskCode()
                    , params.get(ParamConstants.TaskName.toString()).get(0)
                    , params.get(ParamConstants.ProcessInstanceId.toString()).get(0)
            );
        } catch (Throwable e) {
            LOGGER.log("执行器执行失败。执行器：{}，参数：autoProcess={},autoProcessTask={},params={}", Executor.EXECUTOR_ID, autoProcess, autoProcessTask, params);
            LOGGER.log("执行器执行失败。 ", e);
            objTaskExecuteResult = new TaskExecuteResult();
            // Code "100000" plus one failure log record carrying the full stack trace is how an
            // exception is reported back to the caller.
            objTaskExecuteResult.setBusiExeResult("100000");
            objTaskExecuteResult.setBusiExeMsg("执行器执行失败" + e.getMessage());
            //把失败信息作为日志记录返回
            List<BEN_RECORD> listRecord = objTaskExecuteResult.getListRecord();
            BEN_RECORD record = new BEN_RECORD();
            List<String> lstDate = params.get(ParamConstants.Date.toString());
            // When the request has no Date value, the record is dated now; otherwise the date is
            // parsed as yyyy-MM-dd.
            Date recordDate = (lstDate == null || lstDate.isEmpty()) ? new Date() : DateUtil.stringtoDate(lstDate.get(0), "yyyy-MM-dd");
            record.init("", autoProcess.getProcessCode(), recordDate);
            record.setC_Fun_Code(autoProcessTask.getTaskCode());
            record.setC_Report_Code(autoProcess.getProcessCode());
            record.setProcessInstanceId(newProcessInstance.getC_INSTANCE_ID());
            record.setTaskInstanceId(taskInstId);
            // BeginLog is called before the failure fields are set and EndLog_Fail closes the
            // record, so the record has both a start and an end before it is added to the result.
            record.BeginLog();
            record.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
            record.setC_Result("失败");
            String fullStackTrace = ExceptionUtils.getFullStackTrace(e);
            record.setC_Mes_Detail(fullStackTrace);

            record.EndLog_Fail("任务执行失败");

            listRecord.add(record);
            return objTaskExecuteResult;
        } finally {
            if (busLogger != null) {
                busLogger.removeTaskExecCode(execOperCode);
            }
        }

        // Reached only after a normal run; the catch returns directly and the early-stop check
        // returns from inside the try.
        IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        String taskId = instanceService.taskInstanceIsRunning(taskInstId);
        // A non-empty id means the task instance is still marked as running; otherwise the run's
        // result is discarded and replaced by code "100000" with the message "TASK_NO_HANDLE".
        if (!StringUtil.IsNullOrEmpty(taskId)) {
            //成功后，统一进行日志记录
            if (objTaskExecuteResult.getListRecord() != null && !objTaskExecuteResult.getListRecord().isEmpty()) {
                // executeUser is the user chosen by whichever branch ran above, so logs are
                // attributed to the same user the task ran as.
                BizControlFactor factor = getBizControlFactor(executeUser, autoProcess, autoProcessTask);
                factor.setbPlanAutoExecute(true);
                if (newProcessInstance != null) {
                    // Each record gets the instance's batch id and instance name and the task name
                    // as category before it is pushed, so every pushed record can be traced back
                    // to this instance.
                    for (BEN_RECORD recode : objTaskExecuteResult.getListRecord()) {
                        recode.setBatchId(newProcessInstance.getC_BATCH_ID());
                        recode.setC_INSTANCE_NAME(newProcessInstance.getC_INSTANCE_NAME());
                        recode.setC_Task_Category(autoProcessTask.getTaskName());
                    }
                }
                //对于自动任务，在此统一推送日志
                AutomaticKJDPLogUtils.send(autoProcess, autoProcessTask, newProcessInstance, objTaskExecuteResult.getListRecord());
                factor.afterAutomatic(objTaskExecuteResult.getListRecord());
            }
            // The records have already been pushed and passed to afterAutomatic, so the returned
            // result carries an empty list rather than sending them back a second time.
            objTaskExecuteResult.setListRecord(new ArrayList<BEN_RECORD>());
        } else {//任务实例已不在运行中
            objTaskExecuteResult = new TaskExecuteResult();
            objTaskExecuteResult.setBusiExeResult("100000");
            objTaskExecuteResult.setBusiExeMsg("TASK_NO_HANDLE");
            objTaskExecuteResult.setListRecord(new ArrayList<BEN_RECORD>());
        }
        return objTaskExecuteResult;
    }

    /**
     * Reads the retry count from the global parameter values stored under the key "0": the first
     * "retryTimes" entry with a non-empty value wins, and entries with blank values are skipped.
     */
    private int getRetrytimes(AutoProcessTask autoProcessTask) {
        //从全局参数中读取重试次数
        int iRetryTimes = 0;
        try {

            List<AutoGloabParamVal> lstAutoGloabParamVal = autoProcessTask.getAutoGloabParamVals().getAutoGloabParamMap().get(String.valueOf(0));
            for (int i = 0; i < lstAutoGloabParamVal.size(); i++) {
                AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
                if ("retryTimes".equals(ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())) {

                    if (!StringUtil.IsNullOrEmpty(lstAutoGloabParamVal.get(i).getC_VALUE())) {
                        // The value is trimmed before parsing, so " 3 " gives 3; a non-numeric
                        // value throws, the assignment is skipped and the count stays 0.
                        iRetryTimes = Integer.parseInt(lstAutoGloabParamVal.get(i).getC_VALUE().trim());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.log("获取重试次数失败。执行器：{}，参数：autoProcessTask={} ", Executor.EXECUTOR_ID, autoProcessTask);
            LOGGER.log("获取重试次数失败。 ", e);
        }
        return iRetryTimes;
    }

    /**
     * Builds the factor used for post-run processing of the produced records from the executing
     * user, the task item code and the process code; the remaining init arguments are fixed blank
     * or empty strings.
     */
    private static BizControlFactor getBizControlFactor(String userCode, AutoProcess autoProcess, AutoProcessTask autoProcessTask) {
        BizControlFactor factor = new BizControlFactor();
        factor.init(" ",
                userCode,
                autoProcessTask.getTaskItem().getCode(),
                autoProcess.getProcessCode(),
                "",
                " ");
        return factor;
    }

    /**
     * Returns the user configured on the process task; when that is empty it falls back to the
     * first user allowed by the process right. If that lookup fails, the error is logged and the
     * empty or null value is returned.
     */
    private String getExecuteUser(AutoProcess autoProcess, AutoProcessTask autoProcessTask) {
        String executeUser = autoProcessTask.getExecuteUser();
        if (StringUtil.IsNullOrEmpty(executeUser)) {
            try {
                IAutomaticProcessRightService service = YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
                executeUser = service.getFirstExeUserCodeByProcessRight(autoProcess);
            } catch (Exception e) {
                LOGGER.log("getExecuteUser 查询用户出错。", e);
            }
        }
        return executeUser;
    }

    /**
     * Replaces EXECUTE_CODE with a new one-element list holding the per-call UUID, which is the
     * same code registered with the business logger.
     */
    private void handleExecCode(Map<String, List<String>> params, String execOperCode) {
        params.put(ParamConstants.EXECUTE_CODE.toString(), new ArrayList<String>() {
            {
                add(execOperCode);
            }
        });
    }

    /**
     * Lets the task class merge the results of its partitions; any exception is turned into code
     * "200000" with the message, not into "100000" as in execute.
     */
    @Override
    public TaskExecuteResult queryTaskExeResult(AutoProcess autoProcess, AutoProcessTask autoProcessTask, List<TaskExecuteResult> taskExecuteResults) {
        LOGGER.log("结果归集开始。执行器：{}，参数：autoProcess={},autoProcessTask={},taskExecuteResults={}", Executor.EXECUTOR_ID, autoProcess, autoProcessTask, taskExecuteResults);
        TaskExecuteResult objTaskExecuteResult = new TaskExecuteResult();

        TaskItem item = autoProcessTask.getTaskItem();
        I_Auto_Task instance = YssServiceFactory.getInstance().getSingletonService(I_Auto_Task.class, item.getSysCode() + "_" + item.getCode());
        try {
            I_Auto_Task iTaskRun = (I_Auto_Task) (instance.getClass().newInstance());
            objTaskExecuteResult = iTaskRun.queryTaskExeResult(taskExecuteResults);
            LOGGER.log("结果归集结束。执行器：{}，参数：autoProcess={},autoProcessTask={},taskExecuteResults={}",
                    Executor.EXECUTOR_ID,
                    autoProcess,
                    autoProcessTask,
                    taskExecuteResults);
            return objTaskExecuteResult;
        } catch (Exception e) {
            LOGGER.log("结果归集出错。。执行器：{}，参数：autoProcess={},autoProcessTask={},taskExecuteResults={}",
                    Executor.EXECUTOR_ID,
                    autoProcess,
                    autoProcessTask,
                    taskExecuteResults);
            LOGGER.log("结果归集出错。", e);
            objTaskExecuteResult.setBusiExeResult("200000");
            objTaskExecuteResult.setBusiExeMsg("结果归集出错" + e.getMessage());
            return objTaskExecuteResult;
        }
    }

    @Override
    public List<BEN_RECORD> queryTaskLog(String processInstId, String taskInstId, TaskItem itemInfo, String taskCode) {
        List<BEN_RECORD> list = new ArrayList<BEN_RECORD>();
        // An empty task code or missing item info returns an empty list without loading the task
        // class; the task code is not used otherwise.
        if (StringUtil.IsNullOrEmpty(taskCode)) {
            return list;
        }
        if (itemInfo == null) {
            return list;
        }

        I_Auto_Task instance = YssServiceFactory.getInstance().getSingletonService(I_Auto_Task.class,
                itemInfo.getSysCode() + "_" + itemInfo.getCode());
        try {
            I_Auto_Task iTaskRun = (I_Auto_Task) (instance.getClass().newInstance());
            List<BasePojo> recodeList = iTaskRun.queryLog(processInstId, taskInstId);
            if (recodeList != null && !recodeList.isEmpty()) {
                for (int i = 0; i < recodeList.size(); i++) {
                    // Each entry the task returns is cast to BEN_RECORD. Any exception, including
                    // a failed cast, is logged, and the records copied so far are returned.
                    list.add((BEN_RECORD) recodeList.get(i));
                }
            }

        } catch (Exception e) {
            LOGGER.log("查询任务日志出错。", e);
        }
        return list;
    }

    /**
     * Plain (non-workflow) run: the whole TaskObject is passed under a single key, with no user
     * setup, status check, retries or log push.
     */
    @Override
    public TaskExecuteResult execute(TaskObject taskObject) {
        TaskItem item = taskObject.getTaskItem();
        I_Auto_Task instance = YssServiceFactory.getInstance().getSingletonService(I_Auto_Task.class, item.getSysCode() + "_" + item.getCode());
        TaskExecuteResult objTaskExecuteResult = new TaskExecuteResult();
        try {
            I_Auto_Task iTaskRun = (I_Auto_Task) (instance.getClass().newInstance());
            HashMap<String, Object> objParams = new HashMap<String, Object>();
            objParams.put(ParamConstants.TaskObject.toString(), taskObject);
            iTaskRun.execute(objParams);
            objTaskExecuteResult = iTaskRun.getTaskExecuteResult();
            LOGGER.log("执行器执行普通任务结束。执行器：{}，参数：taskObject={}"
                    , Executor.EXECUTOR_ID, taskObject);
            return objTaskExecuteResult;
        } catch (Exception e) {
            LOGGER.log("执行器执行普通任务失败。执行器：{}，参数：taskObject={}"
                    , Executor.EXECUTOR_ID, taskObject);
            LOGGER.log("执行器执行普通任务失败。 ", e);
            objTaskExecuteResult = new TaskExecuteResult();
            // A failure is reported with code "100000" and the exception message, the same code
            // the workflow execute path uses.
            objTaskExecuteResult.setBusiExeResult("100000");
            objTaskExecuteResult.setBusiExeMsg("执行器执行失败" + e.getMessage());
            return objTaskExecuteResult;
        }
    }

    @Override
    public String createSchedule(TaskItem item, Application application, String scheduleTime) {
        String result = "SUCCESS";
        try {
            // The task item must be registered as a service before the schedule is created; an
            // exception from either step makes the whole call return "FAIL".
            registTastItem(item, application);
            if (StringUtil.IsNullOrEmpty(scheduleTime)) {
                // A missing schedule time defaults to the last second of the day.
                scheduleTime = "23:59:59";
            }
            // Daily schedule descriptor: the placeholders become today's date (yyyy-MM-dd) as the
            // begin date and the schedule time, so scheduleTime "08:30:00" gives beginTime
            // "08:30:00".
            String timeStr = "[Day]{\"isRefBizEnd\":\"N\",\"beginTime\":\"##beginTime##\",\"beginDate\":\"##beginDate##\",\"disabledDate\":\"2999-12-31\",\"excuteWithWeekday\":\"False\",\"excutePerDay\":\"1\",\"isHoliDayOnly\":\"False\"}";
            timeStr = timeStr.replace("##beginDate##", DateUtil.getCurrDate("yyyy-MM-dd"));
            timeStr = timeStr.replace("##beginTime##", scheduleTime);
            IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
            // The schedule service's own answer replaces "SUCCESS" as the return value.
            result = automaticService.createSchedule(item.getTaskCode(), timeStr);
        } catch (Exception e) {
            LOGGER.log("注册任务失败", e);
            result = "FAIL";
        }
        return result;
    }

    @Override
    public String deleteSchedule(TaskItem item) {
        String result = "SUCCESS";
        try {
            // Removes task items by the item's system code before the schedule is deleted, not
            // only the item for this task code.
            deleteTastItem(item);
            IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
            result = automaticService.deleteSchedule(item.getTaskCode());
        } catch (Exception e) {
            LOGGER.log("注册任务失败", e);
            result = "FAIL";
        }
        return result;
    }

    private void deleteTastItem(TaskItem item) {
        ITaskItemService taskService = YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
        //按系统编码删除任务
        taskService.deleteSystemTaskBySysCode(item.getSysCode());
    }

    /**
     * Registers the task class from the application's bundle as an I_Auto_Task service, makes sure
     * this executor service is available locally and remotely, and then loads the item into the
     * task configuration. InterruptedException comes from the wait loop below.
     */
    private void registTastItem(TaskItem item, Application application)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException, InterruptedException {
        // Fixed metadata marking the item as a scheduled task; the app name is taken from the
        // application code.
        item.setTaskType("0");
        item.setProductCode("ScheduleTask");
        item.setProductDimension("定时任务");
        item.setAppName(application.getAppCode());
        String appName = item.getAppName();
        String className = item.getClazz();
        BundleContextWrapper bundleContext = YssContextFactory.getInstance().getBundleContext(application.getAppCode());
        // The class is loaded through the application's own bundle, so it only has to be visible
        // to that bundle; it must have a public no-argument constructor.
        Object clazzInsObj = bundleContext.getBundle().loadClass(className).newInstance();
        Dictionary<String, String> dict = new Hashtable<>();

        String bundleCode = item.getSysCode();
        // The service mark and the context key both have the form "sysCode_taskCode"; this mark is
        // what tells apart several I_Auto_Task services registered under the same interface name.
        dict.put("MUTIPLE_SERVICE_MARK", bundleCode + "_" + item.getTaskCode());
        YssContextFactory.getInstance().addTaskItem(bundleCode + "_" + item.getTaskCode(), item);
        bundleContext.registerService(I_Auto_Task.class.getName(), clazzInsObj, dict);
        //判断是否已注册本地服务
        boolean hasOsigService = YssServiceFactory.getInstance().hasOsgiService("com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService", appName);
        // The local service is registered only once per app name; later calls see it already
        // present and skip this step.
        if (!hasOsigService) {
            YssServiceFactory.getInstance().registLocalService("com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService",
                    "com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService", appName, "TaskExecute", false,
                    "com.brabelor.fast.task.client.activator.TaskClientActivator");
        }
        if (application != null) {
            YssServiceFactory.getInstance().registRemoteService("com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
                    appName, "com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService", "TaskExecute", false, application);
        }
        //等待任务项服务可用，每秒重试一次，最多50次
        ITaskItemService taskItemService = null;
        // Waits for the task item service to become available, trying once per second for at most
        // 50 attempts (about 50 s); creation errors are ignored so that the next attempt can run.
        for (int i = 0; i < 50; i++) {
            try {
                taskItemService = YssServiceFactory.getInstance().createService(ITaskItemService.class);
            } catch (Exception ex) {
            }
            if (taskItemService != null) {
                break;
            }
            Thread.sleep(1000L);
        }

        // Initialises the task configuration for the bundle code with a one-element list holding
        // the item.
        taskItemService.initTaskConfig(new ArrayList<TaskItem>() {
            {
                add(item);
            }
        }, bundleCode);

    }

    public static void main(String[] args) {

    }

    @Override
    public BEN_RECORD queryLogDetail(BEN_RECORD recode, TaskItem itemInfo, String taskCode) {
        BEN_RECORD result = new BEN_RECORD();
        // As with queryTaskLog, an empty task code or missing item info returns an empty record
        // without calling the task class; on an exception the empty record is also returned.
        if (StringUtil.IsNullOrEmpty(taskCode)) {
            return result;
        }
        if (itemInfo == null) {
            return result;
        }
        I_Auto_Task instance = YssServiceFactory.getInstance().getSingletonService(I_Auto_Task.class,
                itemInfo.getSysCode() + "_" + itemInfo.getCode());
        try {
            I_Auto_Task iTaskRun = (I_Auto_Task) (instance.getClass().newInstance());
            result = iTaskRun.queryLogDetail(recode);
        } catch (Exception e) {
            LOGGER.log("查询任务日志出错。", e);
        }
        return result;
    }

    @Override
    public ParamProperty queryParamProperties(TaskItem taskItem, CustomParam param, HashMap<String, String> depandValues) {
        I_Auto_Task instance = YssServiceFactory.getInstance().getSingletonService(I_Auto_Task.class, taskItem.getSysCode() + "_" + taskItem.getCode());
        try {
            I_Auto_Task iTaskRun = (I_Auto_Task) (instance.getClass().newInstance());
            // The task class computes the parameter's properties from the values of the parameters
            // it depends on; on an exception, an empty ParamProperty is returned instead.
            return iTaskRun.queryParamProperties(param, depandValues);
        } catch (Exception e) {
            LOGGER.log("查询任务日志出错。", e);
        }
        return new ParamProperty();
    }

    @Override
    public String createSchedule(TaskObject taskObject) {
        String result = "SUCCESS";
        try {
            IAutomaticScheduleService scheduleService = YssServiceFactory.getInstance().createService(IAutomaticScheduleService.class);
            // The TaskObject schedule methods only forward to the schedule service; "SUCCESS" is
            // replaced by that service's answer, and "FAIL" is returned on any exception.
            result = scheduleService.createSchedule(taskObject);
        } catch (Exception e) {
            LOGGER.log("注册任务失败", e);
            result = "FAIL";
        }
        return result;
    }

    @Override
    public String deleteSchedule(TaskObject taskObject) {
        String result = "SUCCESS";
        try {
            IAutomaticScheduleService scheduleService = YssServiceFactory.getInstance().createService(IAutomaticScheduleService.class);
            result = scheduleService.deleteSchedule(taskObject);
        } catch (Exception e) {
            LOGGER.log("注册任务失败", e);
            result = "FAIL";
        }
        return result;
    }

    @Override
    public String updateSchedule(TaskObject taskObject) {
        String result = "SUCCESS";
        try {
            IAutomaticScheduleService scheduleService = YssServiceFactory.getInstance().createService(IAutomaticScheduleService.class);
            result = scheduleService.updateSchedule(taskObject);
        } catch (Exception e) {
            LOGGER.log("注册任务失败", e);
            result = "FAIL";
        }
        return result;
    }

    @Override
    public String querySchedule(TaskObject taskObject) {
        String result = "SUCCESS";
        try {
            IAutomaticScheduleService scheduleService = YssServiceFactory.getInstance().createService(IAutomaticScheduleService.class);
            result = scheduleService.querySchedule(taskObject);
        } catch (Exception e) {
            LOGGER.log("注册任务失败", e);
            result = "FAIL";
        }
        return result;
    }

}
