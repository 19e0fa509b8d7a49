/*
 * Checks whether two expected files both exist in a date-dependent directory for each portfolio
 * code, polling until a total time limit runs out, and tells the workflow the outcome through a
 * route parameter. execute reads the task parameters and resolves the directory and date. check
 * builds one CheckFiles entry per code and hands them to XbFileCheckHandle. execute then turns the
 * results into a detail log table and sets the wait/result state on taskExecuteResult. The outcome
 * is saved through IAutoXbCheckService, which queryLog later reads back to rebuild a log record.
 */
package com.brabelor.fast.task.automatic.taskimp.xbcheck;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.util.CheckFiles;
import com.brabelor.fast.task.automatic.util.FileCheckUtils;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoXbCheck;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoXbCheckService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortMapService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TABLE;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TABLE_ROW;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT;
import com.brabelor.framework.api.common.co.bizlog.Status;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * XB回传检查任务
 * 根据检查日期与组合，在指定目录下检查两个文件是否同时存在；
 * 存在则路由参数返回'0'，否则返回'1'
 */
public class XBFileCheckTask extends AutomaticBaseTask implements I_Auto_Task {

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected Logger logger = LogManager.getLogger(this.getClass());

    /**
     * Instance state written on every outcome path of execute and handed to taskExecuteResult
     * afterwards. It holds one key whose value is RESULT_SUCCESS or RESULT_FAIL.
     */
    private HashMap<String, String> routeParam = new HashMap<String, String>();

    /**
     * Route parameter key that the workflow reads to choose the next branch.
     */
    private static final String ROUTE_PARAM_CODE = "XBFileCheckResult";

    /**
     * Route value when both files were found for every checked code.
     */
    private static final String RESULT_SUCCESS = "0";

    /**
     * Route value for timeout, still-waiting and exception outcomes alike, so a branch on it
     * cannot tell them apart.
     */
    private static final String RESULT_FAIL = "1";

    /**
     * Falls back to an empty BEN_RECORD rather than null when queryLog finds nothing, so callers
     * can read fields without a null check.
     */
    public BEN_RECORD queryLogDetail(BEN_RECORD ben_Record) {
        List<BasePojo> resultList = this.queryLog(ben_Record.getProcessInstanceId(), ben_Record.getTaskInstanceId());
        if (resultList != null && resultList.size() > 0) {
            return (BEN_RECORD) resultList.get(0);
        }
        return  new BEN_RECORD();
    }

    /**
     * Rebuilds a display record from the row that saveXbResult stored for this process and task
     * instance. It returns an empty list when the stored row has no task instance id, and
     * otherwise a list with exactly one record.
     */
    @Override
    public List<BasePojo> queryLog(String processInstId, String taskInstId) {
        IAutoXbCheckService autoXbCheckService = YssServiceFactory.getInstance().createService(IAutoXbCheckService.class);
        AutoXbCheck ojbAutoXbCheck = autoXbCheckService.queryAutoXbCheckByProcInstIdAndTaskInstId(processInstId,taskInstId);
        BEN_RECORD record = new BEN_RECORD();
        List<BasePojo> results = new ArrayList<BasePojo>();
        if(!StringUtil.IsNullOrEmpty(ojbAutoXbCheck.getC_TASK_INST_ID())){
            record.setC_Start_Time(ojbAutoXbCheck.getC_START_TIME());
            record.setC_End_Time(ojbAutoXbCheck.getC_END_TIME());
            record.setModifyDate(record.getC_Start_Time());
            if(!StringUtil.IsNullOrEmpty(record.getC_Start_Time()) && !StringUtil.IsNullOrEmpty(record.getC_End_Time())){
                // The duration is computed only when both timestamps are present. A run that was
                // still waiting is saved without an end time, so its record has no duration.
                record.setC_Diff_Time(YssFun.dateMin(DateUtil.stringtoDate(record.getC_Start_Time(), "yyyy-MM-dd HH:mm:ss"),DateUtil.stringtoDate(record.getC_End_Time(), "yyyy-MM-dd HH:mm:ss")));
            }
            record.setC_Mes_Detail(ojbAutoXbCheck.getC_LOG());
            record.setProcessInstanceId(processInstId);
            record.setTaskInstanceId(taskInstId);
            record.setModifier(ojbAutoXbCheck.getC_UPDATE_BY());
            // C_RESULT holds the DoingType name written by saveXbResult, so valueOf maps it
            // straight back to the enum constant.
            record.setC_Doing_Type(BEN_RECORD.DoingType.valueOf(ojbAutoXbCheck.getC_RESULT()));
            IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
            ProcessInstance processInstance =  processInstanceService.queryDataByProcInstId(processInstId);
            // A scan date that will not parse is ignored and D_Trade stays unset; the rest of the
            // record is still returned.
            try {
                record.setD_Trade(YssFun.toDate(ojbAutoXbCheck.getC_SCAN_TIME(),"yyyy-MM-dd"));
            }catch (Exception e){

            }
            record.setC_Idf_Code(processInstance.getC_PROCESS_CODE());
            //辅助实例编号:任务大类 + 任务细类
            record.setC_Fun_Code("XBFileCheckTask");
            //辅助实例名称:任务名称
            record.setC_Item_Name("XB回传校验");
            results.add(record);
        }
        return results;
    }

