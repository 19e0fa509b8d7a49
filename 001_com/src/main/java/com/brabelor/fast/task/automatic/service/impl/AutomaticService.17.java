package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.process.dao.AutoProcessDao;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionDao;
import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutoGloabParamValDao;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDao;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.process.user.dao.AutoProcessUserDao;
import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.fast.task.automatic.util.AutomaticDependTaskParamsHelper;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.YSSThreadFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-level service for automatic tasks: it updates process settings, stops and redoes
 * instances, and sets BPM variables, delegating most of the work to DAOs and other services.
 */
public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService,
		IWorkSpaceCustomParamDataService {

    IProcessInstanceService  instanceService = (IProcessInstanceService) YssServiceFactory.getInstance().createService(IProcessInstanceService.class);

    private AutoProcessDao processDao = null;// 流程解析对象

    private AutoProcessUserDao processUserDao = null;// 流程授权对象

    private AutoProcessDimensionDao processDimensionDao = null;// 流程维度对象

    private AutoGloabParamValDao autoGloabParamValDao = null;

    private ProcessInstanceDao processInstanceDao = null;


    @Override
    public String setGlobalVariable(List<OperLogBean> operLogList) {
        IBPMService ibpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
        // One timestamp is shared by every log entry in the batch.
        String currentTime = YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        for (OperLogBean operLog : operLogList) {
            operLog.setC_UPDATE_TIME(currentTime);
            // Variables are set in BPM before the logs are inserted. An empty list sets nothing
            // but still calls the insert with an empty list.
            ibpmService.setVariableByProcessId(operLog.getC_PROC_INST_ID(), operLog.getC_OPER_NAME(),
                    operLog.getC_OPER_VALE());
        }
        IAutomaticOperLogService operLogService = (IAutomaticOperLogService) YssServiceFactory.getInstance()
                .createService(IAutomaticOperLogService.class);
        operLogService.insertOperLogAndHis(operLogList);
        return "success";
    }

    @Override
    public ParamProperty queryParamProperties(TaskItem taskItem, CustomParam param,
                                              HashMap<String, String> depandValues) {
        // The execute service is resolved by the task item's app name, with polling balance across
        // its nodes.
        IAutomaticTaskExecuteService exeService = (IAutomaticTaskExecuteService) YssServiceFactory.getInstance()
                .createServiceByCustom(IAutomaticTaskExecuteService.class, taskItem.getAppName(),
                        BalanceProtocol.POLLING);
        return exeService.queryParamProperties(taskItem, param, depandValues);
    }

    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileList(List<String> intGroupList, Date date, int daysOffset,
                                                           List<Port> ports, boolean isFilterPort, boolean isFilterZjzh, boolean isMutiInstance,
                                                           HashMap<String, String> taskParams) {
        IAutomaticDataImpService service = (IAutomaticDataImpService) YssServiceFactory.getInstance()
                .createService(IAutomaticDataImpService.class);
        // A null or empty group list returns an empty list without calling the import service. The
        // date is passed as a yyyy-MM-dd string.
        if (intGroupList != null && intGroupList.size() != 0) {
            Map<String, List<String>> req = AutomaticHepler.getLeafNodeMap(intGroupList);
            return service.queryDataImpFileListByGroupInterface(req, DateUtil.dateToString(date, "yyyy-MM-dd"),
                    daysOffset, ports, isFilterPort, isFilterZjzh, isMutiInstance, taskParams);
        }
        return new ArrayList<DataImpInterfaceInfo>();
    }

    @Override
    public String stopProcessInstanceByNoVersionCode(String processNoVersionCode) {
        List<ProcessInstance> instances = processInstanceDao.queryInnstnceByProcNoVCode(processNoVersionCode);
        if (instances == null || instances.isEmpty()) {
            // No matching instances returns "", which is distinct from "success" and "fail".
            return "";
        }

        ExecutorService stopProcessManualExecutor = null;
        try {
            List<InstanceManager> dataList = new ArrayList<InstanceManager>();
            for (ProcessInstance processInstance : instances) {
                InstanceManager ojbInstanceManager = new InstanceManager();
                ojbInstanceManager.setC_INSTANCE_ID(processInstance
                        .getC_INSTANCE_ID());
                ojbInstanceManager.setC_PROCESS_CODE(processInstance
                        .getC_PROCESS_CODE());

                dataList.add(ojbInstanceManager);
            }
            // Instances are marked stopped in one batch before any per-instance manual stop is
            // queued.
            processInstanceDao.stopProcessInstance(dataList);

            // A new pool of 8 threads is created for each call. Each instance gets its own
            // stopProcessManual task.
            stopProcessManualExecutor = Executors.newFixedThreadPool(8,
                    new YSSThreadFactory("Automatic_stopProcessInstanceManual"));


            for (final InstanceManager instanceManager : dataList) {
                stopProcessManualExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        stopProcessManual(
                                instanceManager.getC_PROCESS_CODE(), instanceManager.getC_INSTANCE_ID());
                    }
                });
            }
        } catch (Exception e) {
            logger.log("停用实例失败。", e);
            return "fail";
        } finally {
            try {
                // shutdown() does not wait. Queued stops still run after this method has returned
                // "success", and exceptions thrown inside them never reach the catch above.
                if (stopProcessManualExecutor != null)
                    stopProcessManualExecutor.shutdown();
            } catch (Exception e) {
                logger.log("线程池关闭失败。", e);
            }
        }
        return "success";
    }

    @Override
    public String redoProcessTaskFromHereForKJDP(List<String> ports, String procCode, String taskId, String date) {
        // Redo-from-here is run for every running instance that matches the process code, date and
        // ports. "success" is returned even when no instances match.
        List<String> procInstIdList = instanceService.queryRunningInstanceByDateAndProcessCodeAndPorts(procCode, date, ports);
        for (String instId : procInstIdList) {
            redoProcessTaskFromHere(instId, procCode, taskId);
        }
        return "success";
    }

    @Override
    public String validataNodeRedoFromHere(String procInstId, String procCode, String targetNodeKey) {
        IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
        return bpmService.validataNodeRedoFromHere(procInstId, procCode, targetNodeKey);
    }

    @Override
    public String validataNodeRedoFromHereKJDP(String procCode, String targetNodeKey) {
        IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
        return bpmService.validataNodeRedoFromHereKJDP(procCode, targetNodeKey);
    }

    @Override
    public int isTaskInstRunning(String taskInstantId) {
        IBPMService bpmService = null;
        bpmService = (IBPMService) YssServiceFactory.getInstance().getSingletonService(IBPMService.class);

        // Returns 1 when BPM still reports a task id for this task instance, and 0 when that id is
        // null or empty.
        String taskId = bpmService.queryTaskId(taskInstantId);
        if (StringUtil.IsNullOrEmpty(taskId)) {
            return 0;
        }
        return 1;
    }

    @Override
    public List<String> buildWaitProcForExclusiveOneDay(AutoProcess exeProcess, String exeDate) {
        // Delegates with the "ONEDAYEXE" mode.
        return buildWaitProcForExclusive(exeProcess, exeDate, "ONEDAYEXE");
    }

    @Override
    public HashMap<String, List<String>> queryDepandTaskDepandInfos(String procInstId, String bindData, String procCode,
                                                                    String taskId) {
        HashMap<String, List<String>> procNoverPortMap = new HashMap<String, List<String>>();
        try {
            AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
                    .getCacheByKey(procCode);
            AutoProcessTask objAutoProcessTask = AutomaticHepler
                    .queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, procCode);
            boolean isRelaMutiProcChecked = AutomaticDependTaskParamsHelper.isRelaMutiProcessGenerate(objAutoProcessTask);
            ProcessInstance processInstance = instanceService.queryDataByProcInstId(procInstId);

            DepandOtherProcessTaskHandle handle = new DepandOtherProcessTaskHandle();
            String relaExeDate = handle.relaExeDateGenerate(objAutoProcessTask, objAutoProcess, processInstance);
            String portFilterType = AutomaticDependTaskParamsHelper
                    .generatePortFilterType(objAutoProcessTask);
            HashSet<String> procCodeSet = AutomaticDependTaskParamsHelper.generateDepandProcList(objAutoProcessTask);



            HashMap<String, List<String>> procPortMap = AutomaticDependTaskParamsHelper.generateProcPortMap(
                    objAutoProcess, processInstance, objAutoProcessTask, null, relaExeDate, procCodeSet,
                    portFilterType, isRelaMutiProcChecked);


            // Re-keys the map from versioned process code to no-version code. If two versioned
            // codes share one no-version code, only one port list survives, and which one depends
            // on HashMap iteration order.
            for (Map.Entry<String, List<String>> procPortMapEntry : procPortMap.entrySet()) {
                AutoProcess procCodeKey = AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(procPortMapEntry
                        .getKey());
                procNoverPortMap.put(procCodeKey.getC_PROCESS_CODE_NOVERSION(), procPortMapEntry.getValue());
            }

            return procNoverPortMap;
        } catch (Exception e) {
            logger.error("queryDepandTaskDepandInfos出错！", e);
            return procNoverPortMap;
        }
    }


    @Override
    public String updateProcessInfoForProcessTab(AutoProcess autoProcess) {
        String res = "";
        // A null process returns "" without touching the database, the cache or the log.
        if (null == autoProcess) {
            return res;
        }
        Connection c = null;
        boolean bTrans = false;
        try {
            c = DbPoolFactory.getInstance().getPool().getConnection();
            c.setAutoCommit(bTrans);
            // 基本更新
            processDao.updateForProcTabModify(autoProcess, c);
            // 流程授权
            processUserDao.updateForProcTabModify(autoProcess, c);
            // 流程维度
            processDimensionDao.deleteByProcessCode(autoProcess.getProcessCode(), c);
            // Dimensions and global parameter values are replaced by deleting all rows for the
            // process code and re-inserting them on the same connection, so a failure before
            // commit leaves the old rows in place.
            processDimensionDao.insert(autoProcess, c);
            // 流程参数维护
            autoGloabParamValDao.deleteByProcessCodeForProcModify(autoProcess.getProcessCode(), c);
            autoGloabParamValDao.insetProcessTaskParamForProcTabModify(autoProcess, c);
            // 流程监听触发设置更新
            if (autoProcess != null && "1".equals(autoProcess.getMsgTriggerFlag()) && autoProcess != null
                    && !StringUtil.IsNullOrEmpty(autoProcess.getC_SCHEDULE_RULE())
                    && !StringUtil.IsNullOrEmpty(autoProcess.getC_TRIGGER_TYPE())) {
                processDao.updateTriggerToProcess(autoProcess, c);
            }
            c.commit();
            bTrans = true;
            c.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            res = "fail";
            logger.error("保存流程信息失败,updateProcessInfo出错！", e);
        } finally {
            // bTrans is reused. It is false when auto-commit is turned off, set true after commit
            // to turn auto-commit back on, then reset to false, so this call receives false
            // whether the work committed or failed before commit.
            DbFun.endTransFinal(c, bTrans);
            DbFun.releaseConnection(c);
        }
        // 刷新流程缓存
        CacheManager
                .getInstance()
                .refreshByIds(
                        CacheGroup.AUTOPRPCESS.toString(),
                        Arrays.asList(new String[]{autoProcess.getProcessCode(),
                                "PROCNOV-" + autoProcess.getC_PROCESS_CODE_NOVERSION()}));

        // Both lists always hold exactly this one process code, so both branches below always run.
        List<String> monitorPCodeList = new ArrayList<String>();
        List<String> autoPCodeList = new ArrayList<String>();
        autoPCodeList.add(autoProcess.getProcessCode());
        monitorPCodeList.add(autoProcess.getProcessCode());
        if (autoPCodeList.size() > 0) {
            dealWithAutoRunForProcessCodeList(autoPCodeList, 1);
            logger.log("ProcTab修改流程信息，定时调度启动成功" + autoPCodeList.toString());
        }
        if (monitorPCodeList.size() > 0) {
            sendMonitorMsgToRobot(monitorPCodeList, 0, null);
            logger.log("ProcTab修改流程信息，机器人启动监控成功：" + monitorPCodeList.toString());
        }
        AutoProcessLog log = new AutoProcessLog();
        log.setC_PROCESS_CODE_NOVERSION(autoProcess.getC_PROCESS_CODE_NOVERSION());
        log.setC_PROCESS_CODE(autoProcess.getProcessCode());
        log.setC_NAME(autoProcess.getProcessName());
        log.setC_LOG_TYPE("0");
        log.setC_PARAM(JsonUtil.toString(autoProcess));
        log.setC_OPER_TIME(new Date());
        log.setC_USER_CODE(YssContextFactory.getInstance().getLogInfo().getLoggingUserCode());
        log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
        log.setC_OPER("UPD");
        // An empty res means success, which matches the empty string returned above for a null
        // process.
        if (StringUtil.IsNullOrEmpty(res)) {
            log.setC_RESULT("修改[" + autoProcess.getProcessName() + "]成功!");
        } else {
            log.setC_RESULT("修改[" + autoProcess.getProcessName() + "]失败!");
        }
        AutoProcessLogFactory.getInstance().offer(log);

        return res;

    }


    @Override
    public AutoTaskExeResult queryAutoTaskExeResultByProcInstIdAndTaskInstId(String procInstId, String taskInstId) {
        AutoTaskExeResult result = AutoTaskExeResultFactory.getInstance()
                .queryInfoByProcessInstIdAndTaskId(procInstId, taskInstId);
        // Never returns null. A missing result becomes an empty AutoTaskExeResult.
        if (result == null) {
            result = new AutoTaskExeResult();
        }
        return result;
    }

}
