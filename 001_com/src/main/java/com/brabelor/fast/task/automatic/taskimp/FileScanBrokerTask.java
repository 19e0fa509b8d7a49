/*
 * Builds the run-log view and the start and stop timers for a file-scan task that waits for
 * data-source keys. createStartSchedule and createStopSchedule read the task parameters, either
 * run FileScanStartTask at once or register a one-shot scheduler job, and pass each parameter's
 * first String value on to the job. queryLog loads the process instance, the task config and the
 * per-date source-key status rows, then builds one BEN_RECORD per key, or a single warning record
 * when there are none. Each record gets its result from the stored execution result, a duration
 * from its times, and a detail table of matched interfaces and their files.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.schedule.AutomaticSchedulerHolder;
import com.brabelor.fast.task.automatic.schedule.NormalTaskJob;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.AutomaticResultConstants;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileReInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TABLE_ROW;
import com.brabelor.framework.api.common.co.bizlog.Status;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Inherits the scan flow from FileScanTask and supplies the broker-specific scheduling and log
 * building; conditionHandle, rowAttributeHandle, logDetailsGenerate, delayEndTime and logger come
 * from the parent.
 */
public class FileScanBrokerTask extends FileScanTask implements I_Auto_Task {
    @Override
    protected void createStartSchedule(HashMap<String, Object> params, String processInstanceId, String taskInstId, String startTime, String endTime, String currenttime) throws Exception {
        // Each parameter value is held as a List whose first element is the real value, so every
        // read here casts and takes element 0; a missing key or empty list throws.
        Object exec_TypeObj = params.get(ParamConstants.Exec_Type.toString());
        String exec_Type = ((List<String>) exec_TypeObj).get(0);
        String scanInterval = ((List<String>) params.get("scanInterval")).get(0);
        int iInterval = Integer.valueOf(scanInterval);
        // Only the presence of the re-execute key matters, not its value.
        boolean reExecuteFlag = false;
        if (params.containsKey(ParamConstants.RE_EXECUTE_FLAG.toString())) {
            reExecuteFlag = true;
        }
        //重新执行不用删除历史数据。
        if (!reExecuteFlag) {
            // On a first run, source-key rows for this business date that have not started
            // scanning are removed, so the fresh scan does not report stale keys; a re-execution
            // keeps them.
            String bizDate = ((List<String>) params.get(ParamConstants.Date.toString())).get(0);
            Date objBizDate = DateUtil.stringtoDate(bizDate, "yyyy-MM-dd");
            IPortSourceKeyStatusService sourceKeyStatusService = YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
            sourceKeyStatusService.deleteNotStartScanSourceKeyByDate(objBizDate);
        }
        //计算扫描开始结束时间范围；
        //通过结束时间判断，如果大于结束时间，直接启动任务，并退出
        if (!StringUtil.IsNullOrEmpty(endTime) && currenttime.compareTo(endTime) > 0) {
            HashMap<String, Object> objParams = new HashMap<String, Object>();
            objParams.put(ParamConstants.TaskObject.toString(), createTask(params, "fileScanStartTask"));
            new FileScanStartTask().execute(objParams);
            return;
        }

        //如果当前时间大于开始时间，直接启动任务，并退出
        if (!StringUtil.IsNullOrEmpty(startTime) && currenttime.compareTo(startTime) > 0) {
            HashMap<String, Object> objParams = new HashMap<String, Object>();
            objParams.put(ParamConstants.TaskObject.toString(), createTask(params, "fileScanStartTask"));
            new FileScanStartTask().execute(objParams);
            return;
        }
        // One-shot trigger that fires at startTime on today's date, which is why this path is
        // reached only when the start time is still ahead.
        String timeStr = "[Disposable]{\"isRefBizEnd\":\"N\",\"beginTime\":\"" + startTime + "\",\"beginDate\":\"" + DateUtil.dateToString(new Date(), "yyyy-MM-dd") + "\"}";
        logger.log("文件扫描任务设置定时。参数：{}，触发器：{}", new Object[]{params, timeStr});
        HashMap<String, String> runningParams = new HashMap<String, String>();
        // Scheduler jobs take String parameters only, so just the first element of each list is
        // kept, and entries whose first element is not a String are dropped.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (((List) entry.getValue()).get(0) instanceof String) {
                runningParams.put(entry.getKey(), (String) ((List) entry.getValue()).get(0));
            }
        }
        TaskObject taskObject = new TaskObject();
        taskObject.setTaskCode("fileScanStartTask");
        taskObject.setScheduleTrigerStr(timeStr);
        taskObject.setRunningParams(runningParams);
        // Suffixing the task instance id gives each instance its own job key, so timers from
        // different task instances do not share one key.
        taskObject.setUniqueCode("fileScanStartTask" + taskInstId);
        AutomaticSchedulerHolder.getInstance().createJob(taskObject, new NormalTaskJob(taskObject));
    }

    @Override
    protected void createStopSchedule(HashMap<String, Object> params, String taskInstId, String startTime, String endTime, String currenttime) throws Exception {
        Object exec_TypeObj = params.get(ParamConstants.Exec_Type.toString());
        String exec_Type = ((List<String>) exec_TypeObj).get(0);
        String scanInterval = ((List<String>) params.get("scanInterval")).get(0);
        int iInterval = Integer.valueOf(scanInterval);
        // If the configured end has already passed, the end is pushed out from now by the scan
        // interval in minutes via delayEndTime. Writing it back into params lets the stop job
        // receive the new endTime through runningParams.
        if (!StringUtil.IsNullOrEmpty(endTime) && currenttime.compareTo(endTime) > 0) {
            endTime = delayEndTime(new Date(), iInterval);
            params.put("endTime", Arrays.asList(String.valueOf(endTime)));
        }
        //重新设置一次结束时间
        String timeStr = "[Disposable]{\"isRefBizEnd\":\"N\",\"beginTime\":\"" + endTime + "\",\"beginDate\":\"" + DateUtil.dateToString(new Date(), "yyyy-MM-dd") + "\"}";
        logger.log("设置文件扫描结束定时器。参数：{}，触发器：{}", new Object[]{params, timeStr});
        HashMap<String, String> runningParams = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (((List) entry.getValue()).get(0) instanceof String) {
                runningParams.put(entry.getKey(), (String) ((List) entry.getValue()).get(0));
            }
        }
        TaskObject taskObject = new TaskObject();
        taskObject.setTaskCode("fileScanStopTask");
        taskObject.setScheduleTrigerStr(timeStr);
        taskObject.setRunningParams(runningParams);
        // Separate prefix from the start job, so the start and stop jobs of one task instance keep
        // distinct keys.
        taskObject.setUniqueCode("fileScanStopTask" + taskInstId);
        AutomaticSchedulerHolder.getInstance().createJob(taskObject, new NormalTaskJob(taskObject));
    }

    @Override
    public List<BasePojo> queryLog(String processInstId, String taskInstId) {
        List<BasePojo> results = new ArrayList<>();
        IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(processInstId);
        // Returns an empty list, not null, when the process instance or the task instance cannot
        // be found.
        if (objProcessInstance == null) {
            return results;
        }
        IAutomaticProcessTaskService taskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);
        AutoProcessTask autoProcessTask = taskService.queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
        if (autoProcessTask == null) {
            return results;
        }
        // The process definition comes from the cache keyed by process code; the task config, with
        // its parameter list, is then resolved from that cached process.
        AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objProcessInstance.getC_PROCESS_CODE());
        AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, autoProcessTask.getTaskId(), objProcessInstance.getC_PROCESS_CODE());
        String strBizDate = objProcessInstance.getC_EXEC_DATE();
        Date bizDate = DateUtil.stringtoDate(strBizDate, "yyyy-MM-dd");
        IPortSourceKeyStatusService sourceKeyService = YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
        // Source-key status rows are fetched by business date only, so rows left by other task
        // instances on the same date are reported too, marked as history in sourceKeyToBenRecode.
        List<PortSourceKeyStatus> listSourceKey = sourceKeyService.querySourceKeyByDate(bizDate);
        String exeUser = objProcessInstance.getC_USER_CODE();
        IAutomaticProcessRightService service = YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
        // When the instance has no user, the first user with rights on the process is used; if
        // that lookup fails the error is logged and the user stays empty.
        if (StringUtil.IsNullOrEmpty(exeUser)) {
            try {
                exeUser = service.getFirstExeUserCodeByProcessRight(objAutoProcess);
            } catch (Exception e) {
                logger.log("sendMessage 查询用户出错。", e);
            }
        }
        // This stored execution result decides the result text and status of every record that is
        // not already marked Success.
        AutoTaskExeResult objAutoTaskExeResult = instanceService.queryInfoByProcInstIdAndTaskInstId(processInstId, taskInstId);
        List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
        String condition = "";//数量条件
        String value = "";//文件数量
        String scanInterval = "";//扫描间隔
        String startTime = "";//开始时间
        String endTime = "";//结束时间
        List<AutoTaskConfigParam> items = new ArrayList<AutoTaskConfigParam>();
        // Parameters are matched by code, ignoring case; for repeated codes the last one wins,
        // except itemInfo, which collects every entry.
        for (AutoTaskConfigParam temp : listAutoTaskConfigParam) {
            if ("completFlagCondition".equalsIgnoreCase(temp.getParamCode())) {
                condition = AutomaticResultConstants.FILE_SCAN_CONDITION.get(temp.getParamValue());
            }
            if ("completFlagValue".equalsIgnoreCase(temp.getParamCode())) {
                value = temp.getParamValue();
            }
            if ("scanInterval".equalsIgnoreCase(temp.getParamCode())) {
                scanInterval = temp.getParamValue();
            }
            if ("startTime".equalsIgnoreCase(temp.getParamCode())) {
                startTime = temp.getParamValue();
            }
            if ("endTime".equalsIgnoreCase(temp.getParamCode())) {
                endTime = temp.getParamValue();
            }
            if ("itemInfo".equalsIgnoreCase(temp.getParamCode())) {
                items.add(temp);
            }
        }
        // One record per scanned source key, each with its own detail table; with no keys, a
        // single placeholder record explains why.
        if (listSourceKey != null && !listSourceKey.isEmpty()) {
            for (PortSourceKeyStatus portSourceKeyStatus : listSourceKey) {
                BEN_RECORD record = generateOneResult(bizDate, exeUser, objAutoTaskExeResult, portSourceKeyStatus, taskInstId);
                //详细日志
                setEveryInterfaceDetail(record, processInstId, taskInstId, objProcessInstance, objAutoProcessTask);
                results.add(record);
            }
        } else {
            // Only the configured start time is needed for the placeholder, to tell "not started
            // yet" from "started but nothing found".
            BEN_RECORD record = generateNullRecord(objProcessInstance, bizDate, exeUser, objAutoTaskExeResult, startTime);
            results.add(record);
        }
        return results;
    }

    protected BEN_RECORD generateNullRecord(ProcessInstance objProcessInstance, Date bizDate, String exeUser, AutoTaskExeResult objAutoTaskExeResult, String startTime) {
        BEN_RECORD record = new BEN_RECORD();
        // The configured start is a time of day, so today's date and a space are put in front to
        // compare it with the full current timestamp.
        startTime = com.brabelor.framework.util.DateUtil.getCurrDate("yyyy-MM-dd") + " " + startTime;
        String currentTime = com.brabelor.framework.util.DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss");
        String endTime;
        String message = "未扫到任务关键字";
        //小于开始时间赋值一个空格字符串。
        if (currentTime.compareTo(startTime) >= 0) {
            endTime = currentTime;
        } else {
            startTime = " ";
            endTime = " ";
            message = "扫描开始时间未到。";
        }
        record.setC_Start_Time(startTime);
        record.setC_End_Time(endTime);
        record.setC_Result("警告");
        record.setC_Doing_Type(BEN_RECORD.DoingType.Warn);
        record.setC_Item_Name("任意接口前缀含数据源关键字：");
        record.setD_Trade(bizDate);
        record.setModifier(exeUser);
        // The result is applied before the message, so the fixed message below replaces any
        // message copied from the execution result, while the end time may be replaced by the
        // result's update time.
        setBenRecodeResult(objAutoTaskExeResult, record);
        setRecordTime(record);
        record.setC_Mes_Detail(message);
        return record;
    }

    protected BEN_RECORD generateOneResult(Date bizDate, String exeUser, AutoTaskExeResult objAutoTaskExeResult, PortSourceKeyStatus portSourceKeyStatus, String taskInstId) {
        // The conversion already sets times, result and status from the key row; keys with a scan
        // time come back as Success and keep that result in setBenRecodeResult.
        BEN_RECORD record = sourceKeyToBenRecode(portSourceKeyStatus, taskInstId);
        record.setD_Trade(bizDate);
        record.setModifier(exeUser);
        record.setProcessInstanceId(portSourceKeyStatus.getC_INSTANCE_ID());
        record.setTaskInstanceId(portSourceKeyStatus.getC_TASK_INSTANCE_ID());
        setBenRecodeResult(objAutoTaskExeResult, record);
        setRecordTime(record);
        return record;
    }

    /**
     * 设置日志开始、结束时间和耗时
     *
     * @param record
     */
    protected void setRecordTime(BEN_RECORD record) {
        //设置时间;
        if (record.getC_Start_Time() != null && !StringUtil.IsNullOrEmpty(record.getC_Start_Time().trim()) && record.getC_End_Time() != null && !StringUtil.IsNullOrEmpty(record.getC_End_Time().trim())) {
            try {
                long iStarttime = YssFun.toDate(record.getC_Start_Time(), "yyyy-MM-dd HH:mm:ss").getTime();
                //有可能出现只有时间没有日期的情况。
                if (record.getC_End_Time().length() < record.getC_Start_Time().length()) {
                    record.setC_End_Time(record.getC_Start_Time().substring(0, 11) + record.getC_End_Time());
                }
                long iEndtime = YssFun.toDate(record.getC_End_Time(), "yyyy-MM-dd HH:mm:ss").getTime();
                record.setC_Idf_Code("" + (iEndtime - iStarttime) / 1000);
            } catch (Exception e) {
                logger.log("设置耗时出错。", e);
            }

        }

    }

    protected void setBenRecodeResult(AutoTaskExeResult objAutoTaskExeResult, BEN_RECORD record) {
        // Records already marked Success keep their own result and times; only the others take the
        // stored execution result.
        if (BEN_RECORD.DoingType.Success == record.getC_Doing_Type()) {
            return;
        }
        if (objAutoTaskExeResult != null && !StringUtil.IsNullOrEmpty(objAutoTaskExeResult.getResultCode())) {
            // The result text comes from a map keyed by result code; for code "200000" with that
            // exact timeout message, a suffix is added to the text.
            record.setC_Result(AutomaticResultConstants.CONSTANT_BUSI_EXE_RESULT_MAP.get(objAutoTaskExeResult.getResultCode()) + ("200000".equals(objAutoTaskExeResult.getResultCode()) && "超时完成任务".equalsIgnoreCase(objAutoTaskExeResult.getResultMsg()) ? "(超时通过)" : ""));
            // Only for codes "100000" and "200000" is the result message copied into the detail.
            if ("100000".equals(objAutoTaskExeResult.getResultCode()) || "200000".equals(objAutoTaskExeResult.getResultCode())) {
                record.setC_Mes_Detail(objAutoTaskExeResult.getResultMsg());
            }
            // The result's update time becomes the end time, so setRecordTime must run after this
            // method to measure against it.
            record.setC_End_Time(objAutoTaskExeResult.getUpdateTime());
            // Code "000000" gives Success; any other non-empty code gives Warn.
            if ("000000".equalsIgnoreCase(objAutoTaskExeResult.getResultCode())) {
                record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
            } else {
                record.setC_Doing_Type(BEN_RECORD.DoingType.Warn);
            }
        } else {//任务未执行
            record.setC_Result("执行中");
            record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
        }
    }

    @Override
    protected void setEveryInterfaceDetail(BEN_RECORD record, String processInstId, String taskInstId, ProcessInstance objProcessInstance, AutoProcessTask objAutoProcessTask) {
        StringBuffer sbContent = new StringBuffer("扫描日期：").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd")).append("<br>");
        List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
        String condition = "";//数量条件
        String value = "";//文件数量
        String scanInterval = "";//扫描间隔
        String startTime = "";//开始时间
        List<AutoTaskConfigParam> items = new ArrayList<AutoTaskConfigParam>();
        // Same parameter parsing as in queryLog; condition is turned into its display text through
        // the file-scan condition map.
        for (AutoTaskConfigParam temp : listAutoTaskConfigParam) {
            if ("completFlagCondition".equalsIgnoreCase(temp.getParamCode())) {
                condition = AutomaticResultConstants.FILE_SCAN_CONDITION.get(temp.getParamValue());
            }
            if ("completFlagValue".equalsIgnoreCase(temp.getParamCode())) {
                value = temp.getParamValue();
            }
            if ("scanInterval".equalsIgnoreCase(temp.getParamCode())) {
                scanInterval = temp.getParamValue();
            }
            if ("startTime".equalsIgnoreCase(temp.getParamCode())) {
                startTime = temp.getParamValue();
            }
            if ("itemInfo".equalsIgnoreCase(temp.getParamCode())) {
                items.add(temp);
            }

        }
        IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
        // The item's dynamic data supplies display names for interface codes; a missing map or a
        // missing itemInfo entry leaves an empty list, so names stay blank.
        TaskItem objTaskItem = automaticService.queryItemDynamicData(objAutoProcessTask.getTaskItem());
        List<TaskDynamicData> taskDynamicDatas = null;
        if (null == objTaskItem.getDynamicParamDataMap()) {
            taskDynamicDatas = new ArrayList<TaskDynamicData>();
        } else {
            taskDynamicDatas = (List) objTaskItem.getDynamicParamDataMap().get("itemInfo");
            if (taskDynamicDatas == null) {
                taskDynamicDatas = new ArrayList<TaskDynamicData>();
            }
        }
        String ruleDetail = new StringBuffer().append("文件扫描任务规则：").append(record.getC_Item_Name())
                .append(".文件数量").append(condition).append(value).append("个文件").toString();
        // Shows the later of the record's start and the configured start by string order. A blank
        // start of " " sorts below any digit, so the configured start is shown then.
        String scanStartTime = new StringBuffer().append("扫描开始时间：").append(record.getC_Start_Time().compareTo(startTime) > 0 ? record.getC_Start_Time() : startTime).toString();
        String scanEndTime = new StringBuffer().append("扫描结束时间：").append(record.getC_End_Time()).toString();
        String interval = new StringBuffer().append("扫描时间间隔（分）：").append(scanInterval).toString();
        String scResult = new StringBuffer().append("扫描结果：").append(record.getC_Result()).toString();

        //根据流程实例、任务实例和业务日期查询已处理的匹配接口
        IAutomaticMatchInterfaceService matchInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);
        String startDate = DateUtil.dateToString(record.getD_Trade(), "yyyy-MM-dd");
        // Matches are looked up by the record's own process and task instance, set from the key
        // row, and its business date, so history keys show their own scan's files.
        List<AutoMatchInterface> lstAutoMatchInterface = matchInterfaceService.queryHandleInterfaceByProcInstIdAndTaskInstId(record.getProcessInstanceId(), record.getTaskInstanceId(), startDate);
        //根据匹配接口ID及数据源关键字查询各接口对应的文件
        IAutomaticFileReInterfaceService fileReInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticFileReInterfaceService.class);
        StringBuffer sbHandle = new StringBuffer();
        StringBuffer sbSize = new StringBuffer();
        HashMap<String, List<String>> autoFileReInterfaces = null;
        if (lstAutoMatchInterface != null && !lstAutoMatchInterface.isEmpty()) {
            List<String> matchInterfaceIds = new ArrayList<String>();
            for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
                matchInterfaceIds.add(autoMatchInterface.getId());
            }
            // The record's extra info holds the source key, set in sourceKeyToBenRecode, so only
            // files for that key are returned, grouped by match-interface id.
            autoFileReInterfaces = fileReInterfaceService.queryFileByMatchInterfaceIdAndSouceKey(matchInterfaceIds, record.getC_Extra_Info());
        }
        // Both lookups default to empty so the loop below can run without null checks.
        if (lstAutoMatchInterface == null) {
            lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
        }
        if (autoFileReInterfaces == null) {
            autoFileReInterfaces = new HashMap<String, List<String>>();
        }
        List<BEN_RECORD_DETAIL_TABLE_ROW> rows = new ArrayList<BEN_RECORD_DETAIL_TABLE_ROW>();
        // One detail row per configured itemInfo entry, whether or not anything matched it.
        for (AutoTaskConfigParam item : items) {
            // With a group value the code shows as group_code, otherwise as the plain code.
            String interfaceCode = StringUtil.IsNullOrEmpty(item.getParamValueP()) ? item.getParamValue() : item.getParamValueP() + "_" + item.getParamValue();
            String interfaceName = "";
            for (TaskDynamicData taskDynamicData : taskDynamicDatas) {
                // A name or match counts only when the code matches and, if the item has a group,
                // the group matches too; the first such entry wins.
                if (!item.getParamValue().equalsIgnoreCase(taskDynamicData.getCode())) {
                    continue;
                }
                if (StringUtil.IsNullOrEmpty(item.getParamValueP())) {
                    interfaceName = taskDynamicData.getName();
                    break;
                } else if (item.getParamValueP().equalsIgnoreCase(taskDynamicData.getParentCode())) {
                    interfaceName = taskDynamicData.getName();
                    break;
                }
            }
            List<String> fileList = null;
            for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
                if (!item.getParamValue().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE())) {
                    continue;
                }
                if (StringUtil.IsNullOrEmpty(item.getParamValueP())) {
                    fileList = autoFileReInterfaces.get(autoMatchInterface.getId());

                    break;
                } else if (item.getParamValueP().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE_GROUP())) {
                    fileList = autoFileReInterfaces.get(autoMatchInterface.getId());

                    break;
                }
            }
            // With no files the row is a warning while the scan is still running, and a failure
            // otherwise.
            if (fileList == null || fileList.isEmpty()) {
                BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
                List<String> valuesList = new ArrayList<String>();
                if ("执行中".equalsIgnoreCase(record.getC_Result())) {
                    row.setStatus(Status.WARNING);
                } else {
                    row.setStatus(Status.FAIL);
                }
                rowAttributeHandle(rows, row, fileList, null, null, interfaceCode, interfaceName, valuesList, false);
            } else {
                // Duplicate paths are removed before counting, so the same file reported twice
                // counts once; the set does not keep the original order.
                Set<String> fileSet = new HashSet<>(fileList);
                fileList = new ArrayList<String>(fileSet);
                String fileNames = "";
                StringBuffer namesBuffer = new StringBuffer();
                for (String file : fileList) {
                    // Each path is passed through pathManipulation before its file name is taken;
                    // only the bare names go into the row, joined by "|".
                    file=PreventInjectionUtility.pathManipulation(file);
                    sbHandle.append(new File(file).getName()).append("|");
                    namesBuffer.append(new File(file).getName()).append("|");
                }

                fileNames = namesBuffer.toString();
                // Removes the trailing "|" left by the loop.
                fileNames = StringUtil.delLastSplitMark(fileNames, "|");
                BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
                List<String> valuesList = new ArrayList<String>();
                // The count of distinct files is checked against the configured condition and
                // value; a miss gives the same warning-or-failure choice as an empty list.
                if ((conditionHandle(fileList.size(), condition, value))) {
                    row.setStatus(Status.SUCESS);
                } else {
                    if ("执行中".equalsIgnoreCase(record.getC_Result())) {
                        row.setStatus(Status.WARNING);
                    } else {
                        row.setStatus(Status.FAIL);
                    }
                }
                rowAttributeHandle(rows, row, fileList, null, fileNames, interfaceCode, interfaceName, valuesList, false);
            }
        }
        // The header lines and the rows are assembled into the record's detail by the inherited
        // logDetailsGenerate.
        logDetailsGenerate(record, ruleDetail, scanStartTime, scanEndTime, interval, scResult, null, rows);
    }

    private BEN_RECORD sourceKeyToBenRecode(PortSourceKeyStatus portSourceKeyStatus, String taskInstId) {
        BEN_RECORD record = new BEN_RECORD();
        String startTime = portSourceKeyStatus.getC_SCAN_START_TIME();
        record.setC_Start_Time(portSourceKeyStatus.getC_SCAN_START_TIME());
        // Blank times are stored as a single space rather than empty, which setRecordTime treats
        // as blank.
        if (StringUtil.IsNullOrEmpty(startTime)) {
            record.setC_Start_Time(" ");
        }
        String endTime = portSourceKeyStatus.getC_SCAN_TIME();
        record.setC_End_Time(portSourceKeyStatus.getC_SCAN_TIME());
        // A key with no scan time is still running; one with a scan time counts as found and is
        // marked Success.
        if (StringUtil.IsNullOrEmpty(endTime)) {
            record.setC_End_Time(" ");
            record.setC_Result("执行中");
            record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
        } else {
            record.setC_End_Time(endTime);
            record.setC_Result("成功");
            record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
        }
        record.setC_Item_Name("任意接口前缀含数据源关键字:" + portSourceKeyStatus.getC_SOURCE_KEY());
        // Keys scanned by the current task instance are tagged as this scan, all others for the
        // date as history.
        if (taskInstId.equalsIgnoreCase(portSourceKeyStatus.getC_TASK_INSTANCE_ID())) {
            record.setC_Item_Name(record.getC_Item_Name() + "(本次扫描)");
        } else {
            record.setC_Item_Name(record.getC_Item_Name() + "(历史扫描)");
        }
        // The raw source key is kept in extra info for the file lookup in setEveryInterfaceDetail.
        record.setC_Extra_Info(portSourceKeyStatus.getC_SOURCE_KEY());
        return record;
    }
}
