/*
 * Turns a data-import completion message into follow-up work on the automatic processes that wait
 * for the arrived clearing interfaces. execute finds the finished import instance and collects
 * candidate processes, both directly by interface and through the clearing schemas that contain
 * those interfaces. It then hands each process to a worker thread. There, executeOneProcess first
 * records newly arrived interfaces per task through insertReadyInterface, then completeTask either
 * starts a process instance or pushes running message-match task nodes forward. Single-instance
 * processes use one distributed lock per process code, and per-port processes use one lock per
 * process code and port, so that concurrent messages do not start duplicate instances.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.automatic.schedule.service.thread.DataimpTriggerExecTaskFactory;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.AutoSchemaResVo;
import com.brabelor.framework.api.task.pojo.automatic.AutoSchemaVo;
import com.brabelor.framework.api.task.service.IAutoSchemaService;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.framework.util.YSSThreadFactory;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据导入触发处理流程服务
 */
public class DataimpTriggerHandleService {
    private static final Logger LOGGER = LogManager
            .getLogger(DataimpTriggerHandleService.class);
    /**
     * Created on first use inside querySchemaSetByIntSet, so execute relies on that call running
     * before the schema details are read; while it is null the schema detail lookup in execute is
     * skipped.
     */
    private static IAutoSchemaService schemaService = null;
    /**
     * Used by execTask to list the task nodes that are currently running in a process instance.
     */
    private static IProcMonitorService monitorService = YssServiceFactory
            .getInstance().createService(IProcMonitorService.class);
    /**
     * Supplies, per process code, the dimension map whose "1" entry holds the ports that
     * handleMutiProcess fans out over.
     */
    private static IAutomaticProcessDimensionService automaticProcessDimensionService = YssServiceFactory
            .getInstance().createService(
                    IAutomaticProcessDimensionService.class);
    /**
     * Non-blocking distributed lock shared by execOnePort and handleSingleProcess to serialize
     * instance start-up across nodes.
     */
    private static DistributedLockService lock = YssServiceFactory
            .getInstance().createService(DistributedLockService.class);

    /**
     * Reads and writes the matched-interface records that insertReadyInterface keeps per process,
     * task, date and type "C".
     */
    private static IAutomaticMatchInterfaceService autoMatchInterfaceService = YssServiceFactory
            .getInstance().createService(IAutomaticMatchInterfaceService.class);

    /**
     * Used only to load the import instance named in the incoming message.
     */
    private static IProcessInstanceService instanceService = YssServiceFactory
            .getInstance().createService(IProcessInstanceService.class);

    private static IAutomaticProcessService processService = YssServiceFactory
            .getInstance().createService(IAutomaticProcessService.class);

