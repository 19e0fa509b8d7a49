package com.brabelor.fast.task.automatic.kjdp.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.kjdp.dao.AutomaticKJDPSingleDao;
import com.brabelor.fast.task.automatic.kjdp.dao.AutomaticKJDPSingleSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoTaskStatusDetailVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPSingleService;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticParamForKJDPService;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.trigger.CompositeTrigger;
import com.brabelor.framework.task.trigger.TriggerBuilder;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ActHiProcinst;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeDetails;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Status codes are plain strings compared case-insensitively against the row's C_RESULT. Holiday
 * lists are cached only for the length of one calculateNextScheduleTime call.
 */
public class AutomaticKJDPSingleService extends ServiceBus<AutomaticKJDPSingleService> implements IAutomaticKJDPSingleService {
    /**
     * Result code that queryData and querySingleDataByStartType check before asking the DAO
     * whether all bound processes are in warning status.
     */
    private static final String COMPLETE_STATUS = "1000";
    private static final String UNSTART_STATUS = "2000";
    /**
     * Replaces COMPLETE_STATUS on a row when isSingleProcessAllWarnStatus returns true, so a
     * finished column is shown as a warning.
     */
    private static final String WARN_STATUS = "8000";
    private static final String STOP_RESTART_STATUS = "2001";

    /**
     * Same instance is also stored in the inherited dao field, so ServiceBus operations and the
     * typed calls in this class share one DAO.
     */
    private AutomaticKJDPSingleDao automaticKJDPSingleDao = null;

    public AutomaticKJDPSingleService() {
        // DAO runs on the pool held by the DbPoolFactory singleton and gets its own SQL builder
        // instance.
        automaticKJDPSingleDao = new AutomaticKJDPSingleDao(DbPoolFactory.getInstance().getPool(), new AutomaticKJDPSingleSqlBuilder());
        this.dao = automaticKJDPSingleDao;
    }

