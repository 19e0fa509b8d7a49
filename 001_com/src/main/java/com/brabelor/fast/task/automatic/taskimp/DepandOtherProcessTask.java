/*
 * Acts as a workflow task node that holds its process until configured dependency processes or
 * tasks are satisfied, and rebuilds the dependency status for display. execute reads its inputs
 * from a params map and checks the configuration and the process instance. It then clears stored
 * dependency info and passes the same params map to DepandOtherProcessTaskHandle, and maps the
 * returned message onto taskExecuteResult. queryLog returns the latest stored run log if one
 * exists; otherwise it filters the task's relaProcess/relaTask parameters and has generatorResults
 * build one record per parameter. generatorOneResults picks oneToOneResult, oneToMutiResult or
 * mutiToMutiResult from the depended process's start type, and the setEndTime overloads fill in
 * end time, doing type and duration.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.fast.task.automatic.util.AutomaticDependTaskParamsHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.AutomaticConstants;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDependTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs as an I_Auto_Task; the three service fields below are created per task object and are read
 * by execute and the result builders.
 */
public class DepandOtherProcessTask extends AutomaticBaseTask implements I_Auto_Task {

  private Logger logger = LogManager.getLogger(DepandOtherProcessTask.class);

  /**
   * Used only by generatorOneResults, to resolve a depended process from its unversioned code to
   * the latest version.
   */
  IAutomaticProcessService processService =
      YssServiceFactory.getInstance().createService(
          IAutomaticProcessService.class);

  /**
   * Used by execute, generatorOneResults and oneToOneResult; queryLog declares a local variable of
   * the same name that hides this field inside that method.
   */
  IProcessInstanceService instanceService =
      YssServiceFactory.getInstance().createService(
          IProcessInstanceService.class);

  /**
   * Used only by execute, to check that the current process has any task parameters at all.
   */
  IAutomaticTaskConfigParamService configParamService =
      YssServiceFactory.getInstance().createService(
          IAutomaticTaskConfigParamService.class);

  private static final long serialVersionUID = 1L;

