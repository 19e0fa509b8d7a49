/*
 * Looks up task execution logs for the KJDP view of automated processes. queryLogDetail resolves a
 * process instance, its cached process definition and its task configuration. It then asks the
 * execute service of the task's own application, chosen with polling balance, for one BEN_RECORD
 * built by changeKjdpLogToBenRecord, and copies that record into an AutomaticKJDPLogPojo.
 * queryLogHis walks the execution results for a date, maps each one through its process node list
 * and task item to a registered I_Auto_Task, and converts the records it returns into log pojos
 * until the requested count is reached. Both methods catch exceptions inside their main body, log
 * them and return what was built so far.
 */
package com.brabelor.fast.task.automatic.kjdp.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPLogService;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AutomaticKJDPLogService implements IAutomaticKJDPLogService {

    /**
     * 系统日志
     */
    protected Logger logger = LogManager.getLogger(getClass());

    @Override
    public AutomaticKJDPLogPojo queryLogDetail(AutomaticKJDPLogPojo logPojo) {
        // Every early exit returns this empty pojo, so a lookup that finds nothing gives the
        // caller an empty object rather than null; after an exception the pojo may be partly
        // filled.
        AutomaticKJDPLogPojo result = new AutomaticKJDPLogPojo();
        try {
            //获取流程实例
            String processInstanceId = logPojo.getProcessInstanceId();
            if (StringUtil.IsNullOrEmpty(processInstanceId)) {
                return result;
            }
            // The process instance service is created on each call, not cached in a field.
            IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
                    .createService(IProcessInstanceService.class);
            ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(processInstanceId);
            if (processInstance == null) {
                return result;
            }
            //获取流程信息
            AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
                    .getCacheByKey(processInstance.getC_PROCESS_CODE());
            if (pInfo == null) {
                return result;
            }

            //查询任务
            AutoProcessTask tInfo = AutomaticHepler
                    .queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, logPojo.getTaskId(), processInstance.getC_PROCESS_CODE());
            if (tInfo == null) {
                return result;
            }
            //判断审核任务
            if ("SUB".equals(tInfo.getAuditPostUser())) {
                return result;
            }
            //跳过类型为O和S的任务
            if ("O".equals(tInfo.getTaskItem().getTaskType()) || "S".equals(tInfo.getTaskItem().getTaskType())) {
                return result;
            }
            // The execute service is resolved for the task item's app name with POLLING balance,
            // so the log query runs in the application named by the task configuration.
            IAutomaticTaskExecuteService exeService = YssServiceFactory.getInstance()
                    .createServiceByCustom(IAutomaticTaskExecuteService.class, tInfo.getTaskItem().getAppName(), BalanceProtocol.POLLING);
            BEN_RECORD recode = changeKjdpLogToBenRecord(logPojo);
            BEN_RECORD ben_RECORD = exeService.queryLogDetail(recode, tInfo.getTaskItem(), tInfo.getTaskCode());

            // C_BIZ_TIME takes the record's end time, C_RESULT the string form of its doing type,
            // and C_TRADE the trade date formatted as yyyy-MM-dd text.
            result.setC_ITEM_NAME(ben_RECORD.getC_Item_Name());
            result.setC_BIZ_TIME(ben_RECORD.getC_End_Time());
            result.setC_Log_Detail(ben_RECORD.getC_Log_Detail());
            result.setC_RESULT(ben_RECORD.getC_Doing_Type().toString());
            result.setC_MES_DETAIL(ben_RECORD.getC_Mes_Detail());
            result.setC_TRADE(DateUtil.dateToString(ben_RECORD.getD_Trade(), "yyyy-MM-dd"));
            result.setC_FUN_CODE(ben_RECORD.getC_Fun_Code());
            result.setC_ITEM_CODE(ben_RECORD.getC_Item_Code());
            result.setTaskInstanceId(ben_RECORD.getTaskInstanceId());
            result.setProcessInstanceId(ben_RECORD.getProcessInstanceId());
        } catch (Exception e) {
            // A failure is logged twice, once with the stack trace and once with the input pojo,
            // and control falls through to return the result.
            logger.error("获取任务日志出错,", e);
            logger.log("获取任务日志出错,参数：{}", new Object[]{logPojo});
        }

        if (result == null) {
            result = new AutomaticKJDPLogPojo();
        }
        return result;
    }

    /**
     * Builds the query record from instance ids, function code, item code and trade date. The date
     * is parsed first from C_BIZ_DATE as yyyyMMdd; if that throws, C_TRADE is tried as yyyy-MM-dd;
     * if both fail, D_Trade is not set and only the errors are logged.
     */
    private BEN_RECORD changeKjdpLogToBenRecord(AutomaticKJDPLogPojo objAutomaticKJDPLogPojo) {
        BEN_RECORD ben_RECORD = new BEN_RECORD();
        ben_RECORD.setProcessInstanceId(objAutomaticKJDPLogPojo.getProcessInstanceId());
        ben_RECORD.setTaskInstanceId(objAutomaticKJDPLogPojo.getTaskInstanceId());
        try {
            ben_RECORD.setD_Trade(YssFun.toDate(objAutomaticKJDPLogPojo.getC_BIZ_DATE(), "yyyyMMdd"));
        } catch (Exception e) {
            logger.error("日期装换出错,", e);
            try {
                ben_RECORD.setD_Trade(YssFun.toDate(objAutomaticKJDPLogPojo.getC_TRADE(), "yyyy-MM-dd"));
            } catch (Exception e1) {
                logger.error("日期装换出错,", e1);
            }
        }
        ben_RECORD.setC_Fun_Code(objAutomaticKJDPLogPojo.getC_FUN_CODE());
        ben_RECORD.setC_Item_Code(objAutomaticKJDPLogPojo.getC_ITEM_CODE());
        return ben_RECORD;
    }

    /**
     * Returns log pojos for a yyyy-MM-dd execution date, with a default limit of 50 when
     * hisLogNumber is blank; a limit of zero or less, or a blank date, gives an empty list. A
     * non-numeric hisLogNumber makes Integer.parseInt throw before the try block, so that
     * exception reaches the caller.
     */
    @Override
    public List<AutomaticKJDPLogPojo> queryLogHis(String hisLogNumber, String exeDate) {
        List<AutomaticKJDPLogPojo> resList = new ArrayList<>();
        int logNumber = 50;
        if (!StringUtil.IsNullOrEmpty(hisLogNumber)) {
            logNumber = Integer.parseInt(hisLogNumber);
        }
        if (logNumber <= 0 || StringUtil.IsNullOrEmpty(exeDate)) {
            return resList;
        }
        try {
            // The three singleton services are fetched once and reused for every execution result
            // in the loop.
            ITaskItemService itemService = YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
            IProcessInstanceService proInstService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
            IAutomaticProcessTaskService taskService = YssServiceFactory.getInstance().getSingletonService(IAutomaticProcessTaskService.class);
            Date date = null;
            if(StringUtil.IsNullOrEmpty(exeDate)) {
                date = new Date();
            }else {
                date = YssFun.toDate(exeDate, "yyyy-MM-dd");
            }
            // The factory is given the limit and the parsed date; each execution result it returns
            // can add zero, one or several log entries.
            List<AutoTaskExeResult> queryTaskResultForKJDP =
                    AutoTaskExeResultFactory.getInstance().queryTaskResultForKJDP(logNumber, date);
            logger.log("业务驾驶舱查询历史日志。参数：logNumber={},exeDate={},查询结果数AutoTaskExeResultList={}", logNumber, exeDate, queryTaskResultForKJDP.size());
            for (AutoTaskExeResult autoTaskExeResult : queryTaskResultForKJDP) {
                // An execution result is skipped when any lookup comes back empty: no process
                // instance, no cached process or node list, no matching node, no task item, no
                // I_Auto_Task, no logs, or no process task.
                ProcessInstance queryDataByProcInstId = proInstService.queryDataByProcInstId(autoTaskExeResult.getProcInstId());
                if (null == queryDataByProcInstId) {
                    continue;
                }
                // 获取流程参数
                AutoProcess pInfo = (AutoProcess) com.brabelor.fast.cache.CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
                        .getCacheByKey(autoTaskExeResult.getProcessCode());
                if (null == pInfo || null == pInfo.getProcessInfo() || null == pInfo.getProcessInfo().getNodeInfoList()) {
                    continue;
                }
                String taskCode = "";
                // The task code is the item code of the first node whose node code equals the
                // result's task id, ignoring case.
                for (NodeInfo taskNode : pInfo.getProcessInfo().getNodeInfoList()) {
                    if (taskNode.getC_NODE_CODE().equalsIgnoreCase(autoTaskExeResult.getTaskId())) {
                        taskCode = taskNode.getNodeItemCode();
                        break;
                    }
                }
                if (StringUtil.IsNullOrEmpty(taskCode)) {
                    continue;
                }
                TaskItem itemInfo = itemService.getTaskItemWithOutParamByItemCode(taskCode);
                if (null == itemInfo) {
                    continue;
                }
                // The task implementation is looked up by the key sysCode_code; for example sys
                // code A and item code B give the key "A_B".
                I_Auto_Task taskInstance = YssServiceFactory.getInstance().getSingletonService(I_Auto_Task.class,
                        itemInfo.getSysCode() + "_" + itemInfo.getCode());

                if (null == taskInstance) {
                    logger.log("业务驾驶舱查询历史日志:查询I_Auto_Task is null。参数：logNumber={},exeDate={},keyCode={},taskid={}", logNumber, exeDate,
                            itemInfo.getSysCode() + "_" + itemInfo.getCode(), autoTaskExeResult.getTaskId());
                    continue;
                }
                // Logs are fetched by the result's process instance id and task instance id.
                List<BasePojo> queryLog = taskInstance.queryLog(autoTaskExeResult.getProcInstId(), autoTaskExeResult.getTaskInstId());
                if (null == queryLog || queryLog.size() == 0) {
                    continue;
                }
                AutoProcessTask objAutoProcessTask = taskService.queryProcessTaskInfoByTaskIdAndProcessCode(
                        autoTaskExeResult.getTaskId(), pInfo.getProcessCode());
                if (null == objAutoProcessTask) {
                    logger.log("业务驾驶舱查询历史日志:查询AutoProcessTask is null。参数：logNumber={},exeDate={},taskid={},processCode={}", logNumber, exeDate,
                            autoTaskExeResult.getTaskId(), pInfo.getProcessCode());
                    continue;
                }

                // Each result's entries are gathered here and appended as a block, so the limit is
                // checked once per execution result. With a limit of 50, 48 entries already
                // collected and 5 more from the next result, 53 entries are returned.
                List<AutomaticKJDPLogPojo> tempList = new ArrayList<>();
                //将执行记录转换为日志对象
                for (BasePojo basePojo : queryLog) {
                    if (null == basePojo) {
                        continue;
                    }
                    // Each entry is cast to BEN_RECORD. Entries without D_Update are dropped, and
                    // the task instance id is stamped onto the record before it is converted.
                    BEN_RECORD record = (BEN_RECORD) basePojo;
                    if (null == record.getD_Update()) {
                        continue;
                    }
                    record.setTaskInstanceId(autoTaskExeResult.getTaskInstId());
                    AutomaticKJDPLogPojo logPojo = AutomaticKJDPLogUtils.parseBenRecordToLogPojo(record, objAutoProcessTask, queryDataByProcInstId);
                    if (null == logPojo) {
                        continue;
                    }
                    tempList.add(logPojo);
                }
                resList.addAll(tempList);
                // Stops scanning as soon as the limit is met or passed.
                if (resList.size() >= logNumber) {
                    logger.log("业务驾驶舱查询历史日志:查询返回结果。参数：logNumber={},exeDate={},日志数={}", logNumber, exeDate, resList.size());
                    return resList;
                }

            }
        } catch (Exception e) {
            // An exception ends the scan, but the entries collected before it are still returned.
            logger.log("业务驾驶舱查询历史日志queryHisLog出错", e);
        }
        logger.log("业务驾驶舱查询历史日志:查询返回结果。参数：logNumber={},exeDate={},日志数={}", logNumber, exeDate, resList.size());
        return resList;
    }

}
