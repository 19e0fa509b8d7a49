/*
 * Starts automated workflow process instances for a process template. startProcess checks the
 * execution type against the template's trigger flags and works out the port codes to start on,
 * first from the request parameters and then from the template's stored dimensions. It then calls
 * startOneProcess once per port, or once overall. startOneProcess writes dates, skip flags, a
 * fresh UUID and process variables into the parameter map and refuses the start if a matching
 * instance is still running. Otherwise it writes the start log and returns a Runnable, which the
 * caller submits to the start pool. That Runnable starts the workflow, sends a repeated-run
 * notice, optionally posts the result to a callback URL on a second pool, and queues an operation
 * log entry.
 */
package com.brabelor.fast.task.automatic.schedule.service;

import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.msgpolicy.MailPolicyUtils;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerFileScanService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.util.ParamSetHelper;
import com.brabelor.fast.task.automatic.util.calculate.VarParam;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessVarService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Holds only static members. The service proxies below are created once, when the class loads, and
 * are shared by every caller and by the Runnables this class hands to the executor pools.
 */
public class TaskStartUpService {

    private static final Logger LOGGER = LogManager.getLogger(TaskStartUpService.class);

    /**
     * Read inside the Runnable built by startOneProcess, to load the type-0 global parameter
     * values used when deciding how to report a repeated run.
     */
    private static IAutoGloabParamValService autoGloabParamValService = YssServiceFactory.getInstance()
            .createService(IAutoGloabParamValService.class);
    /**
     * Called at the end of startProcess with the final parameters, and inside the Runnable to
     * apply the re-execution policy.
     */
    private static IAutoMsgPolicyService msgPolicyService = YssServiceFactory.getInstance()
            .createService(IAutoMsgPolicyService.class);
    /**
     * Used only to rewrite the stored batch count when fewer instances started than were planned.
     */
    private static IProcessInstanceService instService = YssServiceFactory.getInstance()
            .createService(IProcessInstanceService.class);
    /**
     * Supplies the right-check switch read at the top of startProcess, and stops running instances
     * in isStart when a restart is requested.
     */
    private static IAutomaticService automaticService = YssServiceFactory.getInstance()
            .createService(IAutomaticService.class);
    /**
     * Loads the template's process variables, which startOneProcess passes to setRouteParam for
     * each instance.
     */
    private static IAutomaticProcessVarService processVarService = YssServiceFactory.getInstance()
            .createService(IAutomaticProcessVarService.class);
    /**
     * Returns the template's stored dimensions as a map from dimension key to a list of codes;
     * getPortDatasFromDimension uses it.
     */
    private static IAutomaticProcessDimensionService dimensionService = YssServiceFactory.getInstance()
            .createService(IAutomaticProcessDimensionService.class);
    /**
     * Supplies the list of accepted product states. In startOneProcess, a port whose product state
     * is missing from this list gets the AUTO_SKIP flag.
     */
    private static IAutoGloabParamValService autoGloabParamService = YssServiceFactory.getInstance()
            .createService(IAutoGloabParamValService.class);