    /**
     * 查询看板数据
     */
    @Override
    public List<AutomaticKJDPSinglePojo> queryData(HashMap<String, Object> paraMap) {
        // Stays empty if the DAO query throws, because the catch below only logs and falls through
        // to the return.
        List<AutomaticKJDPSinglePojo> results = new ArrayList<AutomaticKJDPSinglePojo>();
        try {
            results = automaticKJDPSingleDao.query(paraMap);
            // String.valueOf turns a missing EXE_DATE into the text "null" rather than a null
            // reference, and that text is passed on to the status and node-count queries.
            String exeDate = String.valueOf(paraMap.get("EXE_DATE"));
            IAutomaticParamForKJDPService paramForKJDPService = YssServiceFactory.getInstance().createService(IAutomaticParamForKJDPService.class);
            IAutomaticProcessTaskService processTaskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);

            // Computed once for all rows; it is null when the holiday service cannot be obtained,
            // which is why the lookup below checks for null.
            HashMap<String, Date> nextScheduleTimeMap = calculateNextScheduleTime(paraMap);

            for (AutomaticKJDPSinglePojo pojo : results) {
                if (nextScheduleTimeMap != null && nextScheduleTimeMap.containsKey(pojo.getId())) {
                    // Example: a trigger time of 5 March 2024 at 18:30 becomes "20240305
                    // 18:30:00".
                    String nextScheduleTime = YssFun.formatDate(nextScheduleTimeMap.get(pojo.getId()), "yyyyMMdd HH:mm:ss");
                    pojo.setNextScheduleTime(nextScheduleTime);
                }

                if (COMPLETE_STATUS.equalsIgnoreCase(pojo.getC_RESULT())) {
                    // PARAM_SOURCE must be present: toString on a missing key throws, the outer
                    // catch logs it, and rows from this one onward keep whatever fields were
                    // already set.
                    List<String> processCodes = paramForKJDPService.queryProcessCodeByColumnId(pojo.getId(), paraMap.get("PARAM_SOURCE").toString());
                    boolean isallTaskWarnStatus = isSingleProcessAllWarnStatus(processCodes, exeDate);
                    if (isallTaskWarnStatus) {
                        pojo.setC_RESULT(WARN_STATUS);
                    }
                }

                int nodeTotal = 0;
                int nodeCompleted = 0;

                // Node counts are filled for every row whatever its status; a column with no bound
                // process codes reports 0 of 0.
                List<String> processCodes = paramForKJDPService.queryProcessCodeByColumnId(pojo.getId(), paraMap.get("PARAM_SOURCE").toString());
                if (processCodes.size() > 0) {
                    // Total task nodes across all the column's processes, with completed ones
                    // counted for the same execution date.
                    nodeTotal = processTaskService.queryTaskNodeStaticListByProcessCode(processCodes);
                    nodeCompleted = processTaskService.queryCompletedNodesByProcessCodes(processCodes, exeDate);
                }

                pojo.setNodeTotal(nodeTotal);
                pojo.setNodeCompleted(nodeCompleted);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        // The DAO's own list is returned, so the setters above have changed the returned objects
        // in place.
        return results;
    }

    @Override
    public List<AutomaticKJDPSinglePojo> querySingleDataByStartType(ArrayList<String> processCodeList, HashMap<String, Object> paraMap) {
        List<AutomaticKJDPSinglePojo> results = new ArrayList<AutomaticKJDPSinglePojo>();
        try {
            // Same enrichment as queryData, but the DAO narrows the rows to the given process
            // codes. paraMap still supplies PARAM_SOURCE and EXE_DATE.
            results = automaticKJDPSingleDao.querySingleDataByStartType(processCodeList, paraMap);
            // Cast assumes PARAM_SOURCE holds a String; a different type throws
            // ClassCastException, which is caught, logged, and yields an empty list.
            String funCode = (String) paraMap.get("PARAM_SOURCE");
            String exeDate = String.valueOf(paraMap.get("EXE_DATE"));
            IAutomaticParamForKJDPService paramForKJDPService = YssServiceFactory.getInstance().createService(IAutomaticParamForKJDPService.class);
            IAutomaticProcessTaskService processTaskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);

            HashMap<String, Date> nextScheduleTimeMap = calculateNextScheduleTime(paraMap);

            for (AutomaticKJDPSinglePojo pojo : results) {
                if (nextScheduleTimeMap != null && nextScheduleTimeMap.containsKey(pojo.getId())) {
                    String nextScheduleTime = YssFun.formatDate(nextScheduleTimeMap.get(pojo.getId()), "yyyyMMdd HH:mm:ss");
                    pojo.setNextScheduleTime(nextScheduleTime);
                }

                if (COMPLETE_STATUS.equalsIgnoreCase(pojo.getC_RESULT())) {
                    List<String> processCodes = paramForKJDPService.queryProcessCodeByColumnId(pojo.getId(), funCode);
                    boolean isallTaskWarnStatus = isSingleProcessAllWarnStatus(processCodes, exeDate);
                    if (isallTaskWarnStatus) {
                        pojo.setC_RESULT(WARN_STATUS);
                    }
                }

                int nodeTotal = 0;
                int nodeCompleted = 0;

                // Here PARAM_SOURCE is read again through toString, so it gives the same value as
                // funCode when that value is a String.
                List<String> processCodes = paramForKJDPService.queryProcessCodeByColumnId(pojo.getId(), paraMap.get("PARAM_SOURCE").toString());
                if (processCodes.size() > 0) {
                    nodeTotal = processTaskService.queryTaskNodeStaticListByProcessCode(processCodes);
                    nodeCompleted = processTaskService.queryCompletedNodesByProcessCodes(processCodes, exeDate);
                }

                pojo.setNodeTotal(nodeTotal);
                pojo.setNodeCompleted(nodeCompleted);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        return results;
    }

    @Override
    public HashMap<String, Date> calculateNextScheduleTime(HashMap<String, Object> paraMap) {
        HashMap<String, Date> results = new HashMap<>();

        IFastHolidayService hdayService = null;
        try {
            // Singleton lookup is tried twice: if the first attempt throws, the thread sleeps five
            // seconds and tries once more.
            hdayService = YssServiceFactory.getInstance().getSingletonService(IFastHolidayService.class);
        } catch (Exception e) {
            try {
                // Blocks the calling request thread for the full five seconds, so a missing
                // holiday service slows every dashboard query.
                Thread.sleep(5000);
            } catch (Exception e1) {
                // 等待被打断时直接重试
            }
            try {
                hdayService = YssServiceFactory.getInstance().getSingletonService(IFastHolidayService.class);
            } catch (Exception e2) {
                logger.error("未设置节假日，请先启动IHdayService服务" + e2.getMessage());
                // Returning null rather than an empty map lets callers tell "service unavailable"
                // apart from "nothing scheduled"; both callers null-check it.
                return null;
            }
        }

        // Keys are column ids, which later match AutomaticKJDPSinglePojo.getId(), and values are
        // the process codes bound to each column.
        HashMap<String, List<String>> allSingleBindProcess = automaticKJDPSingleDao.queryAllActiveSingleBindProcess(paraMap);
        // Holiday lists per holiday code, so each calendar is fetched once per call even when many
        // processes share it.
        HashMap<String, List<Date>> holidayMap = new HashMap<String, List<Date>>();
        for (Map.Entry<String, List<String>> entry : allSingleBindProcess.entrySet()) {
            for (String processCode : entry.getValue()) {
                // Process definition comes from the AUTOPRPCESS cache group keyed by process code,
                // not from the database.
                AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
                String scheduleRule = autoProcess.getC_SCHEDULE_RULE();
                List<TriggerDesc> triggerList = null;
                // A process with a schedule rule but no trigger descriptions gets one built from
                // the rule. Any other process uses its own trigger descriptions. If building from
                // the rule fails, triggerList stays null and the process is skipped below.
                if (!StringUtil.IsNullOrEmpty(scheduleRule)) {
                    if (autoProcess.getTriggerDesc() == null || autoProcess.getTriggerDesc().isEmpty()) {
                        TaskGroupPojo taskPojo = new TaskGroupPojo();
                        taskPojo.set(scheduleRule);
                        try {
                            triggerList = convertTrigger(taskPojo, autoProcess);
                        } catch (Exception e) {
                            logger.error("convertTrigger出错" + e.getMessage());
                        }
                    } else {
                        triggerList = autoProcess.getTriggerDesc();
                    }
                } else {
                    triggerList = autoProcess.getTriggerDesc();
                }

                if (triggerList != null) {
                    // A process with no holiday code falls back to the "CN" calendar.
                    if (StringUtil.IsNullOrEmpty(autoProcess.getHdaycode())) {
                        autoProcess.setHdaycode("CN");
                    }
                    if (autoProcess.getHdaycode() != null) {
                        if (!holidayMap.containsKey(autoProcess.getHdaycode())) {
                            // First process using a given code triggers the fetch; later processes
                            // with the same code reuse the stored list.
                            List<Date> holiday = hdayService.getHoidayByCode(autoProcess.getHdaycode());
                            holidayMap.put(autoProcess.getHdaycode(), holiday);
                        }
                    } else {
                        continue;
                    }

                    // Every trigger description of the process becomes one trigger sharing the
                    // same holiday list, and the composite combines them.
                    CompositeTrigger trigger = buildTrigger(triggerList, holidayMap.get(autoProcess.getHdaycode()));
                    // A null next time means the process has no upcoming fire time and leaves the
                    // result for this column untouched.
                    Date nextSchedulerTime = trigger.next();
                    if (nextSchedulerTime != null) {
                        // 没有计算过,直接保存下
                        if (!results.containsKey(entry.getKey())) {
                            results.put(entry.getKey(), nextSchedulerTime);
                        } else {
                            // Keeps the earliest time: with 10:00 stored and 09:30 found, the
                            // difference is positive, so 09:30 replaces it; 11:00 gives a negative
                            // difference and is ignored.
                            long diffTime = results.get(entry.getKey()).getTime() - nextSchedulerTime.getTime();
                            // 以最近的一次为准
                            if (diffTime > 0) {
                                results.put(entry.getKey(), nextSchedulerTime);
                            }
                        }
                    }
                }
            }
        }
        // Holiday lists are only needed during this call, so nothing is carried over to the next
        // one.
        holidayMap.clear();
        return results;
    }

    /**
     * Wraps the single description that ConvertTgr derives from the schedule rule in a list. The
     * process id goes in as task description, with IsRefBizEnd set to "Y". Conversion errors
     * propagate to calculateNextScheduleTime, which logs them and skips the process.
     */
    private List<TriggerDesc> convertTrigger(TaskGroupPojo taskPojo, AutoProcess autoProcess) throws Exception {
        List<TriggerDesc> list = new ArrayList<TriggerDesc>();
        ConvertTgr cvtTgr = new ConvertTgr();
        TriggerDesc triDesc = cvtTgr.Convert(taskPojo);
        triDesc.setTaskDesc(autoProcess.getId());
        triDesc.setIsRefBizEnd("Y");
        list.add(triDesc);
        return list;
    }

    /**
     * Creates one Trigger per description in list order, gives each the same holiday list, and
     * combines them into a CompositeTrigger. An empty description list yields a composite with no
     * triggers.
     */
    private CompositeTrigger buildTrigger(List<TriggerDesc> listTrig, List<Date> holidays) {
        List<Trigger> list = new ArrayList<Trigger>();
        Iterator<TriggerDesc> it = listTrig.iterator();
        while (it.hasNext()) {
            TriggerDesc desc = it.next();
            Trigger trigger = TriggerBuilder.createTrigger(desc);
            trigger.setHoliday(holidays);
            list.add(trigger);
        }
        return new CompositeTrigger(list);
    }

    @Override
    public boolean isSingleProcessAllWarnStatus(List<String> processCodes, String exeDate) {
        // Thin delegate; the DAO decides what counts as all processes being in warning for the
        // given execution date.
        return automaticKJDPSingleDao.isSingleProcessAllWarnStatus(processCodes, exeDate);
    }

    @Override
    public AutoTaskStatusDetailVo queryTaskStatusDetailByColumnIdDate(String colId, String exeDate, String funCode) {
        //结果pojo
        AutoTaskStatusDetailVo resPojo = new AutoTaskStatusDetailVo();
        try {

            List<TaskInstant> unStartNode = new ArrayList<>(); // 灰色   未开始结合: {工作流实例ID未生成 + 当前实例中未开始的实例}
            List<TaskInstant> startedNode = new ArrayList<>();  // 已经执行任务的节点
            List<TaskInstant> unStartProcNode = new ArrayList<>(); //工作流实例id是null的节点
            List<TaskInstant> startedProcExeedNode = new ArrayList<>();//工作流实例id生成且存在于act_hi_proc_inst中的已开始的节点
            List<TaskInstant> startedProcUnExeedNode = new ArrayList<>(); //工作流实例id生成且不在于act_hi_proc_inst中的未开始的节点

            TaskInstant taskInst = null;
            IAutomaticParamForKJDPService paramForKJDPService = YssServiceFactory.getInstance().createService(IAutomaticParamForKJDPService.class);
            IProcMonitorService procMonitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
            IAutomaticOperLogService operService = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            IProcDefService procDefService = YssServiceFactory.getInstance().createService(IProcDefService.class);
            IAutoTodoService todoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);

            //根据栏目id查单进程信息  【多个】
            List<String> processCodes = paramForKJDPService.queryProcessCodeByColumnId(colId, funCode);

            // Value may be null or empty when the process has no workflow instance for exeDate,
            // and that decides the unstarted branch below.
            HashMap<String, String> procInstIdMap = new HashMap<>(); // <processCode,procInstId>
            //工作流实例id查询

            IProcessInstanceService instService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
            for (String procCode : processCodes) {
                // Only the last instance per process and date is considered, so earlier reruns on
                // the same date do not affect the buckets.
                String instId = instService.querySingleLastProcInstIdByProcCodeAndExeDate(procCode, exeDate);
                procInstIdMap.put(procCode, instId);
            }
            for (Map.Entry<String, String> procInstIdMapEntry : procInstIdMap.entrySet()) {
                String procCode = procInstIdMapEntry.getKey();
                String instId = procInstIdMapEntry.getValue();
                //调度状态+nodeInfo信息
                AutoProcess processFromCacheByProcCode = AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(procCode);

                // A process missing from the cache contributes no nodes at all, although its entry
                // is still visited in the labelling pass further down.
                if (null != processFromCacheByProcCode) {
                    List<NodeInfo> nodeInfoListOld = processFromCacheByProcCode.getProcessInfo().getNodeInfoList();
                    List<NodeInfo> nodeInfoList = new ArrayList<>();
                    for (NodeInfo nodeInfo : nodeInfoListOld) {
                        // Nodes are cloned into a fresh list, so removing start events and
                        // gateways below changes only this copy and not the cached process.
                        nodeInfoList.add(nodeInfo.clone());
                    }
                    Iterator<NodeInfo> iterator = nodeInfoList.iterator();//迭代器遍历移除任务
                    while (iterator.hasNext()) {
                        NodeInfo next = iterator.next();
                        // Start events and exclusive, parallel and inclusive gateways are dropped;
                        // every remaining node, including end events, is treated as a task.
                        if ("StartEvent".equalsIgnoreCase(next.getC_NODE_TYPE()) || "ExclusiveGateway".equalsIgnoreCase(next.getC_NODE_TYPE()) || "ParallelGateway".equalsIgnoreCase(next.getC_NODE_TYPE()) || "InclusiveGateway".equalsIgnoreCase(next.getC_NODE_TYPE())) {
                            //开始节点,网关 不是任务节点
                            iterator.remove();
                        }
                    }
                    // Node codes are the task ids matched against the business keys of executed
                    // history rows.
                    List<String> taskIdList = new ArrayList<>();
                    HashMap<String, NodeInfo> taskIdNodeInfoMap = new HashMap<>();
                    for (NodeInfo nodeInfo : nodeInfoList) {
                        taskIdList.add(nodeInfo.getC_NODE_CODE());
                        taskIdNodeInfoMap.put(nodeInfo.getC_NODE_CODE(), nodeInfo);
                    }

                    if (StringUtil.IsNullOrEmpty(instId)) {//instId为空 所有任务节点都是未开始
                        for (NodeInfo nodeInfo : nodeInfoList) {
                            taskInst = new TaskInstant();
                            taskInst.setC_STATUS("unStart");
                            taskInst.setTaskName(nodeInfo.getC_NODE_NAME());
                            taskInst.setTaskId(nodeInfo.getC_NODE_CODE());
                            taskInst.setProcessCode(procCode);
                            unStartNode.add(taskInst);
                            // Same object goes into both lists, so marking it invalid later
                            // through unStartProcNode also changes the entry returned in
                            // grayNodes.
                            unStartProcNode.add(taskInst);
                        }
                    } else {
                        // History rows for the instance; a node counts as started when its code
                        // appears as a row's business key.
                        List<ActHiProcinst> alreadyExeeedNodes = procMonitorService.queryExeedTaksNodeByProcInstId(instId);
                        List<String> exeedNodeIds = new ArrayList<>();
                        HashMap<String, ActHiProcinst> taskIdExeeedNodesMap = new HashMap<>();
                        for (ActHiProcinst actHiProcinst : alreadyExeeedNodes) {
                            exeedNodeIds.add(actHiProcinst.getC_BUSINESS_KEY());
                            // If two history rows share a business key, the map keeps the later
                            // one, so the task instance id comes from that row.
                            taskIdExeeedNodesMap.put(actHiProcinst.getC_BUSINESS_KEY(), actHiProcinst);
                        }
                        for (String taskId : taskIdList) {
                            if (!exeedNodeIds.contains(taskId)) {
                                //未开始
                                taskInst = new TaskInstant();
                                taskInst.setC_STATUS("unStart");
                                taskInst.setTaskName(taskIdNodeInfoMap.get(taskId).getC_NODE_NAME());
                                taskInst.setTaskId(taskId);

                                taskInst.setProcessCode(procCode);
                                taskInst.setProcInstId(instId);
                                unStartNode.add(taskInst);
                                // Nodes of a live instance that have not run yet are collected
                                // here for the suspend and invalid labelling further down.
                                startedProcUnExeedNode.add(taskInst);
                            } else {
                                //已开始
                                taskInst = new TaskInstant();
                                taskInst.setC_STATUS("started");
                                taskInst.setTaskName(taskIdNodeInfoMap.get(taskId).getC_NODE_NAME());
                                taskInst.setTaskId(taskId);

                                taskInst.setProcessCode(procCode);
                                taskInst.setProcInstId(instId);
                                startedNode.add(taskInst);
                                if (taskIdExeeedNodesMap.containsKey(taskId)) {
                                    ActHiProcinst actHiProcinst = taskIdExeeedNodesMap.get(taskId);
                                    taskInst.setTaskInstId(actHiProcinst.getC_ID());
                                    if ("重启终止".equalsIgnoreCase(actHiProcinst.getC_DELETE_REASON()) || "手工停止".equalsIgnoreCase(actHiProcinst.getC_DELETE_REASON())) {
                                        taskInst.setExecuteUser("reStartOrStop");//作为实例是否重启终止/手工终止的标识,需要挂绿色的标签
                                    }
                                }
                                // Entry is shared with startedNode, so the status set by the
                                // result loop below is what the labelling pass reads.
                                startedProcExeedNode.add(taskInst);
                            }
                        }
                    }
                }
            }

            // Result lookup keys on the instance id and the task instance id taken from the
            // history row.
            for (TaskInstant startedTaskInst : startedNode) {
                //查询任务执行结果,包括正常执行结束,异常执行结束,还未生成结果
                AutoTaskExeResult taskExeResult = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(startedTaskInst.getProcInstId(), startedTaskInst.getTaskInstId());
                // Example: code "300000" or no result at all falls to the running branch; "000000"
                // gives success. A code outside the four known ones leaves the status "started",
                // which no bucket below picks up.
                if (null != taskExeResult && !"300000".equalsIgnoreCase(taskExeResult.getResultCode())) {
                    if ("000000".equalsIgnoreCase(taskExeResult.getResultCode())) {//成功
                        startedTaskInst.setC_STATUS("success");
                    } else if ("100000".equalsIgnoreCase(taskExeResult.getResultCode())) {
                        // Code "100000" is a failure, split by the skip flag into skipped failure
                        // and plain failure.
                        if ("SKIP_TASK".equalsIgnoreCase(taskExeResult.getSkipFlag())) {//异常跳过
                            startedTaskInst.setC_STATUS("fail_skip");
                        } else {
                            startedTaskInst.setC_STATUS("fail");//总体异常
                        }
                    } else if ("200000".equalsIgnoreCase(taskExeResult.getResultCode())) {

                        startedTaskInst.setC_STATUS("warning");
                    }
                } else {
                    // Node ids starting with "userTask" are still open approval steps, and they
                    // later land in the orange bucket instead of blue.
                    if (startedTaskInst.getTaskId().startsWith("userTask")) {
                        startedTaskInst.setC_STATUS("running-userTask");//未结束 特殊标识,查询下任务执行中实例对应的审批状态
                    } else {
                        startedTaskInst.setC_STATUS("running");//未结束
                    }
                }
            }

            // Second pass adds labels: a "(失效)", "(暂停)", "(申请跳过)" or "(已跳过)" prefix on the task
            // name plus an operLog marker for the front end.
            for (Map.Entry<String, String> procInstIdMapEntry : procInstIdMap.entrySet()) {
                String procCode = procInstIdMapEntry.getKey();
                String instId = procInstIdMapEntry.getValue();
                if (StringUtil.IsNullOrEmpty(instId)) {
                    //工作流实例未生成
                    List<NodeDetails> nodeDetailsList = procDefService.getProcessNodeDetailsByNodeKey(procCode, "IS_SET_INVALID");
                    for (NodeDetails nodeDetails : nodeDetailsList) {
                        if ("0".equalsIgnoreCase(nodeDetails.getC_NODE_VALUE())) {
                            //需要设置失效的节点
                            for (TaskInstant unStartProcTask : unStartProcNode) {
                                if (unStartProcTask.getProcessCode().equalsIgnoreCase(procCode) && unStartProcTask.getTaskId().equalsIgnoreCase(nodeDetails.getC_NODE_CODE())) {
                                    unStartProcTask.setOperLog("invalid");
                                    // Prefix guard keeps the name from being prefixed twice when
                                    // the same node is matched again.
                                    if (!unStartProcTask.getTaskName().startsWith("(失效)")) {
                                        unStartProcTask.setTaskName("(失效)" + unStartProcTask.getTaskName());
                                    }

                                }
                            }
                        }
                    }

                } else {
                    //工作流实例已经生成 挂上暂停/失效/跳过标识
                    for (TaskInstant startedProcUnExeedTask : startedProcUnExeedNode) {
                        // Operation log is looked up by instance id and node code; null means no
                        // operation was recorded and the node keeps its plain name.
                        OperLogBean operLog = operService.queryOperLogByInstIdAndTaskCode(startedProcUnExeedTask.getProcInstId(), startedProcUnExeedTask.getTaskId());
                        if (null != operLog) {
                            if (OperLogType.SUSPEND.toString().equalsIgnoreCase(operLog.getC_OPER())) {
                                startedProcUnExeedTask.setOperLog("suspend");
                                if (!startedProcUnExeedTask.getTaskName().startsWith("(暂停)")) {

                                    startedProcUnExeedTask.setTaskName("(暂停)" + startedProcUnExeedTask.getTaskName());
                                }

                            } else if (OperLogType.INVALID.toString().equalsIgnoreCase(operLog.getC_OPER())) {
                                startedProcUnExeedTask.setOperLog("invalid");
                                if (!startedProcUnExeedTask.getTaskName().startsWith("(失效)")) {

                                    startedProcUnExeedTask.setTaskName("(失效)" + startedProcUnExeedTask.getTaskName());
                                }
                            }
                        }
                    }

                    for (TaskInstant startedProcExeedTask : startedProcExeedNode) {
                        OperLogBean operLog = operService.queryOperLogByInstIdAndTaskCode(startedProcExeedTask.getProcInstId(), startedProcExeedTask.getTaskId());
                        // Statuses here were set by the result loop; "running-userTask", "warning"
                        // and "started" match none of these branches and get no label.
                        if ("running".equalsIgnoreCase(startedProcExeedTask.getC_STATUS())) {
                            if (null != operLog && OperLogType.SUSPEND.toString().equalsIgnoreCase(operLog.getC_OPER())) {
                                startedProcExeedTask.setOperLog("suspend");
                                if (!startedProcExeedTask.getTaskName().startsWith("(暂停)")) {

                                    startedProcExeedTask.setTaskName("(暂停)" + startedProcExeedTask.getTaskName());
                                }
                            } else {
                                //未暂停 需要查下 todo里面是否有申请跳过的标识
                                List<AutoTodo> todoList = todoService.queryTodoByTaskInstId(startedProcExeedTask.getTaskInstId());

                                for (AutoTodo autoTodo : todoList) {
                                    if ("ApproveSkip".equalsIgnoreCase(autoTodo.getC_HANDLER_RESULT()) && !"Z".equalsIgnoreCase(autoTodo.getC_STATE())) {
                                        startedProcExeedTask.setOperLog("applySikp");
                                        if (!startedProcExeedTask.getTaskName().startsWith("(申请跳过)")) {

                                            startedProcExeedTask.setTaskName("(申请跳过)" + startedProcExeedTask.getTaskName());
                                        }
                                    }
                                }
                            }
                        } else if ("fail".equalsIgnoreCase(startedProcExeedTask.getC_STATUS())) {
                            //执行失败了这时有申请跳过.
                            List<AutoTodo> todoList = todoService.queryTodoByTaskInstId(startedProcExeedTask.getTaskInstId());

                            for (AutoTodo autoTodo : todoList) {
                                if ("3".equalsIgnoreCase(autoTodo.getC_HANDLER_RESULT())) {
                                    startedProcExeedTask.setOperLog("applySikp");
                                    if (!startedProcExeedTask.getTaskName().startsWith("(申请跳过)")) {

                                        startedProcExeedTask.setTaskName("(申请跳过)" + startedProcExeedTask.getTaskName());
                                    }
                                }
                            }

                        } else if ("success".equalsIgnoreCase(startedProcExeedTask.getC_STATUS())) {
                            //任务成功执行
                            if (null != operLog) {
                                //只生成失效.就是成功跳过了
                                if (OperLogType.INVALID.toString().equalsIgnoreCase(operLog.getC_OPER())) {
                                    startedProcExeedTask.setOperLog("invalid");
                                    if (!startedProcExeedTask.getTaskName().startsWith("(失效)")) {

                                        startedProcExeedTask.setTaskName("(失效)" + startedProcExeedTask.getTaskName());
                                    }
                                }
                            }
                        } else if ("fail_skip".equalsIgnoreCase(startedProcExeedTask.getC_STATUS())) {
                            //任务执行异常 跳过了
                            startedProcExeedTask.setOperLog("approveSkip");
                            if (!startedProcExeedTask.getTaskName().startsWith("(已跳过)")) {

                                startedProcExeedTask.setTaskName("(已跳过)" + startedProcExeedTask.getTaskName());
                            }

                        }
                    }
                }
            }


            // Colour buckets for the front end: gray unstarted, blue running, orange warning or
            // open approval, red failed, green done.
            List<TaskInstant> unStartResList = new ArrayList<>();  //灰色
            List<TaskInstant> runingResList = new ArrayList<>();   // 蓝色
            List<TaskInstant> warningResList = new ArrayList<>(); //橙色
            List<TaskInstant> failResList = new ArrayList<>();  //  红色
            List<TaskInstant> successResList = new ArrayList<>();  //绿色

            // All unstarted nodes go to gray, including those labelled suspended or invalid.
            unStartResList.addAll(unStartNode);
            for (TaskInstant startedTaskInstant : startedNode) {
                if ("running".equalsIgnoreCase(startedTaskInstant.getC_STATUS())) {
                    // A running node whose history row was ended by restart or manual stop is
                    // treated as done and shown green.
                    if ("reStartOrStop".equalsIgnoreCase(startedTaskInstant.getExecuteUser())) {
                        //从act_hi_procinst中查询到的重启终止和手工停止任务需要置为绿色
                        successResList.add(startedTaskInstant);
                    } else {
                        runingResList.add(startedTaskInstant);
                    }
                } else if ("running-userTask".equalsIgnoreCase(startedTaskInstant.getC_STATUS()) || "warning".equalsIgnoreCase(startedTaskInstant.getC_STATUS())) {
                    warningResList.add(startedTaskInstant);
                } else if ("success".equalsIgnoreCase(startedTaskInstant.getC_STATUS()) || "fail_skip".equalsIgnoreCase(startedTaskInstant.getC_STATUS())) {
                    successResList.add(startedTaskInstant);
                } else if ("fail".equalsIgnoreCase(startedTaskInstant.getC_STATUS())) {
                    failResList.add(startedTaskInstant);
                }
            }
            // Keys are fixed strings that the consumer of statusTaskInstMap reads.
            resPojo.getStatusTaskInstMap().put("grayNodes", unStartResList);
            resPojo.getStatusTaskInstMap().put("blueNodes", runingResList);
            resPojo.getStatusTaskInstMap().put("orangeNodes", warningResList);
            resPojo.getStatusTaskInstMap().put("redNodes", failResList);
            resPojo.getStatusTaskInstMap().put("greenNodes", successResList);
        } catch (Exception e) {
            // Failure is logged with the method name, and the partly filled resPojo is still
            // returned instead of an error.
            logger.log("queryTaskStatusDetailByColumnIdDate出错", e);
        }
        return resPojo;
    }
}