  /**
   * Every params value read here except Auto_Config_Param must be a List whose first element is
   * the String value; a missing key or an empty list throws before any result is set. Result codes
   * set here are "000000" (done), "100000" (failed) and "200000" (warning), the same codes
   * oneToOneResult reads back from task results.
   */
  public void execute(HashMap<String, Object> params) throws Exception {
    // Waiting is the default: each branch below that finishes the node clears it, so when the
    // handler returns an empty message the node stays waiting.
    taskExecuteResult.setWait(true);
    String processCode =
        (String) ((List) (params.get(ParamConstants.ProcessCode.toString()))).get(0);
    String processInstanceId =
        (String) ((List) (params.get(ParamConstants.ProcessInstanceId.toString()))).get(0);
    // Kept as a plain Object because only null or list emptiness is tested; the dependency
    // settings themselves are read later by the handler and queryLog.
    Object paramObj = (params.get(ParamConstants.Auto_Config_Param.toString()));
    String taskInstId = (String) ((List) (params.get(ParamConstants.TaskInstanceId.toString())))
        .get(0);
    String taskId = (String) ((List) (params.get(ParamConstants.C_TASK_ID.toString()))).get(0);
    // With no dependency configured the node completes at once with the success code, without
    // calling the handler or sending the log at the end.
    if (paramObj == null || ((List) paramObj).isEmpty()) {
      logger.log("任务实例【" + taskInstId + "】未配置依赖流程，将直接完成本节点");
      taskExecuteResult.setWait(false);
      taskExecuteResult.setBusiExeResult("000000");
      taskExecuteResult.setBusiExeMsg("任务实例【" + taskInstId + "】未配置依赖流程，将直接完成本节点");
      return;
    }
    // The process definition comes only from the cache; a miss ends the node with the failure code
    // rather than waiting.
    AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance()
        .getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
    if (autoProcess == null) {
      logger.log("任务实例【" + taskInstId + "】根据流程号【" + processCode + "】未查到数据");
      taskExecuteResult.setWait(false);
      taskExecuteResult.setBusiExeResult("100000");
      taskExecuteResult.setBusiExeMsg("任务实例【" + taskInstId + "】根据流程号【" + processCode + "】未查到数据");
      return;
    }
    ProcessInstance processInstance =
        instanceService.queryDataByProcInstId(processInstanceId);
    if (processInstance == null) {
      logger.log("任务实例【" + taskInstId + "】根据流程实例id【" + processInstanceId + "】未查到数据");
      taskExecuteResult.setWait(false);
      taskExecuteResult.setBusiExeResult("100000");
      taskExecuteResult.setBusiExeMsg("任务实例【" + taskInstId + "】根据流程实例id【" + processInstanceId
          + "】未查到数据");
      return;
    }
    // Looked up with the cached process's code; an empty map means no task in the process has
    // parameters, which is treated as success.
    HashMap<String, List<AutoTaskConfigParam>> taskParams =
        configParamService.getProcessTaskParamMap(autoProcess.getProcessCode());
    if (taskParams == null || taskParams.isEmpty()) {
      logger.log("任务实例【" + taskInstId + "】根据流程【" + processCode + "】未查到任务参数,将直接完成本节点");
      taskExecuteResult.setWait(false);
      taskExecuteResult.setBusiExeResult("000000");
      taskExecuteResult.setBusiExeMsg("任务实例【" + taskInstId + "】根据流程【" + processCode
          + "】未查到任务参数,将直接完成本节点");
      return;
    }
    // 根据任务实例编号清除之前生成的依赖信息
    IAutomaticDependTaskService dependTaskService =
        YssServiceFactory.getInstance().createService(
            IAutomaticDependTaskService.class);
    // Done before the handler call, so the check below starts with no stored dependency rows for
    // this task instance.
    dependTaskService.delDependInfoList(taskInstId);
    DepandOtherProcessTaskHandle dependHandle = new DepandOtherProcessTaskHandle();
    // The handler receives this same map, so it sees an empty DependTaskExeFlag for this run.
    params.put(ParamConstants.DependTaskExeFlag.toString(), "");
    // A null or empty message means no verdict yet: no result fields are set and the wait flag
    // from the start of the method stays true.
    String resInfo = dependHandle.handle(params);
    if (!StringUtil.IsNullOrEmpty(resInfo)) {
      // The Date parameter must be in yyyy-MM-dd form; it becomes the date of the log record built
      // in either branch below.
      Date beginDate =
          DateUtil.stringtoDate((String) (((List) params.get(ParamConstants.Date.name())).get(0)),
              "yyyy-MM-dd");
      // The prefix is cut at the first colon, so "Warning:abc" becomes "abc"; the node then
      // finishes with warning code 200000 and a Warn record instead of failing.
      if (resInfo.startsWith("Warning:")) {
        resInfo = resInfo.substring(resInfo.indexOf(":") + 1);
        taskExecuteResult.setWait(false);
        BEN_RECORD record = new BEN_RECORD();
        record.init("", "依赖流程", beginDate);
        record.setC_Fun_Code("DepandOtherProcessTask");
        record.setC_Report_Code(processCode);
        record.setProcessInstanceId(processInstanceId);
        record.setTaskInstanceId(taskInstId);
        record.BeginLog();
        record.setC_Doing_Type(BEN_RECORD.DoingType.Warn);
        record.setC_Result("警告");
        record.setC_Mes_Detail(resInfo);
        record.EndLog_Warn(resInfo);
        taskExecuteResult.getListRecord().add(record);
        taskExecuteResult.setBusiExeResult("200000");
        taskExecuteResult.setBusiExeMsg(resInfo);
      } else {
        logger.log(resInfo);
        taskExecuteResult.setWait(false);
        BEN_RECORD record = new BEN_RECORD();
        record.init("", processCode, beginDate);
        record.setC_Fun_Code("DepandOtherProcessTask");
        record.setC_Report_Code(processCode);
        record.setProcessInstanceId(processInstanceId);
        record.setTaskInstanceId(taskInstId);
        record.BeginLog();
        record.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
        record.setC_Result("失败");
        record.setC_Mes_Detail(resInfo);
        record.EndLog_Fail(resInfo);
        taskExecuteResult.setBusiExeResult("100000");
        taskExecuteResult.setBusiExeMsg(resInfo);
        taskExecuteResult.getListRecord().add(record);
      }
    }
    // Reached after every path that called the handler, whatever its verdict; the early returns
    // above never send this log.
    AutoProcessTask objAutoProcessTask =
        AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
            autoProcess, taskId, processCode);
    AutomaticDependTaskParamsHelper.sendKJDPLog(objAutoProcessTask, processInstance,
        taskInstId);
  }

  /**
   * Returns the first record that queryLog yields, or a new empty BEN_RECORD when there is none.
   */
  public BEN_RECORD queryLogDetail(BEN_RECORD recode) {
    List<BasePojo> results = queryLog(recode.getProcessInstanceId(), recode.getTaskInstanceId());
    if (results != null && results.size() > 0) {
      return (BEN_RECORD) results.get(0);
    }
    return new BEN_RECORD();

  }

  /**
   * Returns an empty list when the process instance or the task cannot be found. Stored run logs
   * take priority; only when none exist is the status rebuilt from the task configuration and the
   * current state of the depended processes.
   */
  @Override
  public List<BasePojo> queryLog(String processInstId, String taskInstId) {
    List<BasePojo> results = new ArrayList<BasePojo>();

    IBizRunLogService logService =
        YssServiceFactory.getInstance().createService(IBizRunLogService.class);
    IProcessInstanceService instanceService =
        YssServiceFactory
            .getInstance().createService(IProcessInstanceService.class);
    ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(processInstId);
    if (objProcessInstance == null) {
      return results;
    }
    IAutomaticProcessTaskService taskService =
        YssServiceFactory.getInstance().createService(
            IAutomaticProcessTaskService.class);
    // The task record is needed only for its task id, which selects the cached task configuration
    // together with the instance's process code.
    AutoProcessTask autoProcessTask =
        taskService.queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
    if (autoProcessTask == null) {
      return results;
    }
    AutoProcess objAutoProcess =
        (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(
            objProcessInstance.getC_PROCESS_CODE());
    AutoProcessTask objAutoProcessTask =
        AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
            objAutoProcess, autoProcessTask.getTaskId(),
            objProcessInstance.getC_PROCESS_CODE());
    // Stored logs are filtered by the process instance's start time, which must be in yyyy-MM-dd
    // HH:mm:ss form.
    List<BasePojo> logs =
        logService.queryDetailByProcessInstIdAndTaskInstId(processInstId, taskInstId,
            DateUtil.stringtoDate(objProcessInstance.getC_START_TIME(),
                "yyyy-MM-dd HH:mm:ss"));
    if (null != logs && logs.size() > 0) {
      if (logs.size() == 1) {
        return logs;
      }
      // Keeps the log with the latest end time, parsed as yyyyMMdd HH:mm:ss SSS. The comparison is
      // strict, so with equal end times the earlier entry in the list wins. The returned list is
      // the service's list, reduced to that one entry.
      BasePojo lastLog = null;
      for (int i = 0; i < logs.size(); i++) {
        if (i == 0) {
          lastLog = logs.get(i);
          continue;
        } else {
          Date lastLogTime =
              DateUtil.stringtoDate(((BEN_RECORD) lastLog).getC_End_Time(), "yyyyMMdd HH:mm:ss SSS");
          Date curLogTime =
              DateUtil.stringtoDate(((BEN_RECORD) logs.get(i)).getC_End_Time(),
                  "yyyyMMdd HH:mm:ss SSS");
          if (lastLogTime.getTime() < curLogTime.getTime()) {
            lastLog = logs.get(i);
          }
        }
      }
      logs.clear();
      logs.add(lastLog);
      return logs;
    }

    // No stored log exists, so the status is built from the task's configured parameters instead.
    List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
    if (listAutoTaskConfigParam == null || listAutoTaskConfigParam.isEmpty()) {
      return results;
    }
    // Working on a copy means the filtering below removes entries from this list only, not from
    // the list held by the cached task.
    List<AutoTaskConfigParam> listAutoTaskConfigParamBak = new ArrayList<AutoTaskConfigParam>();
    for (AutoTaskConfigParam autoTaskConfigParam : listAutoTaskConfigParam) {
      listAutoTaskConfigParamBak.add(autoTaskConfigParam);
    }
    String relaExeDate = "";
    String dependType = "";
    // A missing parameter leaves the value as ""; if a code appears twice, the later value wins.
    for (AutoTaskConfigParam autoTaskConfigParam : listAutoTaskConfigParam) {
      if ("relaExeDate".equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
        relaExeDate = autoTaskConfigParam.getParamValue();
      }
      if ("dependType".equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
        dependType = autoTaskConfigParam.getParamValue();
      }
    }

    // A sub-process (flag "1") uses the hdaycode of its main process. It keeps its own value when
    // the main instance or its cached process cannot be found.
    String hdayCode = objAutoProcess.getHdaycode();
    if ("1".equals(objAutoProcess.getSubProcFlag())) {
      ProcessInstance mainProcInstInfo =
          instanceService.queryDataByProcInstId(objProcessInstance
              .getC_MAIN_PROC_INST_ID());
      if (mainProcInstInfo != null) {
        AutoProcess mainProcInfo =
            (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
                .getCacheByKey(mainProcInstInfo.getC_PROCESS_CODE());
        if (mainProcInfo != null) {
          hdayCode = mainProcInfo.getHdaycode();
        }
      }
    }
    // This date picks which instances of the depended processes are queried below;
    // generatorOneResults derives the same value again for each record.
    String exeDate = AutomaticHepler.relaExeDateCalculate(relaExeDate,
        objProcessInstance.getC_BIZ_START_TIME(), hdayCode);

    // Keeps only relaProcess and relaTask entries. After a removal, i-- makes the loop re-check
    // the index that the next element has just moved into. Example: [x, relaProcess, y] removes x,
    // then checks relaProcess at index 0 and keeps it, then removes y at index 1.
    for (int i = 0; i < listAutoTaskConfigParamBak.size(); i++) {
      if (!ParamConstants.relaProcess.toString().equalsIgnoreCase(
          listAutoTaskConfigParamBak.get(i).getParamCode())
          && !ParamConstants.relaTask.toString().equalsIgnoreCase(
              listAutoTaskConfigParamBak.get(i).getParamCode())) {
        listAutoTaskConfigParamBak.remove(i--);
      }
    }
    if (listAutoTaskConfigParamBak.isEmpty()) {
      return results;
    }
    // Built only for Process mode or an empty dependType; in Task mode it stays null and
    // oneToOneResult queries its own instance instead. The map is later keyed by a depended
    // process's unversioned code.
    Map<String, List<ProcessInstance>> relaProcessInstanceMap = null;
    if ("Process".equalsIgnoreCase(dependType)
        || StringUtil.IsNullOrEmpty(dependType)) {
      List<ProcessInstance> relaProcessInstances =
          instanceService.queryRelaInstanceByCodeAllStatus(
              objAutoProcess.getProcessCode(), exeDate);
      relaProcessInstanceMap = AutomaticHepler.listToMap(relaProcessInstances);
    }
    results =
        generatorResults(objAutoProcess, objProcessInstance, relaProcessInstanceMap,
            listAutoTaskConfigParamBak, relaExeDate, hdayCode, dependType,
            taskInstId);
    return results;
  }

  /**
   * Produces one record per remaining parameter; a parameter whose depended process cannot be
   * resolved gives null and is dropped, so the list can be shorter than the input.
   */
  private List<BasePojo> generatorResults(AutoProcess autoProcess,
      ProcessInstance processInstance,
      Map<String, List<ProcessInstance>> relaProcessInstanceMap,
      List<AutoTaskConfigParam> listAutoTaskConfigParam, String relaExeDate,
      String hdayCode, String dependType, String taskInstId) {
    List<BasePojo> lstResult = new ArrayList<BasePojo>();

    for (AutoTaskConfigParam autoTaskConfigParam : listAutoTaskConfigParam) {
      BasePojo objBasePojo =
          generatorOneResults(autoProcess, processInstance, autoTaskConfigParam,
              relaProcessInstanceMap, relaExeDate, hdayCode, dependType, taskInstId);
      if (null != objBasePojo) {
        lstResult.add(objBasePojo);
      }
    }
    return lstResult;
  }

  /**
   * Builds one status record for a single dependency parameter, or returns null when the depended
   * process cannot be found by its unversioned code or in the cache.
   */
  private BasePojo generatorOneResults(AutoProcess autoProcess,
      ProcessInstance processInstance,
      AutoTaskConfigParam autoTaskConfigParam,
      Map<String, List<ProcessInstance>> relaProcessInstanceMap,
      String relaExeDate, String hdayCode, String dependType, String taskInstId) {
    BEN_RECORD record = new BEN_RECORD();

    // The trade date is the instance's exec date, replaced by the relative exec date when that is
    // non-empty; a parse failure is swallowed, leaving whichever date had been set.
    try {
      String exeDate =
          AutomaticHepler.relaExeDateCalculate(relaExeDate,
              processInstance.getC_BIZ_START_TIME(), hdayCode);
      record.setD_Trade(YssFun.toDate(processInstance.getC_EXEC_DATE(), "yyyy-MM-dd"));
      if (!StringUtil.IsNullOrEmpty(exeDate)) {
        record.setD_Trade(YssFun.toDate(exeDate, "yyyy-MM-dd"));
      }
    } catch (Exception e1) {
    }

    // In Task mode the value must contain a comma: "P1,T1" gives relaProcess "P1" and taskId "T1".
    // In Process mode the whole value is the process code and taskId stays "".
    String relaProcess = autoTaskConfigParam.getParamValue();
    String taskId = "";
    // 依赖任务时参数值为“流程编号,任务编号”
    if ("Task".equalsIgnoreCase(dependType)) {
      relaProcess = relaProcess.split(",")[0];
      taskId = autoTaskConfigParam.getParamValue().split(",")[1];
    }
    // The service returns the latest version of the process; the cached copy, looked up by its
    // versioned code, is the one used from here on.
    AutoProcess objRelaProcess = processService.queryProcessByProcessCodeNoverson(relaProcess);
    if (objRelaProcess == null) {
      logger.debug("根据流程版本号【" + relaProcess + "】未查询到最新流程数据");
      return null;
    } else {
      objRelaProcess =
          (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
              .getCacheByKey(objRelaProcess.getProcessCode());
      if (objRelaProcess == null) {
        return null;
      }

    }
    record.setC_Idf_Code(objRelaProcess.getProcessCode());
    record.setC_Fun_Code(objRelaProcess.getC_PROCESS_CODE_NOVERSION());
    // In Task mode the item name is the name of the node whose code matches taskId, ignoring case,
    // and it falls back to taskId when no node matches.
    if ("Task".equalsIgnoreCase(dependType)) {
      String taskName = taskId;
      List<NodeInfo> nodeInfoList = objRelaProcess.getProcessInfo().getNodeInfoList();
      if (null != nodeInfoList && nodeInfoList.size() > 0) {
        for (NodeInfo nodeInfo : nodeInfoList) {
          if (taskId.equalsIgnoreCase(nodeInfo.getC_NODE_CODE())) {
            taskName = nodeInfo.getC_NODE_NAME();
            break;
          }
        }
      }
      record.setC_Item_Name(taskName);
    } else {
      record.setC_Item_Name(objRelaProcess.getProcessName());
    }
    // The start time is that of the current task instance, and the builders' setEndTime compares
    // end times against it. The end time set here is kept only for a COMPLETED instance and may be
    // replaced later.
    String taskStartTime = this.instanceService.queryTaskStartTimeByTaskInstId(taskInstId);
    record.setC_Start_Time(taskStartTime);
    record.setModifyDate(taskStartTime);
    record.setC_End_Time("");
    record.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
    if ("COMPLETED".equals(processInstance.getC_STATUS())) {
      record.setC_End_Time(processInstance.getC_END_TIME());
    }
    record.setModifier(processInstance.getC_USER_CODE());
    // Start type 0 uses the one-to-one builder. Start type 1 uses the dimension count when the
    // current instance has no bind data, and a bind-data match when it has. Any other start type
    // keeps only the fields set above.
    if (objRelaProcess.getStartType() == 0) {
      oneToOneResult(objRelaProcess, relaProcessInstanceMap, record, dependType, taskId);
    } else if (StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())
        && objRelaProcess.getStartType() == 1) {
      // 根据子流程类型 绑定变量
      oneToMutiResult(objRelaProcess, relaProcessInstanceMap, record);
    } else if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())
        && objRelaProcess.getStartType() == 1) {
      mutiToMutiResult(processInstance, objRelaProcess, relaProcessInstanceMap,
          record);
    }
    // Any builder that left the doing type at Null has the record reported as Success.
    if (BEN_RECORD.DoingType.Null == record.getC_Doing_Type()) {
      record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
    }
    return record;
  }

  /**
   * Treats the depended process as one instance per dimension value (port) and counts those
   * instances by state; the dependency is marked done only when every port has a completed
   * instance.
   */
  private void oneToMutiResult(AutoProcess relaProcess,
      Map<String, List<ProcessInstance>> relaProcessInstanceMap, BEN_RECORD record) {

    StringBuffer sbText = new StringBuffer();
    sbText.append("执行日期：").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd"))
        .append("<br>");
    sbText.append("被依赖流程名称： ").append(relaProcess.getProcessName()).append("<br>");
    IAutomaticProcessDimensionService dimensionService =
        YssServiceFactory.getInstance().createService(
            IAutomaticProcessDimensionService.class);

    // Only the first entry of the returned map is used, and which entry comes first depends on the
    // map's iteration order.
    HashMap<String, List<String>> configPortMap =
        dimensionService.queryProcessDimensionListByProcessCode(relaProcess
            .getProcessCode());
    List<String> ports = new ArrayList<String>();
    if (configPortMap != null && configPortMap.size() > 0) {
      ports = configPortMap.entrySet().iterator().next().getValue();
    }
    // A null or empty port list becomes an empty list, so the total shown is 0.
    if (ports == null || ports.isEmpty()) {
      ports = new ArrayList<String>();
    }
    sbText.append("被依赖流程实例总个数：").append(ports.size()).append("<br>");
    String c_EndTime = null;
    // Counts are computed only when instances of the depended process were found; otherwise the
    // detail holds just the date, the name and the total.
    if (relaProcessInstanceMap
        .containsKey(relaProcess.getC_PROCESS_CODE_NOVERSION())) {
      int errorCount = 0;
      int executingCount = 0;
      int completeCount = 0;
      int stopCount = 0;
      int total = ports.size();
      List<ProcessInstance> relProcessInstanceList =
          relaProcessInstanceMap.get(relaProcess.getC_PROCESS_CODE_NOVERSION());
      if (ports != null && !ports.isEmpty()) {
        boolean isComplete = false;
        // For each port, the first instance with matching bind data (ignoring case) whose status
        // is COMPLETED, STOP or EXECUTEING decides that port. Matching instances with any other
        // status are skipped, and a completed instance's end time competes for the latest by
        // string comparison.
        for (int i = 0; i < ports.size(); i++) {
          for (ProcessInstance tempProcessInstance : relProcessInstanceList) {
            String bindData = tempProcessInstance.getC_BIND_DATA();
            if (ports.get(i).equalsIgnoreCase(bindData)) {
              if ("COMPLETED".equalsIgnoreCase(tempProcessInstance.getC_STATUS())) {
                completeCount++;
                if (c_EndTime == null) {
                  c_EndTime = tempProcessInstance.getC_END_TIME();
                } else if ((c_EndTime.compareTo(tempProcessInstance.getC_END_TIME()) < 0)) {
                  c_EndTime = tempProcessInstance.getC_END_TIME();
                }
                isComplete = true;
                break;
              } else if ("STOP".equals(tempProcessInstance.getC_STATUS())) {
                stopCount++;
                break;
              } else if ("EXECUTEING".equals(tempProcessInstance.getC_STATUS())) {
                if ("FAILED".equals(tempProcessInstance.getC_RESULT())) {
                  errorCount++;
                } else {
                  executingCount++;
                }
                break;
              }
            }
          }
          // Completed ports are removed so that an empty list afterwards means all ports
          // completed; i-- keeps the next port from being skipped.
          if (isComplete) {
            ports.remove(i--);
          }
          isComplete = false;
        }
        // Example: with three ports all completed, the list empties and the record becomes Success
        // with the latest end time. If one port is still executing, it stays in the list and the
        // doing type is not set here.
        if (ports.isEmpty() && !StringUtil.IsNullOrEmptyT(c_EndTime)) {
          setEndTime(record, c_EndTime);
          record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
        }
      }
      // The total was taken before completed ports were removed. Example: total 5, with 2
      // completed, 1 executing, 0 in error and 1 stopped, gives 1 not started.
      sbText.append("未开始实例个数：").append(total - completeCount - executingCount - errorCount
          - stopCount).append("<br>");
      sbText.append("已完成实例个数：").append(completeCount).append("<br>");
      sbText.append("进行中实例个数： ").append(executingCount).append("<br>");
      sbText.append("异常实例个数：  ").append(errorCount).append("<br>");
      sbText.append("已终止实例个数： ").append(stopCount).append("<br>");
    }
    record.setC_Mes_Detail(sbText.toString());
  }

  /**
   * Looks for the first depended instance whose bind data equals the current instance's, ignoring
   * case, and copies its end time and status text. When there is no match, the record is left
   * unchanged here.
   */
  private void mutiToMutiResult(ProcessInstance processInstance,
      AutoProcess relaProcess,
      Map<String, List<ProcessInstance>> relaProcessInstanceMap, BEN_RECORD record) {
    String bindData = processInstance.getC_BIND_DATA();
    boolean isFound = false;
    if (relaProcessInstanceMap
        .containsKey(relaProcess.getC_PROCESS_CODE_NOVERSION())) {
      List<ProcessInstance> relProcessInstanceList =
          relaProcessInstanceMap.get(relaProcess.getC_PROCESS_CODE_NOVERSION());
      for (ProcessInstance relProcessInstance : relProcessInstanceList) {
        if (bindData
            .equalsIgnoreCase(relProcessInstance.getC_BIND_DATA())) {
          setEndTime(record, relProcessInstance);
          setOneToOneDetail(relaProcess, relProcessInstance, record);
          isFound = true;
          break;
        }
      }
    }

  }

  /**
   * A COMPLETED instance passes its end time to the string overload, which marks Success; any
   * other status marks the record Doing.
   */
  private void setEndTime(BEN_RECORD record, ProcessInstance relProcessInstance) {
    if ("COMPLETED".equals(relProcessInstance.getC_STATUS())) {
      setEndTime(record, relProcessInstance.getC_END_TIME());
    } else {
      record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
    }
  }

  /**
   * Marks Success, then fixes the end time by string comparison. If start is later than endTime,
   * the end is clamped to start. An empty end takes endTime, and otherwise the earlier of the two
   * is kept. Example: start 10:00:00 and endTime 09:30:00 on the same day give end = start. The
   * duration is computed only when both times are non-blank, parsed as yyyy-MM-dd HH:mm:ss.
   */
  private void setEndTime(BEN_RECORD record, String endTime) {
    record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
    if (record.getC_Start_Time().compareTo(endTime) > 0) {
      record.setC_End_Time(record.getC_Start_Time());
    } else if (StringUtil.IsNullOrEmpty(record.getC_End_Time())) {
      record.setC_End_Time(endTime);
    } else {
      if ((record.getC_End_Time().compareTo(endTime) > 0)) {
        record.setC_End_Time(endTime);
      }
    }
    if (!StringUtil.IsNullOrEmpty(record.getC_Start_Time())
        && !StringUtil.IsNullOrEmpty(record.getC_End_Time())
        && !StringUtil.IsNullOrEmpty(record.getC_Start_Time().trim())
        && !StringUtil.IsNullOrEmpty(record.getC_End_Time().trim())) {
      record.setC_Diff_Time(AutomaticHepler.dateMin(DateUtil.stringtoDate(record
          .getC_Start_Time(), "yyyy-MM-dd HH:mm:ss"), DateUtil.stringtoDate(
          record.getC_End_Time(), "yyyy-MM-dd HH:mm:ss")));
    }
  }

  /**
   * In Task mode the map passed in is replaced by one built from a fresh query for the depended
   * process's last instance on the trade date. That instance counts only when it is EXECUTEING or
   * COMPLETED. In Process mode the first instance in the given map is used.
   */
  private void oneToOneResult(AutoProcess relaProcess,
      Map<String, List<ProcessInstance>> relaProcessInstanceMap, BEN_RECORD record,
      String dependType, String taskId) {
    if ("Task".equalsIgnoreCase(dependType)) {
      List<ProcessInstance> relaProcessInstancesList =
          new ArrayList<ProcessInstance>();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      String exeDate = sdf.format(record.getD_Trade());
      ProcessInstance relaTaskInProcInstanst =
          instanceService.queryLastInstAllStatusByDateAndProcessCodeAndPort(
              relaProcess.getProcessCode(), exeDate, "");
      if (null != relaTaskInProcInstanst && ("EXECUTEING".equalsIgnoreCase(relaTaskInProcInstanst.getC_STATUS()) ||
          "COMPLETED".equalsIgnoreCase(relaTaskInProcInstanst.getC_STATUS()))) {
        relaProcessInstancesList.add(relaTaskInProcInstanst);
      }
      relaProcessInstanceMap =
          AutomaticHepler.listToMap(relaProcessInstancesList);
      // No usable instance means the record is Doing with a not-yet-run detail; the map is then
      // empty, so the block below is skipped.
      if (null == relaProcessInstanceMap || relaProcessInstanceMap.size() == 0) {
        record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
        StringBuffer sbText = new StringBuffer();
        sbText.append("执行日期：").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd"))
            .append("<br>");
        sbText.append("单实例任务所在流程实例名称： ").append(relaProcess.getProcessName()).append("<br>");
        sbText.append("单实例任务所在流程实例状态： ").append("未在执行中或未完成").append("<br>");
        sbText.append("单实例任务名称： ").append(record.getC_Item_Name()).append("<br>");
        sbText.append("单实例任务状态： ").append("未执行").append("<br>");
        sbText.append("单实例任务依赖通过状态： ").append("依赖通过失败").append("<br>");
        record.setC_Mes_Detail(sbText.toString());
      }
      if (relaProcessInstanceMap
          .containsKey(relaProcess.getC_PROCESS_CODE_NOVERSION())) {
        List<ProcessInstance> relProcessInstanceList =
            relaProcessInstanceMap.get(relaProcess.getC_PROCESS_CODE_NOVERSION());
        if (null != relProcessInstanceList && relProcessInstanceList.size() > 0) {
          // Fetches the stored execution result of the depended task within that instance.
          AutoTaskExeResult result =
              AutoTaskExeResultFactory.getInstance().queryInfoByProcessInstIdAndTaskId(relProcessInstanceList.get(0).getC_INSTANCE_ID(), taskId);
          StringBuffer sbText = new StringBuffer();
          sbText.append("执行日期：").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd"))
              .append("<br>");
          sbText.append("单实例任务所在流程实例名称： ").append(relaProcess.getProcessName()).append("<br>");
          if ("EXECUTEING".equalsIgnoreCase(relaTaskInProcInstanst.getC_STATUS())) {
            sbText.append("单实例任务所在流程实例状态： ").append("执行中").append("<br>");
          } else if ("COMPLETED".equalsIgnoreCase(relaTaskInProcInstanst.getC_STATUS())) {
            sbText.append("单实例任务所在流程实例状态： ").append("已完成").append("<br>");
          }
          sbText.append("单实例任务名称： ").append(record.getC_Item_Name()).append("<br>");
          // The end time is the result's update date and time, clamped to the start time. Code
          // 000000 and warning code 200000 both pass. Code 100000 passes only when the task was
          // skipped with SKIP_TASK. Any other code leaves the doing type as it was and adds no
          // status lines.
          if (null != result) {
            record.setC_End_Time(result.getUpdateDate() + " " + result.getUpdateTime());
            if (record.getC_Start_Time().compareTo(record.getC_End_Time()) > 0) {
              record.setC_End_Time(record.getC_Start_Time());
            }
            if ("000000".equalsIgnoreCase(result.getResultCode())) {
              record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
              sbText.append("单实例任务状态： ").append("成功").append("<br>");
              sbText.append("单实例任务依赖通过状态： ").append("依赖通过成功").append("<br>");
            } else if ("200000".equalsIgnoreCase(result.getResultCode())) {
              record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
              sbText.append("单实例任务状态： ").append("警告").append("<br>");
              sbText.append("单实例任务依赖通过状态： ").append("依赖通过成功").append("<br>");
            } else if ("100000".equalsIgnoreCase(result.getResultCode())) {
              record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
              // 异常跳过的任务视为依赖通过
              if ("SKIP_TASK".equalsIgnoreCase(result.getSkipFlag())) {
                record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
                sbText.append("单实例任务状态： ").append("异常跳过").append("<br>");
                sbText.append("单实例任务依赖通过状态： ").append("依赖通过成功").append("<br>");
              } else {
                sbText.append("单实例任务状态： ").append("异常").append("<br>");
                sbText.append("单实例任务依赖通过状态： ").append("依赖通过失败").append("<br>");
              }
            }
            record.setC_Mes_Detail(sbText.toString());
          } else {
            // With no stored result, a running check only changes the status text; either way the
            // dependency is reported Doing and not passed.
            String taskInstanceId =
                instanceService.checkTaskIsRunning(
                    relProcessInstanceList.get(0).getC_INSTANCE_ID(),
                    taskId);
            if (StringUtil.IsNullOrEmpty(taskInstanceId)) {
              record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
              sbText.append("单实例任务状态： ").append("未执行").append("<br>");
            } else {
              record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
              sbText.append("单实例任务状态： ").append("执行中").append("<br>");
            }
            sbText.append("单实例任务依赖通过状态： ").append("依赖通过失败").append("<br>");
            record.setC_Mes_Detail(sbText.toString());
          }
        }
      }
    } else {
      // In this branch the doing type is never set without an instance, so the Null check in
      // generatorOneResults decides it.
      if (relaProcessInstanceMap
          .containsKey(relaProcess.getC_PROCESS_CODE_NOVERSION())) {
        List<ProcessInstance> relProcessInstanceList =
            relaProcessInstanceMap.get(relaProcess.getC_PROCESS_CODE_NOVERSION());
        if (relProcessInstanceList == null || relProcessInstanceList.isEmpty()) {
          StringBuffer sbText = new StringBuffer();
          sbText.append("执行日期：").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd"))
              .append("<br>");
          sbText.append("被依赖流程名称： ").append(relaProcess.getProcessName()).append("<br>");
          record.setC_Mes_Detail(sbText.toString());
          return;
        }
        // Only the first instance in the list is considered.
        ProcessInstance relProcessInstance = relProcessInstanceList.get(0);
        setEndTime(record, relProcessInstance);
        setOneToOneDetail(relaProcess, relProcessInstance, record);
      } else {
        StringBuffer sbText = new StringBuffer();
        sbText.append("执行日期：").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd"))
            .append("<br>");
        sbText.append("被依赖流程名称： ").append(relaProcess.getProcessName()).append("<br>");
        record.setC_Mes_Detail(sbText.toString());
      }
    }
  }

  /**
   * Replaces any existing detail; the status line shows the display text mapped from the
   * instance's status code.
   */
  private void setOneToOneDetail(AutoProcess relaProcess,
      ProcessInstance relProcessInstance, BEN_RECORD record) {
    StringBuffer sbText = new StringBuffer();
    sbText.append("执行日期：").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd"))
        .append("<br>");
    sbText.append("被依赖流程名称： ").append(relaProcess.getProcessName()).append("<br>");
    sbText.append("被依赖流程的实例名称：  ").append(relProcessInstance.getC_INSTANCE_NAME())
        .append("<br>");
    sbText.append("被依赖流程的实例状态：").append(
        AutomaticConstants.PROCESS_EXEC_STATUS_MAP.get(relProcessInstance.getC_STATUS()));
    record.setC_Mes_Detail(sbText.toString());
  }

  /**
   * Splits the difference of two fixed times into parts. For 10:00:00 and 11:10:00 the difference
   * is 4,200,000 ms, giving hour 1, second 10 (the minutes part), min 0 and micMin 0.
   */
  public static void main(String[] args) {
    Date startTime = DateUtil.stringtoDate("20181114 10:00:00", "yyyyMMdd HH:mm:ss");
    Date endTime = DateUtil.stringtoDate("20181114 11:10:00", "yyyyMMdd HH:mm:ss");
    Date execDate = DateUtil.stringtoDate("20181114", "yyyyMMdd");

    long time = endTime.getTime() - startTime.getTime();

    long hour = time / (60 * 60 * 1000);
    long second = ((time) % (60 * 60 * 1000)) / (60 * 1000);
    long min = ((time) - hour * 60 * 60 * 1000 - second * 60 * 1000) / 1000;
    long micMin = time % 1000;
  }

  /**
   * Only the dblink parameter gets settings. It is editable and visible ("1") only when
   * depandVaules holds relaTypeInfo = "1", and "0" otherwise. Any other parameter gets a
   * ParamProperty with nothing set here.
   */
  public ParamProperty queryParamProperties(CustomParam param,
      HashMap<String, String> depandVaules) {
    ParamProperty result = new ParamProperty();
    // 依赖流程设置
    String paramCode = param.getCode();
    if ("dblink".equalsIgnoreCase(paramCode)) {
      // 依赖其他流程任务时，数据库连接才有效，才可选择与配置依赖类任务是否手动运行
      if (depandVaules.containsKey("relaTypeInfo")
          && "1".equals(depandVaules.get("relaTypeInfo"))) {
        result.setEnableType("1");// 数据库连接是否可编辑 1可编辑0不可编辑
        result.setVisibaleType("1");// 是否数据库是否在部分手动运行时手动运行生效
      } else {
        result.setEnableType("0");// 数据库连接是否可编辑 1可编辑0不可编辑
        result.setVisibaleType("0");// 是否数据库是否在部分手动运行时手动运行生效
      }
    }

    return result;
  }


}