    /**
     * Fills the caller's checkFiles list as a side effect so execute can build the detail table
     * from the same entries, and returns the combined result from XbFileCheckHandle. It re-reads
     * its inputs from params instead of taking them from execute, so both must agree on the
     * parameter keys.
     */
    public boolean check(HashMap<String, Object> params,List<CheckFiles> checkFiles, BEN_RECORD ben_Record){
        //检查目录
        String checkDir = (String) ((List) params.get("checkDir")).get(0);
        //检查第一个文件
        String checkFirstFile = (String) ((List) params.get("checkFirstFile")).get(0);
        //检查第二个文件
        String checkSecondFile = (String) ((List) params.get("checkSecondFile")).get(0);
        //检查日期类型
        String frmCheckDType = (String) ((List) params.get(ParamConstants.frmCheckDType.name())).get(0);
        //检查端口类型
        String frmCheckPortType = (String) ((List) params.get(ParamConstants.frmCheckPortType.name())).get(0);
        //工作日期
        String procBusiDate = (String) ((List) params.get(ParamConstants.ProcBusiDate.name())).get(0);
        //时间来源
        String exeDateFrom = (String) ((List) params.get(ParamConstants.exeDateFrom.name())).get(0);
        //流程Code
        String processCode = (String) ((List) params.get(ParamConstants.ProcessCode.toString())).get(0);
        //任务调度日期
        String taskSchedulerDate = (String) ((List) params.get(ParamConstants.TaskSchedulerDate.toString())).get(0);
        //获取流程实例
        AutoProcess autoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        //处理日期参数
        String fileDate = (String) ((List) params.get(ParamConstants.Date.name())).get(0);
        // A date type of "1" replaces the Date parameter with the scheduler date. For example,
        // Date 2020-01-02 with scheduler date 2020-01-03 checks files for 2020-01-03; any other
        // value keeps 2020-01-02.
        if ("1".equalsIgnoreCase(frmCheckDType)) {//任务调度日期
            fileDate = taskSchedulerDate;
        }
        //获取检查端口
        List<String> port = getports(params);
        //根据日期变换目录
        String finalCheckDir = FileCheckUtils.changeDir(checkDir, DateUtil.stringtoDate(fileDate, "yyyy-MM-dd"));
        // Every entry shares one resolved directory; only the file names vary by code. An empty
        // code list leaves checkFiles empty, and execute's table then shows its single "not found"
        // row.
        checkFiles.addAll(getCheckFiles(finalCheckDir, checkFirstFile, checkSecondFile, DateUtil.stringtoDate(fileDate, "yyyy-MM-dd"), port));
        //开始检查
        boolean checkResult = XbFileCheckHandle.getInstance().check(checkFiles);
        return checkResult;
    }
    /**
     * Runs one polling attempt. On failure before the time limit it schedules XBFileCheckThread
     * with the same params map, so a later attempt arrives with the values stored by earlier ones.
     * Only SUCCESS and FAIL outcomes are sent to KJDP; OVERTIME and EXECUTING are only saved.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public void execute(HashMap<String, Object> params) throws Exception {
        BEN_RECORD ben_Record = new BEN_RECORD();
        // Stays null until the log title is built, which tells the catch block whether any detail
        // lines exist to finish.
        BEN_RECORD_DETAIL_TEXT title = null;
        BEN_RECORD_DETAIL_TABLE tableRecord = new BEN_RECORD_DETAIL_TABLE();
        // Declared outside the try so the catch block can still print the resolved path if one was
        // computed.
        String finalCheckDir = "";
        String processInstanceId = "";
        String taskInstanceId = "";
        try {
            //检查目录
            String checkDir = (String) ((List) params.get("checkDir")).get(0);
            //检查总时间
            String checkTotalTime = (String) ((List) params.get("checkTotalTime")).get(0);
            //检查间隔时间
            String checkFrequence = (String) ((List) params.get("checkFrequence")).get(0);
            //流程实例编号
            processInstanceId = (String) ((List) params.get(ParamConstants.ProcessInstanceId.toString())).get(0);
            //任务实例编号
            taskInstanceId = (String) ((List) params.get(ParamConstants.TaskInstanceId.toString())).get(0);
            //检查第一个文件
            String checkFirstFile = (String) ((List) params.get("checkFirstFile")).get(0);
            //检查第二个文件
            String checkSecondFile = (String) ((List) params.get("checkSecondFile")).get(0);
            //检查日期类型
            String frmCheckDType = (String) ((List) params.get(ParamConstants.frmCheckDType.name())).get(0);
            //时间来源
            String exeDateFrom = (String) ((List) params.get(ParamConstants.exeDateFrom.name())).get(0);
            //流程Code
            String processCode = (String) ((List) params.get(ParamConstants.ProcessCode.toString())).get(0);
            //工作日期
            String procBusiDate = (String) ((List) params.get(ParamConstants.ProcBusiDate.name())).get(0);
            //操作用户
            String execUser = (String) ((List) params.get(ParamConstants.ExecUser.name())).get(0);
            //获取流程实例
            AutoProcess autoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
            //任务调度日期
            String taskSchedulerDate = (String) ((List) params.get(ParamConstants.TaskSchedulerDate.toString())).get(0);
            //检查日期
            String date = (String) ((List) params.get(ParamConstants.Date.name())).get(0);
            //处理日期参数
            String fileDate = (String) ((List) params.get(ParamConstants.Date.name())).get(0);
            if ("1".equalsIgnoreCase(frmCheckDType)) {//任务调度日期
                fileDate = taskSchedulerDate;
            }
            //根据日期变换目录
            finalCheckDir = FileCheckUtils.changeDir(checkDir, DateUtil.stringtoDate(fileDate, "yyyy-MM-dd"));
            //日志设置处理
            ben_Record.setProcessInstanceId(processInstanceId);
            // Process and task ids are set before BeginLog so the log is tied to this instance
            // from its first entry.
            ben_Record.setTaskInstanceId(taskInstanceId);
            ben_Record.BeginLog();
            //设置操作人
            ben_Record.setC_User_Code(execUser);
            //设置交易日期
            ben_Record.setD_Trade(YssFun.toDate(fileDate, "yyyy-MM-dd"));
            //记录开始时间
            long taskStartTime = System.currentTimeMillis();
            // The first attempt stores its start time in params. Rescheduled attempts reuse the
            // same map, so they read it back here and the time limit counts from the first
            // attempt, not the latest one.
            if(params.containsKey("taskStartTime")){
                String strTaskStartTime = (String) ((List) params.get("taskStartTime")).get(0);
                taskStartTime = Long.valueOf(strTaskStartTime);
            }else{
                // Stored as a one-element list to match the list-of-strings shape of every other
                // parameter read here with get(0).
                params.put("taskStartTime",Arrays.asList(String.valueOf(taskStartTime)));
            }
            // 记录当前开始时间
            ben_Record.setC_Start_Time(YssFun.formatDate(new java.util.Date(taskStartTime),"yyyy-MM-dd HH:mm:ss"));
            //当前时间
            long currentTime = System.currentTimeMillis();
            //存放需要检查的文件
            List<CheckFiles> checkFiles = new ArrayList<CheckFiles>();
            //开始检查
            boolean checkResult =  check(params,checkFiles, ben_Record);
            //记录详细信息
            getLogTable(tableRecord, checkFiles, checkResult);
            //日志记录
            title = new BEN_RECORD_DETAIL_TEXT("检查日期：" + fileDate+ "任务：XB回传校验", null,true);
            // 添加父标题
            ben_Record.addDetailParent(title);
            // The detail lines describe the rule, interval and limit so the log explains why a run
            // waited or timed out.
            title.appendChildText(new BEN_RECORD_DETAIL_TEXT("扫描日期：" + fileDate, null,false));
            title.appendChildText(new BEN_RECORD_DETAIL_TEXT(" 文件扫描任务规则： <br> &nbsp;&nbsp;&nbsp;&nbsp;指定目录下同时存在两个文件： <br> &nbsp;&nbsp;&nbsp;&nbsp;"+checkFirstFile +"<br> &nbsp;&nbsp;&nbsp;&nbsp;"+checkSecondFile, null, false));
            title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查时间间隔（分）：" + checkFrequence, null,false));
            title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查总时间（分）：" + checkTotalTime, null, false));
            title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查开始时间："+ YssFun.formatDate(new java.util.Date(taskStartTime),"yyyy-MM-dd HH:mm:ss"), null, false));
            // A failed check is split by elapsed time. The overtime branch ends the task; the
            // other branch keeps it waiting and schedules another attempt.
            if(!checkResult){//检查结果，失败
                // Minutes convert to milliseconds. For example, checkTotalTime "30" gives
                // 1,800,000 ms. If 1,900,000 ms have passed since the first start, the task times
                // out; at 1,000,000 ms it waits again. currentTime was read before the check ran,
                // so the check's own duration does not count.
                if ((currentTime - taskStartTime > Long.valueOf(checkTotalTime) * 60 * 1000)) {
                    //超过扫描时间
                    taskExecuteResult.setWait(false);
                    taskExecuteResult.setBusiExeResult("100000");
                    taskExecuteResult.setBusiExeMsg("超过扫描时间。");
                    taskExecuteResult.setResult("OVERTIME");
                    title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查结束时间："+ YssFun.formatDate(new java.util.Date(),"yyyy-MM-dd HH:mm:ss"), null, false));
                    title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查结果：失败（超时）", null, false));
                    title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查路径："+ finalCheckDir, null, false));
                    title.appendChildTable(tableRecord);
                    ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
                    routeParam.put(ROUTE_PARAM_CODE, RESULT_FAIL);
                    ben_Record.EndLog_Fail("超过扫描时间为完成任务。");
                } else {
                    //需要等待
                    taskExecuteResult.setWait(true);
                    // checkFrequence is read as whole minutes. A non-numeric value throws here and
                    // lands in the catch block as FAIL.
                    int waitTime = Integer.valueOf(checkFrequence);
                    taskExecuteResult.setResult("EXECUTING");
                    title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查结束时间:", null, false));
                    title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查结果:执行中", null, false));
                    title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查路径："+ finalCheckDir, null, false));
                    title.appendChildTable(tableRecord);
                    // The log is closed as a failure with an "in progress" message. The doing type
                    // is then overwritten to Doing and the end time cleared, so saveXbResult
                    // stores no end time for this attempt.
                    ben_Record.EndLog_Fail("扫描执行中");
                    ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
                    ben_Record.setC_End_Time("");
                    routeParam.put(ROUTE_PARAM_CODE, RESULT_FAIL);
                    // The retry is scheduled while this call returns with wait set. The next
                    // attempt runs execute again on this same instance with the same params.
                    ExecutorPools.DelayScheduleExecutor.schedule(new XBFileCheckThread(params,this), waitTime, TimeUnit.MINUTES);
                }
            }else{//成功
                // Success ends the wait and routes RESULT_SUCCESS even if an earlier attempt
                // routed RESULT_FAIL, because each attempt overwrites the shared routeParam entry.
                taskExecuteResult.setWait(false);
                taskExecuteResult.setResult("SUCCESS");
                ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
                title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查结束时间:"+ YssFun.formatDate(new java.util.Date(), "yyyy-MM-dd HH:mm:ss"), null, false));
                title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查结果:成功", null, false));
                title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查路径："+ finalCheckDir, null, false));
                title.appendChildTable(tableRecord);
                ben_Record.EndLog_Success("成功");
                routeParam.put(ROUTE_PARAM_CODE, RESULT_SUCCESS);
            }
        } catch (Exception e) {
            // Any exception, including a missing parameter or an unparsable date or number,
            // becomes a FAIL result.
            taskExecuteResult.setBusiExeResult("100000");
            taskExecuteResult.setBusiExeMsg("XB回传检查异常。" +e.getMessage());
            logger.log("XB回传检查异常。参数：{}", params);
            logger.log("XB回传检查异常。 ", e);
            taskExecuteResult.setResult("FAIL");
            ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
            // Detail lines and EndLog_Fail are added only if the title was built before the
            // exception.
            if(title != null){
                title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查结束时间:"+ YssFun.formatDate(new java.util.Date(), "yyyy-MM-dd HH:mm:ss"), null, false));
                title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查结果:失败", null, false));
                title.appendChildText(new BEN_RECORD_DETAIL_TEXT("检查路径："+ finalCheckDir, null, false));
                title.appendChildTable(tableRecord);
                ben_Record.EndLog_Fail("失败");
            }
            // The route is still set so the workflow can branch even after an exception.
            routeParam.put(ROUTE_PARAM_CODE, RESULT_FAIL);
        }
        // Route params, the save and the KJDP send run after the try/catch, so they happen for
        // every outcome, including exceptions.
        taskExecuteResult.setRouteParams(routeParam);
        //保存检查结果
        saveXbResult(ben_Record);
        //发送KJDP日志
        if("SUCCESS".equalsIgnoreCase(taskExecuteResult.getResult()) || "FAIL".equalsIgnoreCase(taskExecuteResult.getResult())){
            sendKJDPLog(processInstanceId,taskInstanceId,ben_Record);
        }
    }

    /**
      * 描述:发送KJDP日志
      */
    private void sendKJDPLog(String processInstId,String taskInstId,BEN_RECORD ben_Record){
        // Failures here are logged and swallowed, so a KJDP send problem never changes the task
        // result that execute already set.
        try {
            List<BEN_RECORD> records = new ArrayList<BEN_RECORD>();
            //实例Code:任务大类+任务细类
            ben_Record.setC_Fun_Code("XBFileCheckTask");
            //实例名称 XB回传校验
            ben_Record.setC_Item_Name("XB回传校验");
            //流程实例编号
            ben_Record.setProcessInstanceId(processInstId);
            //任务实例编号
            ben_Record.setTaskInstanceId(taskInstId);
            records.add(ben_Record);
            IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
            ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(processInstId);
            IAutomaticProcessTaskService taskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);
            AutoProcessTask objAutoProcessTask  = taskService.queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
            // The process definition comes from the cache under the instance's process code, not
            // from the task params.
            AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objProcessInstance.getC_PROCESS_CODE());
            AutomaticKJDPLogUtils.send(objAutoProcess, objAutoProcessTask,objProcessInstance,records);
        } catch (Exception e) {
            logger.log("sendFronLog 失败 。 ", e);
        }
    }
    /**
      * 描述: 保存检查结果
      */
    private void saveXbResult(BEN_RECORD ben_Record) {
        // Failures are logged but not rethrown, so a save error never changes the task result.
        try {
            IAutoXbCheckService autoXbCheckService = YssServiceFactory.getInstance().createService(IAutoXbCheckService.class);
            //检查结果
            AutoXbCheck ojbAutoXbCheck = new AutoXbCheck();
            // End time is stamped with the current time only when the record carries an end time.
            // A waiting attempt cleared it to "", so its saved row has no end time.
            if(!StringUtil.IsNullOrEmptyT(ben_Record.getC_End_Time())){
                ojbAutoXbCheck.setC_END_TIME(YssFun.formatDate(new java.util.Date(), "yyyy-MM-dd HH:mm:ss"));
            }
            ojbAutoXbCheck.setC_PROC_INST_ID(ben_Record.getProcessInstanceId());
            ojbAutoXbCheck.setC_LOG(ben_Record.getC_Mes_Detail());
            ojbAutoXbCheck.setC_START_TIME(ben_Record.getC_Start_Time());
            ojbAutoXbCheck.setC_TASK_INST_ID(ben_Record.getTaskInstanceId());
            // Stored as the enum name so queryLog can restore it with DoingType.valueOf.
            ojbAutoXbCheck.setC_RESULT(ben_Record.getC_Doing_Type().name());
            ojbAutoXbCheck.setC_UPDATE_BY(ben_Record.getC_User_Code());
            // D_Trade holds the check date set in execute, saved day-only; queryLog parses it back
            // with the same pattern.
            ojbAutoXbCheck.setC_SCAN_TIME(YssFun.formatDate(ben_Record.getD_Trade(),"yyyy-MM-dd"));
            autoXbCheckService.save(ojbAutoXbCheck);
        }catch (Exception e) {
             logger.log("保存XB回传检查结果失败。。参数：{}", ben_Record);
            logger.log("保存XB回传检查结果失败。 ", e);
        }
    }

    /**
     * Fills the detail table with one row per checked code: its code, a success/fail label and a
     * reason. The table's overall status follows checkResult rather than being derived from the
     * rows.
     */
    private void getLogTable(BEN_RECORD_DETAIL_TABLE tableRecord, List<CheckFiles> checkFiles, boolean checkResult) {
        List<String> headsList = new ArrayList<String>();
        // The non-breaking spaces pad the headers; the log viewer renders these strings as HTML.
        headsList.add("&nbsp;&nbsp;&nbsp;&nbsp;组合代码&nbsp;&nbsp;&nbsp;&nbsp;");
        headsList.add("&nbsp;&nbsp;&nbsp;&nbsp;状态&nbsp;&nbsp;&nbsp;&nbsp;");
        headsList.add("&nbsp;&nbsp;&nbsp;&nbsp;原因&nbsp;&nbsp;&nbsp;&nbsp;");
        tableRecord.setHeadsList(headsList);
        List<BEN_RECORD_DETAIL_TABLE_ROW> rows = new ArrayList<BEN_RECORD_DETAIL_TABLE_ROW>();
        if (checkFiles != null && !checkFiles.isEmpty()) {
            for (int i = 0; i < checkFiles.size(); i++) {
                CheckFiles objCheckFiles = checkFiles.get(i);
                BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
                List<String> values = new ArrayList<String>();
                values.add(objCheckFiles.getPort());
                StringBuffer content =  new StringBuffer();
                if(objCheckFiles.getIsCheck()){
                    values.add("成功");
                    values.add("");
                    row.setStatus(Status.SUCESS);
                    content.append("第一个文件：").append(objCheckFiles.getFirstFile()).append("<br>");
                    content.append("第二个文件：").append(objCheckFiles.getSecondFile()).append("<br>");
                }else{
                    values.add("失败");
                    // When the handler recorded no reason, the reason column falls back to a "file
                    // does not exist" message.
                    values.add(StringUtil.IsNullOrEmpty(objCheckFiles.getResult()) ? "文件不存在" : objCheckFiles.getResult());
                    row.setStatus(Status.FAIL);
                    content.append("第一个文件：").append(objCheckFiles.getFirstFile()).append("<br>");
                    content.append("第二个文件：").append(objCheckFiles.getSecondFile()).append("<br>");
                }
                row.setValues(values);
                row.setContent(content.toString());
                rows.add(row);
            }
        } else {
            // Placeholder row used when no codes were resolved. It has three empty cells so it
            // matches the three header columns.
            BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
            row.setContent("找不到实例对应的基金代码");
            List<String> values = new ArrayList<String>();
            values.add("");
            values.add("");
            values.add("");
            row.setValues(values);
            row.setStatus(Status.FAIL);
            rows.add(row);
        }
        tableRecord.setRows(rows);
        if (checkResult) {
            tableRecord.setStatus(Status.SUCESS);
        } else {
            tableRecord.setStatus(Status.FAIL);
        }
    }

    /**
     * Function:获取所有的要检查的文件
     *
     * @param finalCheckDir   检查目录
     * @param checkFirstFile  检查的第一个文件
     * @param checkSecondFile 检查的第二个文件
     * @param fileDate        检查的文件日期
     * @param ports           检查的端口
     */
    private List<CheckFiles> getCheckFiles(String finalCheckDir, String checkFirstFile,String checkSecondFile, Date fileDate, List<String> ports) {
        // Produces one CheckFiles entry per code, in the order of ports. Both file name templates
        // are expanded through changeDir with the date and the code, so each code can expect its
        // own file names.
        List<CheckFiles> checkFiles = new ArrayList<CheckFiles>();
        for (String port : ports) {
            CheckFiles ojbCheckFiles = new CheckFiles();
            ojbCheckFiles.setPort(port);
            ojbCheckFiles.setDir(finalCheckDir);
            ojbCheckFiles.setFirstFile(FileCheckUtils.changeDir(checkFirstFile, fileDate, port));
            ojbCheckFiles.setSecondFile(FileCheckUtils.changeDir(checkSecondFile,fileDate,port));
            checkFiles.add(ojbCheckFiles);
        }
        return checkFiles;
    }
    /**
     * Function:获取检查的端口
     */
    private List<String> getports(HashMap<String, Object> params) {
        // Chooses the code list by frmCheckPortType. "2" uses the manually entered checkPorts
        // list. "1" uses the instance's own code from Datas. Any other value maps that code
        // through IAutomaticPortMapService. When the type is not "2" and no Datas parameter is
        // present, the list comes back empty.
        String frmCheckPortType = (String) ((List) params.get(ParamConstants.frmCheckPortType.name())).get(0);
        List<String> results = new ArrayList<String>();
        if ("2".equalsIgnoreCase(frmCheckPortType)) {//手动输入
            // The raw checkPorts list is copied unchecked, so any duplicate codes in it are
            // checked twice.
            results.addAll((List<String>) params.get("checkPorts"));
        } else {
            //包含在实例数据里面
            if (params.containsKey(ParamConstants.Datas.name())) {
                String portCode = (String) ((List) params.get(ParamConstants.Datas.name())).get(0);
                if ("1".equalsIgnoreCase(frmCheckPortType)) {//实例
                    results.add(portCode);
                } else {//组合
                    IAutomaticPortMapService portMapService = YssServiceFactory.getInstance().createService(IAutomaticPortMapService.class);
                    // For example, instance code A mapped to B and C checks B and C but not A. If
                    // A has no mapping, A itself is checked.
                    List<String> mapPorts = portMapService.queryMapPortListByPortCode(portCode);
                    //无映射组合时使用实例的组合代码
                    if (mapPorts == null || mapPorts.size() == 0) {
                        results.add(portCode);
                    } else {
                        results.addAll(mapPorts);
                    }
                }
            }
        }
        // The list may be empty; callers handle that through the placeholder row in getLogTable.
        return results;
    }
}