    /**
     * Used for the per-date instance queries, with or without a port, that decide whether to start
     * or continue a process.
     */
    private static IProcessInstanceService processInstanceService = YssServiceFactory
            .getInstance().createService(IProcessInstanceService.class);
    /**
     * Entry point for one import message; every exception is caught and logged here, so a bad
     * message never propagates to the caller.
     */
    public static void execute(DataimpTriggerMessage resultMsg) {
        try {
            LOGGER.log("触发业务流程开始。调度器ID：{}，参数：{}",
                    TaskHolder.SCHEDULED_ID, resultMsg);
            // The keys of getPortInterfaces() are the arrived interface codes that drive every
            // later lookup, so an empty map ends processing at once.
            if (resultMsg == null || resultMsg.getPortInterfaces() == null
                    || resultMsg.getPortInterfaces().isEmpty()) {
                LOGGER.log("导入消息数据缺失，不再进行后续处理");
                return;
            }
            // Only the first value of the ProcessInstanceId parameter is used to locate the import
            // instance.
            ProcessInstance dataimpInstance = instanceService
                    .queryDataByProcInstId(resultMsg.getParams()
                            .get(ParamConstants.ProcessInstanceId.toString())
                            .get(0));
            if (dataimpInstance == null) {
                LOGGER.log("触发业务流程完成，没有找到数据导入流程实例。调度器ID：{}，参数：{}",
                        TaskHolder.SCHEDULED_ID, resultMsg);
                return;
            }

            // The import process's configured day offset filters which triggered processes
            // qualify; it stays 0 when that process is not in the cache.
            int dayOffset = 0;
            AutoProcess dataImpProcess = (AutoProcess) CacheManager.getInstance()
                    .getCache(CacheGroup.AUTOPRPCESS)
                    .getCacheByKey(dataimpInstance.getC_PROCESS_CODE());
            if (dataImpProcess != null) {
                dayOffset = dataImpProcess.getDaysOffset();
            }
            // This key set is also captured by the worker runnables below for logging, so it must
            // not be reassigned.
            Set<String> intSet = resultMsg.getPortInterfaces().keySet();
            // First candidate list: processes bound directly to the arrived interfaces.
            List<AutoProcess> lstAutoProcess = processService
                    .queryDataimpTriggerProcess(dayOffset, intSet);
            // -- 根据接口列表 查询相应的方案
            Set<String> schemaCodeSet = querySchemaSetByIntSet(intSet);
            // -- 根据方案列表 再去查对应的流程
            List<AutoProcess> schemaProcList = null;
            // Stays null unless schema-linked processes exist and the schema service call
            // succeeds, in which case planMap is built from null.
            List<AutoSchemaVo> schemaList = null;
            if (schemaCodeSet != null && !schemaCodeSet.isEmpty()) {
                schemaProcList = processService
                        .queryDataimpTriggerProcess(dayOffset, schemaCodeSet);
            }
            // Merges the schema-linked processes into the direct list, keeping the first
            // occurrence of each process code compared case-insensitively; e.g. direct [P1] plus
            // schema [p1, P2] gives [P1, P2].
            if (schemaProcList != null && !schemaProcList.isEmpty()) {
                if (lstAutoProcess == null || lstAutoProcess.isEmpty()) {
                    lstAutoProcess = schemaProcList;
                } else {
                    boolean addFlag = true;
                    for (AutoProcess pInfo : schemaProcList) {
                        // -- 判断 之前列表中是否存在相同流程
                        String procCode = pInfo.getProcessCode();
                        addFlag = true;
                        for (AutoProcess pInfo2 : lstAutoProcess) {
                            if (pInfo2.getProcessCode()
                                    .equalsIgnoreCase(procCode)) {
                                addFlag = false;
                                break;
                            }
                        }
                        if (addFlag) {
                            lstAutoProcess.add(pInfo);
                        }
                    }
                }

                // Schema detail lookup failures are only logged, so processing continues with an
                // unresolved plan map and plan-type tasks then match no interfaces.
                try {
                    if (schemaService != null) {
                        schemaList = schemaService
                                .querySchemaDetailBySchemaCodeList(
                                        new ArrayList<String>(schemaCodeSet));
                    }
                } catch (Exception e) {
                    LOGGER.log("根据方案{}取方案接口列表出错", schemaCodeSet);
                    LOGGER.log(e.getMessage(), e);
                }
            }
            // Maps each schema code to its interface codes; insertReadyInterface uses it to expand
            // plan-type task parameters into interface codes.
            HashMap<String, List<String>> planMap = AutomaticHepler
                    .changeAutoSchemaVoToMap(schemaList);
            // The non-empty check here also guarantees the pool size computed below is at least 1.
            if (lstAutoProcess == null || lstAutoProcess.isEmpty()) {
                LOGGER.log("根据触发流程【" + dataimpInstance.getC_PROCESS_CODE()
                        + "】及清算接口{}未查询到符合要求的流程数据", intSet);
                return;
            }

            // A single map instance is shared by all worker threads, and the shown code only reads
            // from it.
            final HashMap<String, List<String>> planMap2 = planMap;

            // Threads are capped at twice the CPU count; e.g. 3 processes on 8 cores give 3
            // threads, 40 processes give 16.
            int poolSize = Math.min(lstAutoProcess.size(),
                    Runtime.getRuntime().availableProcessors() * 2);
            // A fresh pool is created for each message, so processes from different messages are
            // not queued behind one another in one shared pool.
            final ExecutorService executor = Executors.newFixedThreadPool(
                    poolSize, new YSSThreadFactory("AUTOMATIC_CLEAR_PROCESS_HANDLE"));
            // shutdown only stops new submissions, so queued processes still run, but execute
            // returns and logs its end before they finish.
            try {
                for (int i = 0; i < lstAutoProcess.size(); i++) {
                    final AutoProcess tempAutoProcess = lstAutoProcess.get(i);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            LOGGER.log(
                                    "数据导入消息处理开始。流程代码{},清算接口{}",
                                    tempAutoProcess.getProcessCode(),
                                    intSet);
                            executeOneProcess(tempAutoProcess, resultMsg,planMap2);
                            LOGGER.log(
                                    "数据导入消息处理结束。流程代码{},清算接口{}",
                                    tempAutoProcess.getProcessCode(),
                                    intSet);
                        }
                    });
                }
            } finally {
                executor.shutdown();
            }
            LOGGER.log("触发业务流程结束。调度器ID：{}，参数：{}",
                    TaskHolder.SCHEDULED_ID, resultMsg);
        } catch (Exception e) {
            LOGGER.log("触发业务流程失败。异常描述：{}，参数：{}", e.getMessage(), resultMsg);
            LOGGER.log(e.getMessage(), e);
        }
    }

    /**
     * Resolves the arrived interfaces to the distinct schema codes that contain them, or returns
     * null when the lookup fails or finds nothing.
     */
    private static Set<String> querySchemaSetByIntSet(Set<String> intSet) {
        Set<String> returnSet = null;
        List<String> intList = new ArrayList<String>(intSet);
        List<AutoSchemaResVo> list = null;
        try {
            // Creates the service lazily with the custom name "ClearPlanTask"; the unsynchronized
            // check is reached only from execute's calling thread.
            if (schemaService == null) {
                schemaService = YssServiceFactory.getInstance()
                        .createServiceByCustom(IAutoSchemaService.class,
                                "ClearPlanTask");
            }
            list = schemaService.querySchemaCodeByIntList(intList);
        } catch (Exception e) {
            LOGGER.error("根据清算任务名取清算方案出错" + e.getMessage(), e);
            return returnSet;
        }

        if (list == null || list.isEmpty()) {
            LOGGER.log("根据清算接口{}未找到配置的方案码", intSet);
            return returnSet;
        }
        // Flattens the schema lists of all results, dropping repeats; e.g. results [A, B] and [B,
        // C] yield {A, B, C}.
        List<String> codeList = new ArrayList<String>();
        for (AutoSchemaResVo info : list) {
            for (String schemaCode : info.getSchemaList()) {
                if (!codeList.contains(schemaCode)) {
                    codeList.add(schemaCode);
                }
            }
        }
        LOGGER.log("根据清算接口{}查到的清算方案码为{}", intSet, codeList);

        return new HashSet<String>(codeList);
    }

    /**
     * 执行一条流程
     *
     * @param autoProcess
     *            流程对象
     * @param resultMsg
     */
    private static void executeOneProcess(AutoProcess autoProcess,
                                          DataimpTriggerMessage resultMsg,
                                          HashMap<String,List<String>> planMap) {
        try {
            // The dimension map is loaded once and then shared by both steps below.
            HashMap<String, List<String>> dataMap = automaticProcessDimensionService
                    .queryProcessDimensionListByProcessCode(
                            autoProcess.getProcessCode());
            // -- 记录本流程中尚未匹配过的已到达清算接口
            insertReadyInterface(autoProcess, resultMsg,dataMap,planMap);
            LOGGER.log("流程的实例对象。调度器ID：{}，autoProcess：{}",
                    TaskHolder.SCHEDULED_ID, autoProcess);
            completeTask(autoProcess, resultMsg,dataMap);
        } catch (Exception e) {
            LOGGER.log("执行流程任务失败。异常描述：{}，参数：resultMsg= {}，autoProcess={}",
                    e.getMessage(), resultMsg, autoProcess);
            LOGGER.log(e.getMessage(), e);
        }
    }

    /**
     * Removes duplicates from the imported ports by turning them into a set, then delegates to the
     * set overload.
     */
    private static List<String> checkPorts(List<String> impPorts,
                                           List<String> configPorts) {
        HashSet<String> portSet = new HashSet<String>(impPorts);
        return checkPorts(portSet, configPorts);
    }

    /**
     * Returns the imported ports that also appear in the configured list, in set iteration order;
     * e.g. {P1, P2} against [P2, P3] gives [P2]. A null or empty side gives an empty list.
     */
    private static List<String> checkPorts(Set<String> impPorts,
                                           List<String> configPorts) {
        List<String> checkPorts = new ArrayList<String>();
        if (impPorts == null || impPorts.size() == 0 || configPorts == null
                || configPorts.size() == 0) {
            return checkPorts;
        }
        for (String port : impPorts) {
            if (configPorts.contains(port)) {
                checkPorts.add(port);
            }
        }
        return checkPorts;
    }

    /**
     * Groups matched-interface records into interface code to distinct port list; e.g. (I1, P1),
     * (I1, P1), (I1, P2) gives I1 to [P1, P2]. Null or empty input gives an empty map.
     */
    private static HashMap<String, List<String>> getExistsInterfacePortsMap(
            List<AutoMatchInterface> list) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        if (list == null || list.size() == 0)
            return map;
        for (AutoMatchInterface info : list) {
            if (!map.containsKey(info.getC_INTERFACE())) {
                List<String> portsList = new ArrayList<>();
                portsList.add(info.getC_PORT());
                map.put(info.getC_INTERFACE(), portsList);
            } else {
                if (!map.get(info.getC_INTERFACE())
                        .contains(info.getC_PORT())) {
                    map.get(info.getC_INTERFACE()).add(info.getC_PORT());
                }
            }
        }
        return map;
    }

    /**
     * 如果此条配置存在已经匹配好的接口情况， 则不执行、如果没有则插入已匹配表
     *
     * @param autoProcess
     * @param resultMsg
     */
    private static void insertReadyInterface(AutoProcess autoProcess,
                                             DataimpTriggerMessage resultMsg,
                                             HashMap<String, List<String>> dataMap,
                                             HashMap<String, List<String>> planMap) {
        // These keys have the form "group;interface" or just "interface"; see the split below.
        Set<String> intSet = resultMsg
                .getPortInterfaces().keySet();

        List<AutoMatchInterface> autoMatchInterfaceList = new ArrayList<AutoMatchInterface>();

        LOGGER.log("开始处理清算接口归属流程{}任务及清算接口达到状态:{}",
                autoProcess.getProcessCode(),intSet);
        try {
            // Reads the full process definition from the cache, because the process passed in may
            // not carry its task list; a cache miss throws here and is rethrown below.
            AutoProcess objAutoProcessFull = (AutoProcess) CacheManager
                    .getInstance().getCache(CacheGroup.AUTOPRPCESS)
                    .getCacheByKey(autoProcess.getProcessCode());
            for (AutoProcessTask autoProcessTask : objAutoProcessFull
                    .getProcessTaskList()) {
                // Only tasks whose item is of type "C" and names an interface code take part in
                // interface matching.
                if (autoProcessTask.getTaskItem() == null
                        || !"C".equals(autoProcessTask.getTaskItem()
                        .getTaskType())
                        || StringUtil.IsNullOrEmpty(autoProcessTask
                        .getTaskItem().getInterfaceCode())) {
                    continue;
                }
                List<AutoTaskConfigParam> paramList = autoProcessTask
                        .getParamList();
                if (paramList == null) {
                    continue;
                }
                List<String> clearIntList = new ArrayList<>();
                // The task's interface code names the parameter to read, compared
                // case-insensitively; each parameter with that code contributes its value as one
                // configured interface, or as a plan code for plan-type tasks.
                for (AutoTaskConfigParam paramInfo : paramList) {
                    if (autoProcessTask.getTaskItem().getInterfaceCode()
                            .equalsIgnoreCase(paramInfo.getParamCode())) {
                        clearIntList.add(paramInfo.getParamValue());
                    }
                }
                if(paramList.size() == 0) continue;
                Set<String> planIntSet = new HashSet<>();
                // For plan-type tasks the collected values are schema codes, so they are replaced
                // with the union of those schemas' interfaces from planMap; e.g. [S1] with S1 to
                // [I1, I2] becomes [I1, I2]. Unknown codes contribute nothing, which leaves the
                // list empty and matches no interface.
                if("com.brabelor.fast.task.plantype".equals(autoProcessTask.getTaskItem().getProductCode()) && "C".equals(autoProcessTask.getTaskItem().getTaskType())){
                    for(String planCode:clearIntList){
                        if(planMap != null && !planMap.isEmpty() && planMap.containsKey(planCode)){
                            planIntSet.addAll(new HashSet<>(planMap.get(planCode)));
                        }
                    }
                    clearIntList.clear();
                    if(!planIntSet.isEmpty()){
                        clearIntList = new ArrayList<>(planIntSet);
                    }
                }
                // Loads the records already matched for this process, task and message date, using
                // the first Date parameter value, so that repeated messages do not insert
                // duplicates.
                List<AutoMatchInterface> existsList = autoMatchInterfaceService
                        .queryInterface(autoProcess.getProcessCode(),
                                autoProcessTask.getTaskId(),
                                resultMsg.getParams().get(
                                        ParamConstants.Date.toString()).get(0),
                                "C");

                // The split picks the parts; e.g. "G1;I1" gives group G1 and interface I1, and
                // "I1" gives I1 for both.
                for (String intfaceCode : intSet) {
                    String interfaceNames[] = intfaceCode.split(";");
                    String c_interface = null;
                    String c_interface_group = null;
                    if(interfaceNames.length == 1){
                        c_interface = interfaceNames[0];
                        c_interface_group = interfaceNames[0];
                    }else{
                        c_interface = interfaceNames[1];
                        c_interface_group = interfaceNames[0];
                    }

                    // This membership test is case-sensitive, unlike the comparison against
                    // existing records below.
                    if(!clearIntList.contains(c_interface)){
                        continue;
                    }

                    // An existing record matches only if both interface and group agree, ignoring
                    // case. Removing it means it cannot also match another arrived key with the
                    // same pair.
                    boolean isExist = false;
                    if (existsList != null && !existsList.isEmpty()) {
                        for (int j = 0; j < existsList.size(); j++) {
                            AutoMatchInterface existsInfo = existsList.get(j);
                            // 判断已完成导入的列表是否存在当前接口
                            if (c_interface
                                    .equalsIgnoreCase(existsInfo
                                            .getC_INTERFACE())
                                    && c_interface_group
                                    .equalsIgnoreCase(existsInfo
                                            .getC_INTERFACE_GROUP())) {
                                // 存在则从待处理列表中移除当前接口点
                                existsList.remove(j);
                                isExist = true;
                                break;
                            }
                        }
                    }

                    if (isExist) {
                        LOGGER.log(
                                "流程{},流程版本{},任务:{}-{},接口{},日期{}之前已经匹配成功,不再处理",
                                autoProcess.getC_PROCESS_CODE_NOVERSION(),
                                autoProcess.getProcessCode(),
                                autoProcessTask.getTaskName(),
                                autoProcessTask.getTaskId(),
                                resultMsg
                                        .getParams()
                                        .get(ParamConstants.Date.toString())
                                        .get(0));
                        continue;
                    }

                    // The date field comes from the message's first Date value parsed as
                    // yyyy-MM-dd, while the business-data field takes the current time.
                    AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
                    objAutoMatchInterface.setC_INTERFACE(c_interface);
                    objAutoMatchInterface.setC_INTERFACE_GROUP(c_interface_group);
                    objAutoMatchInterface.setC_PROCESS_CODE(autoProcess
                            .getProcessCode());
                    objAutoMatchInterface
                            .setC_INTERFACE_GROUP(interfaceNames[0]);
                    objAutoMatchInterface.setC_TASK_ID(autoProcessTask
                            .getTaskId());
                    objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                    objAutoMatchInterface.setC_TYPE("C");
                    objAutoMatchInterface
                            .setD_DATE(DateUtil.stringtoDate(
                                    resultMsg
                                            .getParams()
                                            .get(
                                                    ParamConstants.Date
                                                            .toString()).get(0),
                                    "yyyy-MM-dd"));
                    objAutoMatchInterface.setD_BIZ_DATA(new Date());
                    autoMatchInterfaceList.add(objAutoMatchInterface);
                }

            }
            // The insert happens only after every task has been scanned, so a failure earlier in
            // the loop inserts nothing for this process.
            if (autoMatchInterfaceList.size() > 0) {
                autoMatchInterfaceService.insertList(autoMatchInterfaceList);
            }
            LOGGER.log("结束处理清算接口归属流程{}任务及清算接口达到状态:{}",
                    autoProcess.getProcessCode(),intSet);
            return;
        } catch (Exception e) {
            LOGGER.log("插入已经匹配好的接口失败。 参数：resultMsg= {}，autoProcess={}",
                    resultMsg, autoProcess);
            LOGGER.log(e.getMessage(), e);
            // The wrap lets executeOneProcess see the failure and skip completeTask.
            throw new YssRuntimeException(e);
        }
    }

    /**
     * 完成指定任务
     *
     * @param autoProcess
     * @param resultMsg
     */
    private static void completeTask(AutoProcess autoProcess,
                                     DataimpTriggerMessage resultMsg, HashMap<String, List<String>> dataMap) {
        try {
            if ("0".equalsIgnoreCase(autoProcess.getDataType())) {
                handleSingleProcess(autoProcess, resultMsg);
            } else {
                handleMutiProcess(autoProcess, resultMsg, dataMap);
            }
            // 根据流程类型
        } catch (Exception e) {
            LOGGER.log("完成任务失败。 参数：resultMsg= {}，autoProcess={}", resultMsg,
                    autoProcess);
            LOGGER.log(e.getMessage(), e);
        }
    }

    /**
     * Processes each port listed under dimension key "1" on its own thread; with no ports nothing
     * is done, because a pool of zero threads cannot be created.
     */
    private static void handleMutiProcess(final AutoProcess autoProcess,
                                          final DataimpTriggerMessage resultMsg,
                                          HashMap<String, List<String>> dataMap) throws Exception{
        List<String> ports = null;
        if(dataMap != null) {
            ports = dataMap.get("1");
        }
        if(ports == null){
            ports = new ArrayList<>();
        }
        // 无组合时不创建线程池（线程数不能为0）
        if(ports.isEmpty()){
            return;
        }
        // Uses the same sizing as execute; e.g. 5 ports on 4 cores give 5 threads, and 20 ports
        // give 8 threads.
        int poolSize = Math.min(ports.size(), Runtime.getRuntime().availableProcessors() * 2);
        final ExecutorService executor = Executors.newFixedThreadPool(
                poolSize, new YSSThreadFactory("AUTOMATIC_CLEAR_PROCESS_PORT_HANDLE"));
        try {
            // The shuffle spreads the order in which ports are started. Because the seed is the
            // port count, a list of the same size and order is always shuffled the same way.
            Random rand = new Random(ports.size());
            Collections.shuffle(ports, rand);
            for (int j = 0; j < ports.size(); j++) {
                final String port = ports.get(j);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LOGGER.log(
                                "收到数据导入消息，开始处理组合任务。流程={}，消息={}，组合={}",
                                autoProcess, resultMsg,
                                port);
                        execOnePort(autoProcess, resultMsg, port);
                        LOGGER.log(
                                "收到数据导入消息，结束处理组合任务。流程={}，消息={}，组合={}",
                                autoProcess, resultMsg,
                                port);
                    }
                });
            }
        } finally {
            // shutdown does not wait, so this method returns while the port jobs are still
            // running.
            executor.shutdown();
        }
    }

    /**
     * 执行一个组合的流程。
     * 1、判断是否可以启动流程，如可以则启动。2、如不可以，则完成任务
     * @param autoProcess
     * @param resultMsg
     * @param port
     */
    public static void execOnePort(final AutoProcess autoProcess,
                                   final DataimpTriggerMessage resultMsg,
                                   final String port) {
        boolean isLock = false;
        try {
            List<ProcessInstance> allProcessInstances = null;
            List<ProcessInstance> runningProcessInstances = null;
            List<ProcessInstance> completeProcessInstances = null;
            allProcessInstances = processInstanceService
                    .queryProcessByDateAndProcessCodeAndPort(
                            autoProcess.getProcessCode(),
                            resultMsg.getParams()
                                    .get(ParamConstants.Date.toString()).get(0),
                            port);
            //取一条已存在或正在运行的
            runningProcessInstances = new ArrayList<>();
            completeProcessInstances = new ArrayList<>();
            // chooseProcessInstances sorts the queried instances into running and completed lists,
            // which completeOneTask then inspects by bound port.
            RobotTriggerFileScanService.chooseProcessInstances(allProcessInstances, runningProcessInstances, completeProcessInstances);
            boolean isHandle = completeOneTask(port, resultMsg,
                    runningProcessInstances, completeProcessInstances,autoProcess);
            if (isHandle) {
                return;
            }
            // The lock is non-blocking, keyed by process code and port; a node that loses the race
            // simply returns, leaving start-up to the holder.
            isLock = lock.lockAndNoBlock(AppLock.FAST, "AUTO_PROC_INST/"+autoProcess.getProcessCode()+"/"+port);
            if(!isLock){
                LOGGER.log("流程【"+autoProcess.getProcessCode()+"】组合【"+port+"】正在启动流程实例，不再进行后续处理");
                return;
            }
            // Re-queries under the lock because another node may have started an instance between
            // the first check and acquiring the lock.
            allProcessInstances = processInstanceService
                    .queryProcessByDateAndProcessCodeAndPort(
                            autoProcess.getProcessCode(),
                            resultMsg.getParams()
                                    .get(ParamConstants.Date.toString()).get(0),
                            port);
            //取一条已存在或正在运行的
            runningProcessInstances = new ArrayList<>();
            completeProcessInstances = new ArrayList<>();
            RobotTriggerFileScanService.chooseProcessInstances(allProcessInstances, runningProcessInstances, completeProcessInstances);
            if (runningProcessInstances.size() <= 0
                    && completeProcessInstances.size() <= 0) {
                // New instance parameters: the process code, exec type "msg", all
                // TaskSchedulerDate values as the Date, and the port as Datas.
                final HashMap<String, List<String>> params = new HashMap<>();
                params.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {
                    {
                        add(autoProcess.getProcessCode());
                    }
                });
                params.put(ParamConstants.Exec_Type.name(), new ArrayList<String>() {
                    {
                        add("msg");
                    }
                });
                params.put(ParamConstants.Date.name(), new ArrayList<String>() {
                    {
                        addAll(resultMsg.getParams().get(ParamConstants.TaskSchedulerDate.name()));
                    }
                });
                params.put(ParamConstants.Datas.name(), new ArrayList<String>() {
                    {
                        add(port);
                    }
                });
                startProcess(params);
            }
        } catch (Exception e) {
            LOGGER.log(
                    "处理组合流程出错。参数{}，{}，{}",
                    autoProcess, resultMsg,
                    port);
            LOGGER.log("处理组合流程出错。", e);
        } finally {
            try {
                if (isLock) {
                    lock.release(AppLock.FAST, "AUTO_PROC_INST/"+autoProcess.getProcessCode()+"/"+port);
                }
            } catch (Exception ex) {
                LOGGER.log("释放锁出错。【" + "AUTO_PROC_INST/"+autoProcess.getProcessCode()+"/"+port + "】 " );
            }
        }
    }

    /**
     *
     * @param autoProcess
     * @param resultMsg
     * @throws Exception
     */
    private static void handleSingleProcess(AutoProcess autoProcess,
                                            DataimpTriggerMessage resultMsg) throws Exception{
            List<ProcessInstance> runningProcessInstances = null;
            List<ProcessInstance> completeProcessInstances = null;
            List<ProcessInstance> allProcessInstances = null;
            boolean isLock = false;
            try {
                isLock = lock.lockAndNoBlock(AppLock.FAST, "ZKLOCK_DIR_PROC_INST_SINGLE/"+autoProcess.getProcessCode());
                if(!isLock){
                    LOGGER.log("流程【"+autoProcess.getProcessCode()+"】 正在启动流程实例，不再进行后续处理");
                    return;
                }
                allProcessInstances = processInstanceService
                        .queryProcessByDateAndProcessCode(
                                autoProcess.getProcessCode(),
                                resultMsg.getParams()
                                        .get(ParamConstants.Date.toString()).get(0));
                //取一条已存在或正在运行的
                runningProcessInstances = new ArrayList<>();
                completeProcessInstances = new ArrayList<>();
                RobotTriggerFileScanService.chooseProcessInstances(allProcessInstances, runningProcessInstances, completeProcessInstances);
                // Running instances take precedence over starting a new one; the completed list is
                // passed along as well, and completeSingleTask checks it first.
                if (runningProcessInstances.size() > 0) {
                    // 完成其中一个符合条件的任务节点
                    completeSingleTask(resultMsg,
                            runningProcessInstances, completeProcessInstances,autoProcess);
                } else if(completeProcessInstances.size() == 0){
                    // Start parameters for the single instance carry a fresh random batch id and a
                    // batch count of 1, in addition to the process code, exec type and date.
                    final HashMap<String, List<String>> params = new HashMap<>();
                    params.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {
                        {
                            add(autoProcess.getProcessCode());
                        }
                    });
                    params.put(ParamConstants.Exec_Type.name(), new ArrayList<String>() {
                        {
                            add("msg");
                        }
                    });
                    params.put(ParamConstants.Date.name(), new ArrayList<String>() {
                        {
                            addAll(resultMsg.getParams().get(ParamConstants.TaskSchedulerDate.name()));
                        }
                    });
                    params.put(ParamConstants.C_BATCH_ID.name(), new ArrayList<String>() {
                        {
                            add(UUID.randomUUID().toString());
                        }
                    });
                    params.put(ParamConstants.N_BATCH_COUNT.name(), new ArrayList<String>() {
                        {
                            add("1");
                        }
                    });
                    startProcess(params);
                }
            }finally {
                try {
                    if(isLock){
                        lock.release(AppLock.FAST, "ZKLOCK_DIR_PROC_INST_SINGLE/"+autoProcess.getProcessCode());
                    }
                }catch (Exception ex) {
                    LOGGER.log("释放锁出错。【" + "ZKLOCK_DIR_PROC_INST_SINGLE/"+autoProcess.getProcessCode() + "】 " );
                }
            }

    }

    /**
     * 完成指定任务
     *
     * @param port
     *            组合
     * @param resultMsg
     * @param runningProcessInstances
     *            正在运行中流程实例列表
     * @return true 已处理 false 未处理
     */
    private static boolean completeOneTask(
            String port,
            DataimpTriggerMessage resultMsg,
            List<ProcessInstance> runningProcessInstances,
            List<ProcessInstance> completeProcessInstances,AutoProcess autoProcess) {
        try {
            ProcessInstance processInstance = null;
            // -- 查找是否存在当前组合的已结束流程,如果存在则不再执行 (优先处理结束状态 )
            boolean isFound = false;
            for (int i = 0; i < completeProcessInstances.size(); i++) {
                processInstance = completeProcessInstances.get(i);
                if (port.equalsIgnoreCase(processInstance.getC_BIND_DATA())) {
                    // Removes the matched instance from the caller's list as well, since the list
                    // is shared.
                    completeProcessInstances.remove(i);
                    isFound = true;
                    break;
                }
            }

            if (isFound) {
                sendMessage(processInstance,autoProcess);
                return true;
            }

            for (int i = 0; i < runningProcessInstances.size(); i++) {
                processInstance = runningProcessInstances.get(i);
                // 流程的组合和带处理的组合不相同，则继续下一个
                if (!port.equalsIgnoreCase(processInstance.getC_BIND_DATA())) {
                    continue;
                }

                // Only instances started by message get their tasks pushed, but the method still
                // returns true for a port match, so no new instance is started for an instance
                // with another exec type.
                if ("msg".equals(processInstance.getC_EXEC_TYPE())) { // 消息匹配类型
                    final HashMap<String, List<String>> params = new HashMap<>();
                    // The message parameters are copied and Exec_Type is overridden with "msg"
                    // before being passed to the task nodes.
                    params.putAll(resultMsg.getParams());
                    params.put(ParamConstants.Exec_Type.toString(),
                            new ArrayList<String>() {
                                {
                                    add("msg");
                                }
                            });

                    // 获取流程运行中的指定日期的所有的任务实例
                    execTask(resultMsg, processInstance, params);
                }

                return true;
            }

            return false;
        } catch (Exception e) {
            LOGGER.log("完成指定任务失败。 参数：port= {}，resultMsg={}", port, resultMsg);
            LOGGER.log(e.getMessage(), e);
        }
        return false;
    }

    /**
     * Only logs that the process for the bound port has already finished and will not be processed
     * again.
     */
    private static void sendMessage(ProcessInstance processInstance,AutoProcess autoProcess){
        Context appContext = YssContextFactory.getInstance().getAppContext(
                TaskActivator.class);
        ((ApplicationWrapper) appContext
                .getLocalAppInfo()).getNativeApplication();
        new SysFun();
        String dataId = "";
        String messsage = processInstance.getC_BIND_DATA()+"组合"+","+
                autoProcess.getProcessCode()+"流程已完成，不再处理！";
        LOGGER.log(messsage);
    }

    /**
     * 完成指定任务
     *
     * @param resultMsg
     * @param runningProcessInstances
     * 正在运行中流程实例列表
     * @return true 已处理 false 未处理
     */
    private static boolean completeSingleTask(
            DataimpTriggerMessage resultMsg,
            List<ProcessInstance> runningProcessInstances,
            List<ProcessInstance> completeProcessInstances,AutoProcess autoProcess) {
        try {
            ProcessInstance processInstance = null;
            // 如有流程已执行完成，则不再后续处理，直接跳过。
            boolean isFound = false;
            if(completeProcessInstances.size() > 0){
                LOGGER.log("单实例流程【"+autoProcess.getProcessCode()+"】日期【"+
                        resultMsg.getParams()
                                .get(ParamConstants.Date.toString()).get(0)+"】已有完成实例，不再处理");
                processInstance = completeProcessInstances.get(0);
                isFound = true;
            }
            if (isFound) {
                sendMessage(processInstance,autoProcess);
                return true;
            }
            //取一条已存在或正在运行的
            if (runningProcessInstances.size() > 0) {
                processInstance = runningProcessInstances.get(0);
                if ("msg".equals(processInstance.getC_EXEC_TYPE())) { // 消息匹配类型
                    LOGGER.log("单实例流程【"+autoProcess.getProcessCode()+"】日期【"+
                            resultMsg.getParams()
                                    .get(ParamConstants.Date.toString()).get(0)+"】存在多条运行实例，只取其中一条实例执行【"+
                            processInstance.getC_INSTANCE_ID()+"】");
                    final HashMap<String, List<String>> params = new HashMap<>();
                    params.putAll(resultMsg.getParams());
                    params.put(ParamConstants.Exec_Type.toString(),
                            new ArrayList<String>() {
                                {
                                    add("msg");
                                }
                            });
                    // 获取流程运行中的指定日期的所有的任务实例
                    execTask(resultMsg, processInstance, params);
                }
                // Returns true whenever a running instance exists, even when its exec type is not
                // "msg" and nothing is pushed.
                return true;
            }
            return false;
        } catch (Exception e) {
            LOGGER.log("完成指定任务失败。resultMsg={}", resultMsg);
            LOGGER.log(e.getMessage(), e);
        }
        return false;
    }

    /**
     * 获取流程运行中的指定日期的所有的任务实例
     * @param resultMsg
     * @param processInstance
     * @param params
     */
    private static void execTask(DataimpTriggerMessage resultMsg, ProcessInstance processInstance, HashMap<String, List<String>> params) {
        try {
            String instanceId = processInstance.getC_INSTANCE_ID();
            List<ProcessInstanceTaskNode> runningTasks = monitorService
                    .listRunningTaskNodeOfSpecProcInst(instanceId);

            // 启动任务
            for (ProcessInstanceTaskNode runningTask : runningTasks) {
                // The cache lookup is repeated for every node, although the process code is the
                // same on each pass.
                AutoProcess objAutoProcess = (AutoProcess) CacheManager
                        .getInstance().getCache(CacheGroup.AUTOPRPCESS)
                        .getCacheByKey(processInstance.getC_PROCESS_CODE());
                AutoProcessTask objAutoProcessTask = AutomaticHepler
                        .queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
                                objAutoProcess, runningTask.getTaskId(),
                                processInstance.getC_PROCESS_CODE());

                if (objAutoProcessTask != null
                        && "C".equals(objAutoProcessTask.getTaskItem()
                        .getTaskType())// 匹配类型的任务--消息
                        && objAutoProcessTask.getMessageMatchType() == 0) {
                    HashMap<String, List<String>> paramsMap = new HashMap<>();
                    paramsMap.putAll(params);
                    execTask(processInstance, paramsMap,
                            runningTask.getTaskId(),
                            runningTask.getTaskInstId());
                }
            }
        } catch (Exception e) {
            LOGGER.log("执行任务失败。 参数： resultMsg={}，processInstance={}，params={}",
                    resultMsg, processInstance, params);
            LOGGER.log(e.getMessage(), e);
        }
    }

    /**
     * Hands one task node to the shared clearing task executor through the factory's thread
     * object, so the call returns without waiting for the task.
     */
    public static void execTask(ProcessInstance processInstance,
                                Map<String, List<String>> params, String taskId, String taskInstId) {
        ExecutorPools.TaskExecutor_clr.execute(DataimpTriggerExecTaskFactory
                .getInstance().getDataimpTriggerExecTaskThread(
                        processInstance, params, taskId, taskInstId));
    }

    /**
     * Start-up failures are logged and not rethrown, so callers holding a lock still reach their
     * finally block normally.
     */
    private static void startProcess(Map<String, List<String>> params) {
        try {
            TaskStartUpCenter.start(params);
        } catch (Exception e) {
            LOGGER.log("启动流程失败。 参数：params={}", params);
            LOGGER.log(e.getMessage(), e);
        }
    }
}