    /**
     * 启动任务
     *
     * @param params
     * @param autoProcess
     */
    public static void startProcess(Map<String, List<String>> params, AutoProcess autoProcess) {
        // Reused for each Runnable built below. It stays null whenever startOneProcess declines to
        // start an instance.
        Runnable instanceExeRun = null;
        //已启动的实例个数
        int count = 0;
        // Any failure in lookup, validation or preparation lands in the single catch below. That
        // catch logs and returns, so the batch-count update and the message-policy call are both
        // skipped.
        try {
            // Exec_Type must be present with at least one value. Only its first value is compared,
            // against manual, auto and msg.
            String exeType = params.get(ParamConstants.Exec_Type.toString()).get(0);
            //查组合权限
            String isCheckRight = automaticService.isCheckRight();
            //查询流程变量
            List<AutoProcessVar> ProcessVarList = processVarService.queryVarByProcessCode(autoProcess.getProcessCode());

            //执行用户
            String
                    executeUser =
                    getExecuteUser(params, autoProcess);

            List<String> status = autoGloabParamService.queryAutoProductStateParams();
            // Subprocess templates skip the trigger checks, the cache refresh and port resolution.
            // Exactly one instance is prepared, with no bound port, and it is not counted.
            if ("1".equals(autoProcess.getSubProcFlag())) {//以子流程的方式执行
                instanceExeRun =
                        startOneProcess(params, autoProcess, ProcessVarList, executeUser, null, status);
                if (null != instanceExeRun) {
                    ExecutorPools.procInstStartExe.execute(instanceExeRun);
                }
            } else {
                // Manual runs are rejected with an exception when the template's instance type is
                // 1.
                if ("manual".equals(exeType) && 1 == autoProcess.getInstanceType()) {
                    throw new Exception("\u624b\u52a8\u6267\u884c\u7684\u6d41\u7a0b\u6a21\u677f\u91cd\u542f\u89c4\u5219\u5fc5\u987b\u4e3a\u53ef\u624b\u52a8\u91cd\u542f\uff0c\u8bf7\u4fee\u6539\u6d41\u7a0b\u6a21\u677f\u91cd\u542f\u89c4\u5219\u540e\u91cd\u8bd5");
                } else if ("auto".equals(exeType)) {
                    // Auto runs need msgTriggerFlag 1, unless the caller set ExclusiveTriggerFlag.
                    // That flag also tells the code below that mutual exclusion was already
                    // handled, so no exclusivity check is made here.
                    if (!"1".equals(autoProcess.getMsgTriggerFlag())) {
                        if (params.containsKey("ExclusiveTriggerFlag")) {
                            //定时任务已经处理过了互斥的的场景
                        } else {
                            throw new Exception("\u975e\u5b9a\u65f6\u89e6\u53d1\u7684\u6d41\u7a0b\u6a21\u677f\u6267\u884c\u65b9\u5f0f\u4e0d\u53ef\u4e3a\u81ea\u52a8\u8c03\u5ea6\uff0c\u8bf7\u4fee\u6539\u6d41\u7a0b\u6a21\u677f\u89e6\u53d1\u89c4\u5219");
                        }
                    }
                } else if ("msg".equals(exeType) && !"2".equals(autoProcess.getMsgTriggerFlag()) && !"3"
                        .equals(autoProcess.getMsgTriggerFlag())) {
                    // Message-triggered runs are accepted only when msgTriggerFlag is 2 or 3. An
                    // exeType other than manual, auto or msg passes through without any check.
                    throw new Exception("\u975e\u6d88\u606f\u89e6\u53d1\u65b9\u5f0f\u7684\u6d41\u7a0b\u6a21\u677f\u6267\u884c\u65b9\u5f0f\u4e0d\u53ef\u4e3a\u6d88\u606f\u89e6\u53d1\uff0c\u8bf7\u4fee\u6539\u6d41\u7a0b\u6a21\u677f\u89e6\u53d1\u89c4\u5219");
                }
                // Refreshes the dimension caches before the port lookups below and in
                // startOneProcess read ports from them.
                AutomaticDimensionCacheHelper.refreshAll();
                //按单实例启动
                if (0 == autoProcess.getStartType()) {
                    // Single-instance mode always plans a batch of exactly one.
                    params.put(ParamConstants.N_BATCH_COUNT.name(), new ArrayList<String>() {
                        {
                            add("1");
                        }
                    });
                    //定时任务时，需要手动处理互斥
                    if ("auto".equals(exeType) && !params.containsKey("ExclusiveTriggerFlag")) {
                        // data is null here, so the exclusivity query covers the whole process
                        // rather than a single port.
                        boolean isWait = handleExclusiveInstForSchedule(exeType, autoProcess, null, params);
                        // A true result means a waiting task was already created for a conflicting
                        // instance. The method then returns without starting anything, counting,
                        // or calling the message policy.
                        if (isWait) {
                            //有互斥流程正在执行则直接返回，后面不用发消息了
                            return;
                        }
                    }
                    // In single-instance mode params itself is passed in. The shifted Date,
                    // AUTO_UUID, AUTO_SKIP and the route variables written by startOneProcess
                    // therefore stay in params and reach the message-policy call at the end.
                    instanceExeRun = startOneProcess(params, autoProcess, ProcessVarList, executeUser, null, status);
                    if (null != instanceExeRun) {
                        count++;
                        ExecutorPools.procInstStartExe.execute(instanceExeRun);
                    }
                } else {
                    // Port mode first looks at explicit parameters (Datas, Asset, BussiOper,
                    // Group). Only when those give nothing does it fall back to the template's
                    // stored dimensions.
                    List<String> dataArray = getPortDatasFromParams(params, autoProcess, isCheckRight);
                    //参数中取不到组合时按静态维度取数
                    if (dataArray == null || dataArray.isEmpty()) {
                        dataArray = getPortDatasFromDimension(autoProcess, isCheckRight, dataArray, params);
                    }

                    //按组合启动
                    if (null != dataArray && !dataArray.isEmpty()) {
                        /**
                         * 设置批量参数
                         */
                        final int intcount = dataArray.size();
                        // The planned batch count is the number of resolved ports before any are
                        // skipped; for example, 5 ports give 5. It is corrected after the loop if
                        // fewer instances start.
                        params.put(ParamConstants.N_BATCH_COUNT.name(), new ArrayList<String>() {
                            {
                                add(String.valueOf(intcount));
                            }
                        });
                        List<Runnable> instanceExeRunList = new ArrayList<Runnable>();
                        for (int i = 0; i < dataArray.size(); i++) {
                            // Each port gets its own shallow copy of the map, so the keys
                            // startOneProcess puts for one port do not reach params or the next
                            // port. The value lists themselves are still shared between the
                            // copies.
                            Map<String, List<String>> paramsTemp = new HashMap<>();
                            paramsTemp.putAll(params);
                            final String data = dataArray.get(i);
                            paramsTemp.put(ParamConstants.Datas.toString(), new ArrayList<String>() {
                                {
                                    add(data);
                                }
                            });
                            //定时任务时，需要手动处理互斥
                            if ("auto".equals(exeType) && !params.containsKey("ExclusiveTriggerFlag")) {
                                // The check reads the execution date from the original params and
                                // passes the port separately. A port with a running exclusive
                                // instance only gets a waiting task and is skipped here.
                                boolean isWait = handleExclusiveInstForSchedule(exeType, autoProcess, data, params);
                                if (isWait) {
                                    continue;
                                }
                            }
                            LOGGER.log("\u5f00\u59cb\u6309\u7ec4\u5408\u3010" + data + "\u3011\u542f\u52a8\u6d41\u7a0b\u3010" + autoProcess.getProcessCode() + "\u3011");
                            // A null result means the port was missing from the dimension cache or
                            // an instance is already running for it. Such a port is not counted
                            // toward the batch.
                            instanceExeRun = startOneProcess(paramsTemp, autoProcess, ProcessVarList,
                                    executeUser, data, status);
                            if (null != instanceExeRun) {
                                count++;
                                instanceExeRunList.add(instanceExeRun);
                                LOGGER.log("\u6309\u7ec4\u5408\u3010" + data + "\u3011\u542f\u52a8\u6d41\u7a0b\u3010" + autoProcess.getProcessCode() + "\u3011\u6210\u529f ");
                            }
                        }
                        // Runnables are submitted only after the loop ends, so every port's start
                        // log is written before any workflow start runs. If an exception leaves
                        // the loop early, none of the collected Runnables are submitted, although
                        // their start logs already exist.
                        for (Runnable runnable : instanceExeRunList) {
                            ExecutorPools.procInstStartExe.execute(runnable);
                        }
                    } else {
                        // Neither parameters nor dimensions yielded a port, so one instance is
                        // started without a bound port, even though the template is in port mode.
                        LOGGER.log("\u7ed1\u5b9a\u7ec4\u5408\u4e3a\u7a7a\uff0c\u542f\u52a8\u4e00\u4e2a\u5b9e\u4f8b\u3002\u53c2\u6570\uff1aProcessCode={},ProcessName={},ProcessInstId={}",
                                autoProcess.getProcessCode(), autoProcess.getProcessName(),
                                autoProcess.getProcessInstId());
                        instanceExeRun =
                                startOneProcess(params, autoProcess, ProcessVarList, executeUser,
                                        null, status);
                        if (null != instanceExeRun) {
                            count++;
                            ExecutorPools.procInstStartExe.execute(instanceExeRun);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.log("\u542f\u52a8\u6d41\u7a0b\u5931\u8d25\u3002\u5f02\u5e38\u63cf\u8ff0\uff1a{}\uff0c\u53c2\u6570\uff1aautoProcess={},params={}", e.getMessage(), autoProcess, params);
            LOGGER.log(e.getMessage(), e);
            return;
        }
        //实际启动个数与批量个数不一致时更新批量个数
        if ("1".equals(autoProcess.getSubProcFlag())) {//子流程此处不计算执行个数
            return;
        }
        // Example: 5 ports planned, one skipped for exclusivity and one already running gives
        // count 3 against deserveCount 5. Both params and the stored batch record are then
        // rewritten to 3. When count is 0, nothing is rewritten.
        int deserveCount = Integer.valueOf(params.get(ParamConstants.N_BATCH_COUNT.toString()).get(0));
        if (count > 0 && deserveCount != count) {
            params.put(ParamConstants.N_BATCH_COUNT.toString(), Arrays.asList(String.valueOf(count)));
            // The batch id is read from the first C_BATCH_ID value in params.
            instService.updateBacthCountByBatchId(count, params.get(ParamConstants.C_BATCH_ID.toString()).get(0));
        }
        // Runs on this thread right after the Runnables are queued, so it may run before or while
        // they start their workflows.
        msgPolicyService.startProcess(params, autoProcess);
    }

    /**
     * Picks the executing user in this order: an explicit ExecUser parameter; for auto runs, the
     * user derived from the process rights; then the first executing user in the process rights.
     * The result can be null when that last lookup fails.
     */
    private static String getExecuteUser(Map<String, List<String>> params, AutoProcess autoProcess)
            throws Exception {
        String executeUser = "";
        // 优先使用参数中传入的执行用户
        if (params.containsKey(ParamConstants.ExecUser.toString())) {
            executeUser = params.get(ParamConstants.ExecUser.toString()).get(0);
        } else {
            // This Exec_Type comparison ignores case, unlike the comparisons in startProcess.
            if (params.containsKey(ParamConstants.Exec_Type.toString()) && "auto"
                    .equalsIgnoreCase(params.get(ParamConstants.Exec_Type.toString()).get(0))) {
                IAutomaticProcessRightService
                        service =
                        YssServiceFactory.getInstance()
                                .createService(IAutomaticProcessRightService.class);
                executeUser = service.getAutoExeUserCodeByProcessRight(autoProcess);
            }
            // 仍未取到用户时取流程权限中的第一个执行用户
            if (StringUtil.IsNullOrEmpty(executeUser)) {
                executeUser = getExecuteUser(autoProcess);
            }
        }
        return executeUser;
    }

    /**
     * Returns true when a mutually exclusive instance is running for this process (and, in port
     * mode, for this port), after first creating a waiting task for the execution date. Returns
     * false for any exeType other than auto, or when nothing conflicts.
     */
    private static boolean handleExclusiveInstForSchedule(String exeType, AutoProcess autoProcess, String data,
                                                          Map<String, List<String>> params) {
        if ("auto".equals(exeType)) {
            IAutomaticService
                    automaticService =
                    YssServiceFactory.getInstance().createService(IAutomaticService.class);
            // A throwaway template carries only the process code. In port mode it also carries the
            // single port under Datas as its dimension map, so the exclusivity query is narrowed
            // to that port.
            AutoProcess autoProcessTemp = new AutoProcess();
            autoProcessTemp.setProcessCode(autoProcess.getProcessCode());
            if (1 == autoProcess.getStartType()) {
                autoProcessTemp.setDataDimensionMap(new HashMap<String, List<String>>());
                autoProcessTemp.getDataDimensionMap()
                        .put(ParamConstants.Datas.toString(), new ArrayList<String>() {
                            {
                                add(data);
                            }
                        });
                autoProcessTemp.setStartType(1);
            }
            List<String> resInfos =
                    automaticService
                            .queryExclusiveInstanceInfo(autoProcess.getProcessCode(), autoProcessTemp);
            // Any non-empty result counts as a conflict; the entries themselves are not inspected
            // here.
            if (resInfos.size() > 0) {
                /** 创建等待任务 **/
                String exeDate = params.get(ParamConstants.Date.toString()).get(0);
                automaticService.buildWaitProcForExclusiveOneDay(autoProcessTemp, exeDate);
                String logContent;
                if (1 == autoProcess.getStartType()) {
                    logContent =
                            "\u8c03\u5ea6\u6267\u884c\uff1a\u5f00\u59cb\u6309\u7ec4\u5408\u3010" + data + "\u3011\u542f\u52a8\u6d41\u7a0b\u3010" + autoProcess.getProcessCode() + "_" + autoProcess
                                    .getProcessName() + "\u3011\u65f6\u6709\u4e92\u65a5\u5b9e\u4f8b\u6b63\u5728\u5b9e\u884c\uff0c\u8df3\u8fc7\uff0c\u521b\u5efa\u6d41\u7a0b\u7b49\u5f85\u4efb\u52a1\uff01";
                } else {
                    logContent =
                            "\u8c03\u5ea6\u6267\u884c\uff1a\u5f00\u59cb\u6309\u5355\u5b9e\u4f8b\u542f\u52a8\u6d41\u7a0b\u3010" + autoProcess.getProcessCode() + "_" + autoProcess
                                    .getProcessName() + "\u3011\u65f6\u6709\u4e92\u65a5\u5b9e\u4f8b\u6b63\u5728\u5b9e\u884c\uff0c\u8df3\u8fc7\uff0c\u521b\u5efa\u6d41\u7a0b\u7b49\u5f85\u4efb\u52a1\uff01";
                }
                LOGGER.log(logContent);
                return true;
            }
        }
        return false;
    }

    /**
     * Derives port codes from the template's stored dimensions, branching on the key: 2 expands
     * port groups, 3 expands asset codes, 4 expands business codes, and any other key lists port
     * codes directly. Every branch keeps only ports whose level appears in the template's port
     * levels, and branches 2 to 4 also require audit state 1. The incoming dataArray is returned
     * unchanged when there are no dimensions.
     */
    private static List<String> getPortDatasFromDimension(AutoProcess autoProcess, String isCheckRight,
                                                          List<String> dataArray, Map<String, List<String>> params) {
        try {
            /** 调度执行启动实例:客户侧维度。 **/
            HashMap<String, List<String>>
                    dimensions =
                    dimensionService
                            .queryProcessDimensionListByProcessCode(autoProcess.getProcessCode());
            if (dimensions != null && dimensions.size() > 0) {
                Set<String> keys = dimensions.keySet();
                Iterator iterator = keys.iterator();
                // dataArray is reassigned for every key, so with several keys the returned list is
                // the one built for the last key visited. HashMap key order is not fixed.
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // A fresh set per key removes duplicate port codes that appear in several
                    // groups or asset codes.
                    HashSet<String> tempPorts = new HashSet<String>();
                    if ("2".equalsIgnoreCase(key)) {
                        //***********************  组合分组维度  ******************************************
                        isCheckRight = "false";
                        IFastPortService
                                portGroupService =
                                YssServiceFactory.getInstance().createService(IFastPortService.class);
                        // 产品分组查询结果
                        QueryRes loResult = portGroupService.getGroupDataTreeWithoutRight();
                        String tempGroupStr = "";
                        // 查询静态维度组合分组在产品分组的组合
                        List<String> groupAuthedList = new ArrayList<String>();
                        // Group tree entries are read as Port objects whose port-code field holds
                        // the group code. Only groups found in this tree are expanded below.
                        for (BasePojo pojo : loResult.getDataList()) {
                            groupAuthedList.add(((Port) pojo).getC_PORT_CODE());
                            tempGroupStr += ((Port) pojo).getC_PORT_CODE() + "|";
                        }
                        LOGGER.log(
                                "\u8c03\u5ea6\u6267\u884c\u542f\u52a8\u5b9e\u4f8b:\u7fa4\u7ec4\u7ef4\u5ea6\u3002\u53c2\u6570\uff1aProcessCode={},ProcessName={},\u7ef4\u5ea6\u8868\u7fa4\u7ec4={},\u4ea7\u54c1\u7ec4\u4ef6\u67e5\u8be2\u6240\u6709\u5230\u7684\u7fa4\u7ec4={}",
                                autoProcess.getProcessCode(), autoProcess
                                        .getProcessName(), dimensions.get(key), tempGroupStr);
                        if (null != portGroupService) {
                            HashSet<String> dataRightPortCodeSet = new HashSet<String>();
                            List<String> tempPortList = new ArrayList<String>(dataRightPortCodeSet);
                            for (String groupCode : dimensions.get(key)) {
                                if (!groupAuthedList.contains(groupCode)) {
                                    continue;
                                }
                                String tempGroupPortStr = "";
                                //查询组合
                                QueryRes
                                        querySelectedPort =
                                        portGroupService.querySelectedPortWithoutRight(groupCode);
                                for (BasePojo basePojo : querySelectedPort.getDataList()) {
                                    Port port = (Port) basePojo;
                                    // The cached port supplies C_DV_PORT_CODE, which is the level
                                    // compared with the template's port levels. A port missing
                                    // from the cache is logged and dropped.
                                    Port
                                            portObj =
                                            AutomaticDimensionCacheHelper
                                                    .getPortByPortCode(port.getC_PORT_CODE());
                                    if (null == portObj) {
                                        LOGGER.log(
                                                "\u8c03\u5ea6\u6267\u884c\u542f\u52a8\u5b9e\u4f8b:\u7fa4\u7ec4\u7ef4\u5ea6\u3002\u53c2\u6570\uff1aProcessCode={},ProcessName={},\u7ef4\u5ea6\u8868\u7fa4\u7ec4={}, PORT\u7f13\u5b58\u4e2d\u672a\u67e5\u5f97\u6570\u636e={}",
                                                autoProcess.getProcessCode(), autoProcess
                                                        .getProcessName(), dimensions.get(key),
                                                port.getC_PORT_CODE());
                                        continue;
                                    }
                                    port.setC_DV_PORT_CODE(portObj.getC_DV_PORT_CODE());
                                    // Keeps the port only if its audit state is 1 and its cached
                                    // level is one of the template's port levels.
                                    if (1 == port.getAuditState() && autoProcess.getPortLevel()
                                            .contains(port.getC_DV_PORT_CODE())) {//组合状态为已审核且组合层级在流程要求范围内
                                        tempPorts.add(port.getC_PORT_CODE());
                                        tempGroupPortStr += port.getC_PORT_CODE() + "|";
                                    }
                                }
                                LOGGER.log(
                                        "\u8c03\u5ea6\u6267\u884c\u542f\u52a8\u5b9e\u4f8b:\u7fa4\u7ec4\u7ef4\u5ea6\u3002\u53c2\u6570\uff1aProcessCode={},ProcessName={},\u7ef4\u5ea6\u8868\u7fa4\u7ec4={},\u4ea7\u54c1\u7ec4\u4ef6\u672c\u6b21\u67e5\u8be2\u7fa4\u7ec4={},\u67e5\u8be2\u7ed3\u679c={}",
                                        autoProcess.getProcessCode(), autoProcess
                                                .getProcessName(), dimensions.get(key),
                                        groupCode,
                                        tempGroupPortStr);
                            }
                        }
                        // Built from a HashSet, so the resulting port list has no fixed order.
                        dataArray = new ArrayList<String>(tempPorts);
                    } else if ("3".equalsIgnoreCase(key)) {
                        //******************  资产组合维度 ***********************************
                        List<Port>
                                portListByAssetCode =
                                AutomaticDimensionCacheHelper
                                        .getPortListByAssetCode("true".equalsIgnoreCase(isCheckRight),
                                                dimensions.get(key));
                        for (Port portInfo : portListByAssetCode) {
                            // Asset expansion additionally requires the data type to be PORT_TYPE,
                            // compared ignoring case.
                            if (1 == portInfo.getAuditState() && "PORT_TYPE"
                                    .equalsIgnoreCase(portInfo.getdATA_TYPE()) && autoProcess
                                    .getPortLevel()
                                    .contains(portInfo.getC_DV_PORT_CODE())) {//组合状态为已审核且组合层级在流程要求范围内
                                tempPorts.add(portInfo.getC_PORT_CODE());
                            }
                        }
                        dataArray = new ArrayList<String>(tempPorts);
                    } else if ("4".equalsIgnoreCase(key)) {
                        //************  运营事业条线维度 ****************************
                        IFastPortService
                                portService =
                                YssServiceFactory.getInstance().createService(IFastPortService.class);
                        if (null != portService) {
                            for (String bussiCode : dimensions.get(key)) {
                                List<Port>
                                        bussiPortList =
                                        portService.queryPortByProductBusiCode(bussiCode, false);
                                for (Port port : bussiPortList) {
                                    Port portInfo = port;
                                    if (1 == portInfo.getAuditState() && "PORT_TYPE"
                                            .equalsIgnoreCase(portInfo.getdATA_TYPE())
                                            && autoProcess.getPortLevel()
                                            .contains(portInfo.getC_DV_PORT_CODE())) {//组合状态为已审核且组合层级在流程要求范围内
                                        tempPorts.add(portInfo.getC_PORT_CODE());
                                    }
                                }
                            }
                        }
                        dataArray = new ArrayList<String>(tempPorts);
                    } else {
                        IFastPortService
                                portService =
                                YssServiceFactory.getInstance().createService(IFastPortService.class);
                        // Any other key is treated as a list of port codes taken as they are
                        // stored.
                        dataArray = dimensions.get(key);
                        //过滤下客户侧看得见看不见
                        List<String> tempArray = new ArrayList<String>();
                        if (null != dataArray) {
                            for (String code : dataArray) {
                                if (!StringUtil.IsNullOrEmpty(code)) {
                                    // Codes that are empty, unknown to the port service, or at a
                                    // level outside the template's levels are dropped. Audit state
                                    // is not checked in this branch.
                                    Port portInfo = portService.getPortInfo(code);
                                    if (null != portInfo && autoProcess.getPortLevel()
                                            .contains(portInfo.getC_DV_PORT_CODE())) {
                                        tempArray.add(code);
                                    }
                                }
                            }
                        }
                        dataArray = tempArray;
                    }
                }
            }
        } catch (Exception e) {
            // After a failure mid-branch, whatever dataArray held at that moment is returned,
            // which may be the caller's value or a partially processed list.
            LOGGER.log("\u542f\u52a8\u6d41\u7a0b\u5931\u8d25\u3002\u5f02\u5e38\u63cf\u8ff0\uff1a{}\uff0c\u53c2\u6570\uff1aautoProcess={},params={}", e.getMessage(), autoProcess, params);
            LOGGER.log(e.getMessage(), e);
        }
        return dataArray;
    }

    /**
     * Resolves ports from the request. Datas wins as given. If it is empty, Asset codes, or
     * failing that BussiOper codes, are expanded to audited PORT_TYPE ports. If the list is still
     * empty, Group codes are expanded. Returns null when none of these keys is present; on an
     * exception it logs and returns the value held at that point.
     */
    private static List<String> getPortDatasFromParams(Map<String, List<String>> params,
                                                       AutoProcess autoProcess, String isCheckRight) {
        List<String> datas = null;
        try {
            /** 按组合启动实例:预处理参数里面的值。 **/
            datas = params.get(ParamConstants.Datas.toString());
            LOGGER.log("\u6309\u7ec4\u5408\u53c2\u6570\u542f\u52a8\u5b9e\u4f8b\u3002\u53c2\u6570\uff1aProcessCode={},ProcessName={},datas={}", autoProcess.getProcessCode(), autoProcess
                    .getProcessName(), datas);
            if (datas == null || datas.isEmpty()) {
                //***************  处理资产维度批量执行是资产组合维度。 ************************
                if (params.containsKey(ParamConstants.Asset.toString())) {
                    List<String> assDimension = null;
                    datas = params.get(ParamConstants.Asset.toString());
                    assDimension = datas;
                    if (datas != null && !datas.isEmpty()) {
                        HashSet<String> tempPorts = new HashSet<String>();
                        List<Port>
                                portListByAssetCode =
                                AutomaticDimensionCacheHelper
                                        .getPortListByAssetCode("true".equalsIgnoreCase(isCheckRight),
                                                datas);
                        for (Port pojo : portListByAssetCode) {
                            if (1 == pojo.getAuditState() && "PORT_TYPE"
                                    .equalsIgnoreCase(pojo.getdATA_TYPE())) {
                                tempPorts.add(pojo.getC_PORT_CODE());
                            }
                        }
                        // A set removes duplicate port codes shared by several asset codes; the
                        // resulting list has no fixed order.
                        datas = new ArrayList<String>(tempPorts);
                        LOGGER.log("\u6309\u7ec4\u5408\u53c2\u6570\u542f\u52a8\u5b9e\u4f8b\u3002\u53c2\u6570\uff1aProcessCode={},ProcessName={},AssDimension={},datas={}",
                                autoProcess.getProcessCode(), autoProcess.getProcessName(), assDimension, datas);
                    }
                } else if (params.containsKey(ParamConstants.BussiOper.toString())) {
                    //***************  处理运营事业条线维度批量执行是资产组合维度。 ************************
                    List<String> bussiDimension = null;
                    datas = params.get(ParamConstants.BussiOper.toString());
                    bussiDimension = datas;
                    if (datas != null && !datas.isEmpty()) {
                        HashSet<String> tempPorts = new HashSet<String>();
                        IFastPortService
                                portService =
                                YssServiceFactory.getInstance().createService(IFastPortService.class);
                        for (String bussiOperCode : datas) {
                            List<Port>
                                    bussiPortList =
                                    portService.queryPortByProductBusiCode(bussiOperCode, false);
                            // Business codes with no ports are skipped rather than treated as
                            // errors.
                            if (null == bussiPortList || bussiPortList.size() == 0) {
                                continue;
                            }
                            for (Port port : bussiPortList) {
                                if (1 == port.getAuditState() && "PORT_TYPE"
                                        .equalsIgnoreCase(port.getdATA_TYPE())) {
                                    tempPorts.add(port.getC_PORT_CODE());
                                }
                            }
                        }
                        datas = new ArrayList<String>(tempPorts);
                        LOGGER.log("\u6309\u7ec4\u5408\u53c2\u6570\u542f\u52a8\u5b9e\u4f8b\u3002\u53c2\u6570\uff1aProcessCode={},ProcessName={},AssDimension={},datas={}",
                                autoProcess.getProcessCode(), autoProcess.getProcessName(), bussiDimension, datas);
                    }
                }
            }
            // Reached whenever the earlier sources gave nothing, including when asset or business
            // filtering removed every port.
            if (datas == null || datas.isEmpty()) {
                //***************  处理批量执行是群组维度。 ************************
                List<String> groupList = null;
                datas = params.get(ParamConstants.Group.toString());
                groupList = datas;
                if (datas != null && !datas.isEmpty()) {
                    HashSet<String> tempPorts = new HashSet<String>();
                    IFastPortService
                            portGroupService =
                            YssServiceFactory.getInstance().createService(IFastPortService.class);
                    // 产品分组查询结果
                    QueryRes loResult = portGroupService.getGroupDataTreeWithoutRight();
                    // 查询静态维度组合分组在产品分组的组合
                    List<String> groupAuthedList = new ArrayList<String>();
                    // Only groups found in the unrestricted group tree are expanded. An unknown
                    // group code is skipped without logging.
                    for (BasePojo pojo : loResult.getDataList()) {
                        groupAuthedList.add(((Port) pojo).getC_PORT_CODE());
                    }
                    if (null != portGroupService) {
                        for (String groupCode : datas) {
                            if (!groupAuthedList.contains(groupCode)) {
                                continue;
                            }
                            QueryRes
                                    querySelectedPort =
                                    portGroupService.querySelectedPortWithoutRight(groupCode);
                            // Group members are added with no audit, type or level filtering,
                            // unlike the asset and business branches.
                            for (BasePojo basePojo : querySelectedPort.getDataList()) {
                                Port port = (Port) basePojo;
                                tempPorts.add(port.getC_PORT_CODE());
                            }
                        }
                    }
                    datas = new ArrayList<String>(tempPorts);
                    LOGGER.log("\u6309\u7ec4\u5408\u53c2\u6570\u542f\u52a8\u5b9e\u4f8b,\u5904\u7406\u6279\u91cf\u6267\u884c\u662f\u7fa4\u7ec4\u7ef4\u5ea6\u3002\u53c2\u6570\uff1aProcessCode={},ProcessName={},group={},datas={}",
                            autoProcess.getProcessCode(),
                            autoProcess.getProcessName(), groupList, datas);
                }
            }
        } catch (Exception e) {
            LOGGER.log("\u542f\u52a8\u6d41\u7a0b\u5931\u8d25\u3002\u5f02\u5e38\u63cf\u8ff0\uff1a{}\uff0c\u53c2\u6570\uff1aautoProcess={},params={}", e.getMessage(), autoProcess, params);
            LOGGER.log(e.getMessage(), e);
        }
        return datas;
    }

    /**
     * Prepares one instance and returns the Runnable that starts it. It sets the dates, applies
     * the port skip rules, stamps a new UUID, fills in process variables, refuses to proceed while
     * a matching instance is still running, and writes the start log. Returns null when the port
     * in Datas is missing from the cache or an instance is already running. It mutates both params
     * and autoProcess (instance id and data count).
     */
    private static Runnable startOneProcess(Map<String, List<String>> params, AutoProcess autoProcess,
                                            List<AutoProcessVar> ProcessVarList, String executeUser, String portCode, List<String> status)
            throws Exception {
        IAutoGloabParamValService globalParamService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);

        Date dDate = null;
        // Defaults to today in yyyy-MM-dd. dDate stays null unless a Date was passed in.
        String strDate = DateUtil.getCurrDate("yyyy-MM-dd");
        //传入的执行日期
        if (params.get(ParamConstants.Date.toString()) != null && !params
                .get(ParamConstants.Date.toString()).isEmpty()) {
            strDate = params.get(ParamConstants.Date.toString()).get(0);
            dDate = YssFun.toDate(strDate, "yyyy-MM-dd");
        }
        //任务的调度日期
        if (!params.containsKey(ParamConstants.TaskSchedulerDate.toString())) {
            List<String> dateList = new ArrayList<String>();
            dateList.add(strDate);
            params.put(ParamConstants.TaskSchedulerDate.toString(), dateList);
        }

        //非子流程按节假日和偏移天数计算执行日期
        if (!"1".equals(autoProcess.getSubProcFlag())) {
            // The holiday calendar code defaults to CN. The result of getDateStr, computed from
            // the passed date, that code and the template's day offset, replaces Date, and every
            // later step reads that replaced value.
            String hDayCode = StringUtil.IsNullOrEmptyT(autoProcess.getHdaycode()) ? "CN" : autoProcess.getHdaycode();
            String
                    tempDate =
                    AutomaticHepler
                            .getDateStr(dDate, hDayCode, autoProcess.getDaysOffset(), "yyyy-MM-dd");
            params.put(ParamConstants.Date.toString(), new ArrayList<String>() {
                {
                    add(tempDate);
                }
            });
        }

        //启动前的拦截过滤操作
        Port product = null;
        // The skip rules apply only in port mode, and only when Datas holds a port.
        if ((null != params.get(ParamConstants.Datas.toString())) && (!params
                .get(ParamConstants.Datas.toString()).isEmpty()) && (autoProcess
                .getStartType() == 1)) {
            // The Datas list is joined into a single code; with one port per copy, that is the
            // port itself.
            String
                    productCode =
                    AutomaticHepler.listToString(params.get(ParamConstants.Datas.toString()), null);
            //判断组合是否在范围内
            product = AutomaticDimensionCacheHelper.getPortByPortCode(productCode);
            // An unknown port stops here: no start log is written, no instance starts, and the
            // caller does not count it.
            if (null == product) {
                return null;
            }
            // A port whose product state is outside the accepted states still starts. It just
            // carries AUTO_SKIP=1 in its parameters.
            if (!("1".equals(autoProcess.getSubProcFlag())) && (product != null) && (!status
                    .contains(product.getC_DV_PROD_STATE()))) {
                //不在要求范围内则标志跳过
                params.put("AUTO_SKIP", Arrays.asList("1"));
            }
        }
        //控制 未成立不执行
        if (null != product && !("1".equals(autoProcess.getSubProcFlag())) && !params
                .containsKey("AUTO_SKIP")) {
            String buildDateStr = product.getD_BUILD();
            Date buildDate = YssFun.toDate(buildDateStr, "yyyy-MM-dd");
            // Compares the date as passed (or today, if none was passed), before the day offset is
            // applied, with the port's build date. For example, a passed date one day before the
            // build date counts as not yet built.
            if ((null != dDate ? dDate : YssFun.toDate(strDate, "yyyy-MM-dd")).getTime() < buildDate.getTime()) {
                boolean isSkipNotBuildDateYetOn = false;
                //如果流程模板设置自己页签的参数
                if ("1".equalsIgnoreCase(autoProcess.getC_IS_SET_GLOAB_PARAM()) && null != autoProcess.getAutoGloabParamVals() && autoProcess.getAutoGloabParamVals().getAutoGloabParamMap().containsKey("0")) {
                    List<AutoGloabParamVal> paramList = (List) autoProcess.getAutoGloabParamVals().getAutoGloabParamMap().get("0");
                    for (AutoGloabParamVal autoGloabParamVal : paramList) {
                        if (autoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE().equalsIgnoreCase("skipNotBuildDateYet")) {
                            isSkipNotBuildDateYetOn = "1".equalsIgnoreCase(autoGloabParamVal.getC_VALUE());
                        }
                    }
                } else {
                    isSkipNotBuildDateYetOn = "1".equalsIgnoreCase(globalParamService.queryGloalParamValueByParamCode("skipNotBuildDateYet"));
                }
                // The skip is only a flag; the instance still starts and is still counted.
                if (isSkipNotBuildDateYetOn) {
                    params.put("AUTO_SKIP", Arrays.asList("1"));
                    LOGGER.log("\u6267\u884c\u65e5\u671f\u5c0f\u4e8e\u4ea7\u54c1\u6210\u7acb\u65e5\u671f\uff0c\u63a7\u5236\u53c2\u6570\u542f\u7528\uff0c\u6d41\u7a0b\u8df3\u8fc7\u3002\u7ec4\u5408\uff1a{}\uff0c\u6d41\u7a0b\uff1a{}", product
                            .getC_PORT_CODE(), autoProcess.getProcessName() + "_" + autoProcess.getProcessCode());
                }
            }
        }

        // The same UUID becomes the template's process instance id and the AUTO_UUID parameter,
        // and it identifies the instance in the Runnable's failure log.
        String uuid = UUID.randomUUID().toString();
        autoProcess.setProcessInstId(uuid);
        params.put("AUTO_UUID", new ArrayList<String>() {
            {
                add(uuid);
            }
        });
        //设置路由参数
        setRouteParam(product, params.get(ParamConstants.Date.toString()).get(0), autoProcess, params, ProcessVarList);

        //组合下是否有该实例在运行
        boolean isStrat = isStart(params, autoProcess);
        // A running instance for the same process, date and port blocks this start. isStart has
        // already set the data count even when it returns true.
        if (isStrat) {
            LOGGER.log("\u6d41\u7a0b\u5df2\u7ecf\u542f\u52a8\u3002params\uff1a{}\uff0cautoProcess\uff1a{}", params, autoProcess);
            return null;
        }
        // Read now, on the calling thread, because autoProcess is shared across ports and the next
        // isStart call rewrites its data count.
        String dataCount = autoProcess.getDataCount();
        //记录实例启动日志
        ProcessInstance objProcessInstance = writelog(autoProcess, params, executeUser);
        // The Runnable runs later on the start pool and captures params, objProcessInstance, uuid
        // and dataCount. The parameters it converts and the callback keys it reads are whatever
        // params holds when it executes.
        Runnable instanceExeRun = new Runnable() {
            @Override
            public void run() {
                String result = "0";
                String errorMsg = "";
                try {
                    IBPMService bpmService = null;
                    // When the workflow service is clustered, a remote proxy with polling balance
                    // is used; otherwise a local singleton.
                    if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
                        bpmService =
                                HttpServiceFactory.getInstance()
                                        .createRemoteService(IBPMService.class,
                                                BalanceProtocol.POLLING);
                    } else {
                        bpmService =
                                YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
                    }
                    // The whole parameter map, including AUTO_UUID, AUTO_SKIP and the route
                    // variables, is converted into the workflow's start parameters.
                    HashMap<String, String> workParams = AutomaticHepler.convertWorkflowParamMap(params);
                    String procInstId = bpmService.startTaskAutomaticProcess(autoProcess.getProcessCode(), workParams);
                    // The workflow instance id is set only on success, so the operation log below
                    // carries that id only when the start worked.
                    objProcessInstance.setC_INSTANCE_ID(procInstId);

                    //实例重复执行时按消息策略进行提示
                    int exeCount = Integer.valueOf(dataCount);
                    if (exeCount > 1) {
                        String messsage = "\u63d0\u793a\uff1a\u3010" + autoProcess.getProcessName() + "\u3011\u6d41\u7a0b\u624b\u52a8\u91cd\u65b0\u6267\u884c\uff01";
                        Map<String, List<String>> messgeparams = new HashMap<String, List<String>>();
                        //组合
                        if (!StringUtil.IsNullOrEmpty(objProcessInstance.getC_BIND_DATA())) {
                            messgeparams.put(ParamConstants.Datas.toString(), new ArrayList<String>() {
                                {
                                    add(objProcessInstance.getC_BIND_DATA());
                                }
                            });
                        }
                        //这里还是关联当前实例 用于接口查询的时候能找到这个实例

                        messgeparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
                            {
                                add(procInstId);
                            }
                        });
                        AutoProcessTask objAutoProcessTask = new AutoProcessTask();
                        AutoGloabParamVals objQuery = new AutoGloabParamVals();
                        objQuery.setN_TYPE(0);
                        // Loads the type-0 global parameter values and marks the task as having
                        // its own parameters, so the instanceManulExec lookup below runs against
                        // them.
                        AutoGloabParamVals autoGloabParamVals = autoGloabParamValService.queryParams(objQuery);

                        objAutoProcessTask.setAutoGloabParamVals(autoGloabParamVals);
                        objAutoProcessTask.setC_IS_SET_GLOAB_PARAM("1");
                        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam("instanceManulExec", autoGloabParamVals);

                        // With no instanceManulExec parameter, no notice is sent. A value2 of 1
                        // chooses the re-execution policy; any other value sends a plain message.
                        if (target != null) {
                            if ("1".equalsIgnoreCase(target.getC_VALUE2())) {
                                msgPolicyService.instReExe(objProcessInstance, target, exeCount - 1);
                            } else {
                                MessageSendService.sendMessage(autoProcess, objAutoProcessTask, messgeparams, "instanceManulExec", messsage, 1);
                            }
                        }
                    }

                } catch (Exception e) {
                    // The notice step sits inside the same try, so an exception there also marks
                    // the instance STARTERROR and FAIL, even after the workflow has started.
                    LOGGER.error("\u5b9e\u4f8b\u3010" + uuid + "\u3011\u542f\u52a8\u5931\u8d25", e);
                    objProcessInstance.setC_STATUS("STARTERROR");
                    objProcessInstance.setC_RESULT("FAIL");
                    updateLog(objProcessInstance);
                    result = "1";
                    errorMsg = e.getMessage();
                }
                //参数中有回调地址时向第三方回调启动结果
                if (params.containsKey("CALLBACK_URL")) {
                    String callBackUrl = params.get("CALLBACK_URL").get(0).toString();
                    if (!StringUtil.IsNullOrEmpty(callBackUrl)) {
                        String otherParam = "";
                        if (params.containsKey("OTHER_PARAM")) {
                            otherParam = params.get("OTHER_PARAM").get(0).toString();
                        }
                        procInstStartCallBack(objProcessInstance, callBackUrl, result, errorMsg, otherParam);
                    }
                }
                //log
                AutoProcessLog log = new AutoProcessLog();
                // A type-1 START operation log is queued on the log factory for every run, with
                // the serialized instance as its parameter text.
                log.setC_PROCESS_CODE_NOVERSION(objProcessInstance.getC_PROCESS_CODE_NOVERSION());
                log.setC_PROCESS_CODE(objProcessInstance.getC_PROCESS_CODE());
                log.setC_INSTANCE_CODE(objProcessInstance.getC_INSTANCE_ID());
                log.setC_NAME(autoProcess.getProcessName());
                log.setC_SUBNAME(objProcessInstance.getC_INSTANCE_NAME());
                log.setC_LOG_TYPE("1");
                log.setC_PORT(objProcessInstance.getC_BIND_DATA());
                log.setC_PARAM(JsonUtil.toString(objProcessInstance));
                log.setC_OPER_TIME(new Date());
                log.setC_USER_CODE(objProcessInstance.getC_USER_CODE());
                log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
                log.setC_OPER("START");
                // The result text ends with one of two suffixes, chosen by whether result is 0.
                log.setC_RESULT("[" + log.getC_SUBNAME() + "]\u542f\u52a8"
                        + ("0".equalsIgnoreCase(result) ? "\u6210\u529f" : "\u5931\u8d25"));
                AutoProcessLogFactory.getInstance().offer(log);
            }
        };
        return instanceExeRun;
    }

    /**
     * Created lazily on the first subprocess start that has process variables, then reused for
     * every later call.
     */
    private static IBPMService bpmQueryService = null;

    /**
     * Writes one params entry per process variable of the template, and does nothing when there
     * are none. For a subprocess, a variable found among the main instance's historical variables
     * copies that value as a one-element list. Every other variable is computed by ParamSetHelper
     * from the business date, the port, the holiday list and the otDayCode list.
     */
    private static void setRouteParam(Port product, String busiDateStr, AutoProcess autoProcess,
                                      Map<String, List<String>> params, List<AutoProcessVar> ProcessVarList) {
        if ((null == ProcessVarList) || (ProcessVarList.isEmpty())) {
            return;
        }
        String hDayCode = autoProcess.getHdaycode();
        String otDayCode = autoProcess.getOtDayCode();
        // Only the holiday code gets the CN default; the otDayCode is passed on as stored.
        if (StringUtil.IsNullOrEmpty(hDayCode)) {
            hDayCode = "CN";
        }
        IFastHolidayService hdayService =
                YssServiceFactory.getInstance().createService(IFastHolidayService.class);

        Date dDate = DateUtil.stringtoDate(busiDateStr, "yyyy-MM-dd");
        List<Date> dateList = hdayService.getHoidayByCode(hDayCode);
        List<Date> otDayList = AutomaticHepler.getOtDayList(otDayCode);
        Map<String, Object> mainProcVars = null;
        if ((null != ProcessVarList) && (ProcessVarList.size() > 0)) {
            //有流程变量，设置流程变量，如果是子流程，需要取主流程的流程变量，用来组装流程变量
            if ("1".equals(autoProcess.getSubProcFlag())) {
                // A subprocess start with variables must carry mainProcInstId in params.
                String mainProcInstId = params.get(ParamConstants.mainProcInstId.toString()).get(0);
                if (null == bpmQueryService) {
                    bpmQueryService = YssServiceFactory.getInstance().createService(IBPMService.class);
                }
                mainProcVars = bpmQueryService.getHisProcessVars(mainProcInstId);
            }
        }
        for (AutoProcessVar vutoProcessVar : ProcessVarList) {
            if (null != mainProcVars && mainProcVars.containsKey(vutoProcessVar.getC_VAR_CODE())) {
                // String.valueOf turns a stored null into the text null.
                String value = String.valueOf(mainProcVars.get(vutoProcessVar.getC_VAR_CODE()));
                params.put(vutoProcessVar.getC_VAR_CODE(), Arrays.asList(value));
            } else {
                VarParam varParam = new VarParam();
                varParam.dDate = dDate;
                varParam.product = product;
                // A missing holiday list becomes an empty list, so the setter never receives null.
                varParam.hDayList = (dateList == null ? new ArrayList<Date>() : dateList);
                varParam.otDayList = otDayList;
                ParamSetHelper.setParam(vutoProcessVar.getC_VAR_CODE(), params, varParam);
            }
        }
    }

    /**
     * 组合下是否有该实例在运行
     *
     * @param params
     * @param autoProcess
     * @return
     */
    private static boolean isStart(Map<String, List<String>> params, AutoProcess autoProcess) {
        // Subprocesses are never blocked and are always counted as the first run.
        if ("1".equals(autoProcess.getSubProcFlag())) {
            //子流程不判断，正常执行
            autoProcess.setDataCount("1");
            return false;
        }
        IProcessInstanceService
                instanceService =
                YssServiceFactory.getInstance()
                        .getSingletonService(IProcessInstanceService.class);
        List<ProcessInstance> allProcessInstances = null;
        List<ProcessInstance> runningProcessInstances = new ArrayList<ProcessInstance>();
        List<ProcessInstance> completeProcessInstances = new ArrayList<ProcessInstance>();
        // Single mode, or port mode without a port, looks up instances by the unversioned process
        // code and the date. Port mode with a port narrows the lookup to that port. The date is
        // the shifted Date that startOneProcess wrote.
        if (autoProcess.getStartType() == 0 || null == params.get(ParamConstants.Datas.toString())
                || params.get(ParamConstants.Datas.toString()).isEmpty()) {
            allProcessInstances =
                    instanceService
                            .queryProcessByDateAndProcessCodeNoversion(autoProcess
                                            .getC_PROCESS_CODE_NOVERSION(),
                                    params.get(ParamConstants.Date.toString()).get(0));
        } else {
            allProcessInstances =
                    instanceService
                            .queryProcessByDateAndProcessCodeNoversionAndPort(autoProcess
                                            .getC_PROCESS_CODE_NOVERSION(),
                                    params.get(ParamConstants.Date.toString()).get(0),
                                    params.get(ParamConstants.Datas.toString()).get(0));
        }
        // Sorts the found instances into running and completed lists, which drive the decision
        // below.
        RobotTriggerFileScanService.chooseProcessInstances(allProcessInstances, runningProcessInstances, completeProcessInstances);
        //执行次数为已有实例数加本次
        int instCount = 1;
        if ((null != allProcessInstances) && (!allProcessInstances.isEmpty())) {
            instCount += allProcessInstances.size();
        }
        autoProcess.setDataCount(instCount + "");
        // isStopRunningInstance turns a conflict into a restart: every running instance is stopped
        // manually and the new start goes ahead.
        if (params.containsKey("isStopRunningInstance")) {
            if (runningProcessInstances.isEmpty()) {
                return false;
            }
            List<InstanceManager> dataList =
                    new ArrayList<InstanceManager>(runningProcessInstances.size());
            for (ProcessInstance processInstance : runningProcessInstances) {
                InstanceManager objInstanceManager = new InstanceManager();
                objInstanceManager.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
                objInstanceManager.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
                dataList.add(objInstanceManager);
            }
            automaticService.stopProcessManual(dataList);
            return false;
        }
        // Without that flag, any running instance blocks the start; completed ones only raise the
        // count.
        if (runningProcessInstances.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Called before the Runnable exists, so the start log is recorded even if the workflow start
     * later fails.
     */
    private static ProcessInstance writelog(AutoProcess autoProcess,
                                            Map<String, List<String>> params, String executeUser) {
        return TaskStartUpLogService.beginLog(autoProcess, params, executeUser);
    }

    /**
     * Used only on the Runnable's failure path, after the status and result have been set to the
     * failure values.
     */
    private static void updateLog(ProcessInstance processInstance) {
        TaskStartUpLogService.updateLog(processInstance);
    }

    /**
     * Posts the start result as JSON to the caller's URL on the callback pool, separate from the
     * start pool. Result 0 maps to code 000000 with a fixed message; anything else maps to 100000
     * with the error message. Empty port and other_param values are sent as null. A failed request
     * is only logged.
     */
    private static void procInstStartCallBack(final ProcessInstance processInstance,
                                              final String url, final String result, final String errorMsg,
                                              final String otherParam) {
        ExecutorPools.procInstStartCallBack.execute(new Runnable() {
            @Override
            public void run() {
                LOGGER.info(
                        "\u5b9e\u4f8b\u3010" + processInstance.getC_INSTANCE_NAME() + "\u3011\u3010" + processInstance.getC_INSTANCE_ID() + "\u3011\u542f\u52a8\u540e\u51c6\u5907\u5411\u7b2c\u4e09\u65b9\u53d1\u9001\u8bf7\u6c42\u3002URL:" + url);
                // A new default client is created for each callback. The finally block closes it
                // together with the response, and ignores any errors from closing.
                CloseableHttpClient httpclient = HttpClients.createDefault();
                HttpPost httpPost = new HttpPost(url);
                Map<String, String> map = new HashMap<String, String>();
                map.put("instance_name", processInstance.getC_INSTANCE_NAME());
                map.put("instance_id", processInstance.getC_INSTANCE_ID());
                map.put("start_time", processInstance.getC_START_TIME());
                map.put("other_param", StringUtil.IsNullOrEmpty(otherParam) ? null : otherParam);
                map.put("exec_date", processInstance.getC_BIZ_START_TIME());
                map.put("port_code", StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA()) ? null
                        : processInstance.getC_BIND_DATA());
                map.put("process_code", processInstance.getC_PROCESS_CODE_NOVERSION());
                if ("0".equalsIgnoreCase(result)) {
                    map.put("result", "000000");
                    map.put("resultMsg", "\u5b9e\u4f8b\u542f\u52a8\u6210\u529f");
                } else {
                    map.put("result", "100000");
                    map.put("resultMsg", errorMsg);
                }
                String body = JSONObject.fromObject(map).toString();
                CloseableHttpResponse response = null;
                try {
                    httpPost.addHeader("Content-Type", "application/json;charset=UTF-8");
                    httpPost.setEntity(new StringEntity(body, "UTF-8"));
                    LOGGER.info("\u5b9e\u4f8b\u3010" + processInstance.getC_INSTANCE_NAME() + "\u3011\u3010" + processInstance
                            .getC_INSTANCE_ID() + "\u3011\u5411\u7b2c\u4e09\u65b9\u53d1\u9001\u8bf7\u6c42\u5f00\u59cb\u3002body:" + body);
                    response = httpclient.execute(httpPost);
                    LOGGER.info("\u5b9e\u4f8b\u3010" + processInstance.getC_INSTANCE_NAME() + "\u3011\u3010" + processInstance
                            .getC_INSTANCE_ID() + "\u3011\u5411\u7b2c\u4e09\u65b9\u53d1\u9001\u8bf7\u6c42\u7ed3\u675f\u3002" + response.getStatusLine().toString());
                } catch (Exception e) {
                    LOGGER.error("\u5411\u7b2c\u4e09\u65b9\u53d1\u9001\u8bf7\u6c42\u5931\u8d25,URL" + url, e);
                } finally {
                    try {
                        if (response != null) {
                            response.close();
                        }
                        httpclient.close();
                    } catch (IOException e2) {

                    }
                }
            }
        });
    }

    /**
     * 取流程权限中的第一个执行用户
     *
     * @param autoProcess
     * @return
     */
    private static String getExecuteUser(AutoProcess autoProcess) {
        // executeUser starts as null, so the rights lookup always runs. A failure is logged and
        // null is returned.
        String executeUser = null;
        if (StringUtil.IsNullOrEmpty(executeUser)) {
            try {
                IAutomaticProcessRightService
                        service =
                        YssServiceFactory.getInstance()
                                .createService(IAutomaticProcessRightService.class);
                executeUser = service.getFirstExeUserCodeByProcessRight(autoProcess);
            } catch (Exception e) {
                LOGGER.log("getExecuteUser \u67e5\u8be2\u7528\u6237\u51fa\u9519\u3002", e);
            }
        }
        return executeUser;
    }

}
