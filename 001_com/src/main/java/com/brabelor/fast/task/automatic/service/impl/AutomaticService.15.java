package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.batchtask.thread.BatchHandleTaskThread;
import com.brabelor.fast.task.automatic.batchtask.thread.BatchHandleTaskThreadPool;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.kjdp.msgpush.listener.KjdpTaskHandleMsgSendUtil;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionDao;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.process.var.dao.AutomaticProcessVarDao;
import com.brabelor.fast.task.automatic.schedule.TaskExecuteService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.pojo.robot.constant.MonitorTypeCons;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessGroupService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessUserService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 自动化调度服务实现类
 */
public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService,
        IWorkSpaceCustomParamDataService {

    /**
     * 全局参数服务接口
     */
    IAutoGloabParamValService autoGloabParamValService = (IAutoGloabParamValService) YssServiceFactory
            .getInstance().getSingletonService(IAutoGloabParamValService.class);

    /**
     * 流程配置信息服务接口
     */
    IAutomaticProcessService processService = (IAutomaticProcessService) YssServiceFactory
            .getInstance().createService(IAutomaticProcessService.class);
    /**
     * 维度信息服务接口
     */
    IAutomaticProcessDimensionService processDimensionService = (IAutomaticProcessDimensionService) YssServiceFactory
            .getInstance().createService(IAutomaticProcessDimensionService.class);

    /**
     * 流程查看人员服务接口
     */
    IAutomaticProcessUserService processUserService = (IAutomaticProcessUserService) YssServiceFactory
            .getInstance().createService(IAutomaticProcessUserService.class);

    IAutoTodoService todoService = (IAutoTodoService) YssServiceFactory
            .getInstance().createService(IAutoTodoService.class);

    /**
     * 流程变量数据访问接口
     */
    private AutomaticProcessVarDao varDao = null;

    /**
     * 流程数据维度信息表
     */
    private AutoProcessDimensionDao processDimensionDao = null;

    private static Map<String,BatchHandleTaskThreadPool> pools = new HashMap<>();

    @Override
    public String approveBatchSkip(List<OperLogBean> operLogList, String executeId) {
        String methodName = "approveSkip";
        if (null != operLogList && !operLogList.isEmpty()) {
            BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
            if (!StringUtil.IsNullOrEmpty(executeId)) {
                pools.put(executeId, pool);
            }
            List<BatchHandleTaskThread> threads = new ArrayList<>();
            for (OperLogBean operLog : operLogList) {
                AutoTodo autoTodo = todoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(),operLog.getC_TASK_INST_ID());
                BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog,autoTodo == null ? "":autoTodo.getId(),true);
                threads.add(thread);
            }
            pool.join(threads);
            pool.start();

            handBatchOperKjdpBtnMsg(executeId);
        }

        return "";
    }

    private void handBatchOperKjdpBtnMsg(String executeId) {
        // 创建Runnable对象
        Runnable taskRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP");
                    if (null == queryParams || queryParams.size()<=0) {
                        return;
                    }
                    // 等待
                    Thread.sleep(2000);
                    // 最多循环60次
                    int countNum = 0;
                    while (countNum < 60) {
                        BatchHandleTaskThreadPool batchHandleTaskThreadPool = pools.get(executeId);
                        if(null == batchHandleTaskThreadPool || batchHandleTaskThreadPool.getThreadJobIsDone()){
                            sendKjdpBtnUpdateMsg();
                            return;
                        }
                        sendKjdpBtnUpdateMsg();
                        countNum++;
                        Thread.sleep(5000);
                    }
                } catch (Exception e) {
                    logger.error("批量操作减少消息发送出错！", e);
                }

            }
        };

        // 创建线程并传入Runnable对象
        Thread handleThread = new Thread(taskRunnable);

        // 启动线程
        handleThread.start();
    }

    private void sendKjdpBtnUpdateMsg(){
        List<AutomaticKJDPLogPojo> models = new ArrayList<AutomaticKJDPLogPojo>();
        AutomaticKJDPLogPojo applyMsg = new AutomaticKJDPLogPojo();
        models.add(applyMsg);
        KjdpTaskHandleMsgSendUtil.getInstance().sendMessage(models);
    }

    @Override
    public String applyBatchSkip(List<OperLogBean> operLogList, String userCodeStr, String executeId) {
        String methodName = "applySkip";
        if (null != operLogList && !operLogList.isEmpty()) {
            BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
            if (!StringUtil.IsNullOrEmpty(executeId)) {
                pools.put(executeId, pool);
            }
            List<BatchHandleTaskThread> threads = new ArrayList<>();
            for (OperLogBean operLog : operLogList) {
                AutoTodo autoTodo = todoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(),operLog.getC_TASK_INST_ID());
                BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName, operLog,autoTodo == null ? "":autoTodo.getId(), userCodeStr, true);
                threads.add(thread);
            }
            pool.join(threads);
            pool.start();

            handBatchOperKjdpBtnMsg(executeId);
        }

        return "";
    }

    @Override
    public String denyBatchSkip(List<OperLogBean> operLogList, String executeId) {
        String methodName = "denySkip";
        if (null != operLogList && !operLogList.isEmpty()) {
            BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
            if (!StringUtil.IsNullOrEmpty(executeId)) {
                pools.put(executeId, pool);
            }
            List<BatchHandleTaskThread> threads = new ArrayList<>();
            for (OperLogBean operLog : operLogList) {
                AutoTodo autoTodo = todoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(),operLog.getC_TASK_INST_ID());
                BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName, operLog,autoTodo == null ? "":autoTodo.getId(), true);
                threads.add(thread);
            }
            pool.join(threads);
            pool.start();

            handBatchOperKjdpBtnMsg(executeId);
        }

        return "";
    }

    @Override
    public AutoProcess queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(
            String processNoversion) {
            //构建流程信息对象
        AutoProcess processInfo = this.queryProcessConfigWithOutTaskDetailByProcessCodeNoversion(processNoversion);
        if(processInfo != null){
            //查询流程任务信息列表
            processInfo.setProcessTaskList(this.queryTaskDetailInfoListByProcessCode(processInfo.getProcessCode()));
            if(null == processInfo.getProcessTaskList()){
                processInfo.setProcessTaskList(new ArrayList<>());
            }
        }

        if(processInfo != null) {
            //流程变量查询并赋值
            processInfo.setProcessVarList(varDao.queryVarByProcessCode(processInfo.getProcessCode()));
        }

        if(processInfo != null) {
            //查询动态流程，并赋值给流程定义

            IProcDefService procDefService = (IProcDefService) YssServiceFactory
                    .getInstance().createService(IProcDefService.class);
            List<NodeInfo> nodeInfoList = procDefService.queryNodeInfoByProcessCode(processInfo.getProcessCode());
            ProcessInfo proInfo = new ProcessInfo();
            proInfo.setNodeInfoList(nodeInfoList);
            processInfo.setProcessInfo(proInfo);
        }
        return processInfo;
    }

    private  AutoProcess queryProcessConfigWithOutTaskDetailByProcessCodeNoversion(String processNoversion){
        //构建流程信息对象
        AutoProcess processInfo = processService.queryLastFlagProcesseByProcessCodeNoverson(processNoversion);
        if(null == processInfo) return  null;
        AutoProcess processInfoTrigger = this.queryAutoProcessTrigger(processInfo.getProcessCode());
        if(processInfoTrigger!=null){
            processInfo.setC_TRIGGER_TYPE(processInfoTrigger.getC_TRIGGER_TYPE());
            processInfo.setC_SCHEDULE_RULE(processInfoTrigger.getC_SCHEDULE_RULE());
        }
        if(processInfo != null){
            //查询流程维度信息列表
            processInfo.setDataDimensionMap(processDimensionService.queryProcessDimensionListByProcessCode(processInfo.getProcessCode()));
            //查询查看人员信息
            processInfo.setViewUserList(processUserService.queryProcessUserListByProcessCode(processInfo.getProcessCode()));
            //查询全局参数列表
            processInfo.setAutoGloabParamVals(autoGloabParamValService.queryProcessGlobalParams(processInfo.getProcessCode()));
        }
        return processInfo;
    }

    /**
     * 立即重新扫描
     *
     * @param processCode
     * @param procInstId
     * @param taskId
     * @param taskInstId
     */
    @Override
    public String reDoScanFileImmediately(String processCode, String procInstId,
                                          String taskId, String taskInstId) {
        if (StringUtil.IsNullOrEmpty(processCode) || StringUtil.IsNullOrEmpty(procInstId) ||
                StringUtil.IsNullOrEmpty(taskId) || StringUtil.IsNullOrEmpty(taskInstId)) {
            return "fail";
        }

        //若任务扫描已结束则不再执行立即扫描逻辑
        AutoTaskExeResult taskExeResut = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(procInstId, taskInstId);
        if (null != taskExeResut) {
            return "fail";
        }

        try {
            IAutomaticOperLogService service = (IAutomaticOperLogService) YssServiceFactory
                    .getInstance().createService(IAutomaticOperLogService.class);

            String key = processCode + "," + taskId + "," + procInstId + "," + taskInstId;
            List<MonitorRequestMess> sendMsgList = new ArrayList<>();
            MonitorRequestMess info = new MonitorRequestMess();
            info.setMonitorType(MonitorTypeCons.STOP_MONITOR);
            info.setMonitorId(key);
            sendMsgList.add(info);
            if (!sendMsgList.isEmpty()) {
                this.sendMsg(sendMsgList);
            } else {
                logger.warn(" 消息发机器人，未正确构造出应发机器人的消息");
            }

            Thread.sleep(2000);

            //清除文件扫描开始任务的延时消息
            TaskObject taskObject = new TaskObject();
            taskObject.setTaskCode("fileScanStartTask");
            taskObject.setUniqueCode("fileScanStartTask" + taskInstId);
            AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject);
            //清除文件扫描结束任务的延时消息
            TaskObject taskObject1 = new TaskObject();
            taskObject1.setTaskCode("fileScanStopTask");
            taskObject1.setUniqueCode("fileScanStopTask" + taskInstId);
            AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject1);

            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo logInfo = context.getLogInfo();

            //执行任务调度
            TaskExecuteService.execute(procInstId, taskInstId);
            logger.log("执行了立即重新扫描    procInstId: " + procInstId + ",taskInstId: " + taskInstId);
            OperLogBean operLog = new OperLogBean();
            operLog.setC_PROC_INST_ID(procInstId);
            operLog.setC_TASK_ID(taskId);
            operLog.setC_TASK_INST_ID(taskInstId);
            operLog.setC_UPDATE_BY(logInfo.getLoggingUserCode());
            operLog.setC_OPER(OperLogType.REDO_SCAN.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
            service.insertOperLog(operLog);
        } catch (Exception e) {
            logger.log("TaskExecuteService.execute立即重新扫描执行出错: " + e.getMessage(), e);
        }
        return "success";
    }

    @Override
    public String batchReDoScanFileImmediately(String processCode, String procInstId, HashMap<String, String> taskIdAndInstId) {
        String res = "";
        for (String key:taskIdAndInstId.keySet()) {
            String taskId = key;
            String taskInstId = taskIdAndInstId.get(key);
            res = this.reDoScanFileImmediately(processCode,procInstId,taskId,taskInstId);
        }
        return res;
    }

    @Override
    public String updateProcessDatas(AutoProcess tmpProc) {
        if (tmpProc == null) {
            return ReturnInfoGenerator.getOperErrMsg("流程信息为空");
        }
        // 获取连接 前期准备
        Connection c = null;
        String retInfo = "";
        boolean bTrans = false;
        String result = "成功";
        try {
            c = DbPoolFactory.getInstance().getPool().getConnection();
            c.setAutoCommit(bTrans);
            bTrans = true;
            // 删除原有信息
            processDimensionDao.deleteByProcessCode(
                    tmpProc.getProcessCode(), c);

            //更新流程信息维度
            processDimensionDao.insert(tmpProc, c);
            c.commit();
            c.setAutoCommit(bTrans);
            bTrans = false;
            // 返回结果提示
            retInfo = "success";
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            } else {
                logger.log(ex.getMessage());
                result = "失败";
                retInfo = "fail";
                throw new ErrorMessageException(ex,
                        ReturnInfoGenerator.getOperErrMsg(
                                MvcConstant._CodeSaveErr, menuId));
            }

        } finally {
            DbFun.endTransFinal(c, bTrans);
            DbFun.releaseConnection(c);
        }
        //更新缓存中的processConfig
        String processCode = tmpProc.getProcessCode();
        CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(),
                Arrays.asList(processCode,"PROCNOV-" +tmpProc.getC_PROCESS_CODE_NOVERSION()));
        AutoProcessLog log = new AutoProcessLog();
        log.setC_PROCESS_CODE_NOVERSION(tmpProc.getC_PROCESS_CODE_NOVERSION());
        log.setC_PROCESS_CODE(tmpProc.getProcessCode());
        log.setC_NAME(tmpProc.getProcessName());
        log.setC_LOG_TYPE("0");
        log.setC_PARAM(JsonUtil.toString(tmpProc));
        log.setC_OPER_TIME(new Date());
        log.setC_USER_CODE(tmpProc.getUserCode());
        log.setC_IP(YssContextFactory.getInstance().getLogInfo()
                .getClientPCAddr());
        log.setC_OPER("UPD");
        log.setC_RESULT("修改[" + tmpProc.getProcessName() +"]组合应用范围 "+ result);
        AutoProcessLogFactory.getInstance().offer(log);// 加入日志队列
        return retInfo;
    }

    //校验是否设定稽核状态 默认是true
    @Override
    public String isCheckRight(){
        // 获取配置文件的读取对象
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        String result = "true";
        try {
            // 获取配置文件对象
            Properties properties = propertiesUtil.getRuntimeProperties();
            //获取自动化配置的稽核权限
           result = properties.getProperty("com.brabelor.fast.task.automatic.isCheckRight", "true");
        } catch (Exception e) {
            result = "true";
        }
        // 直接返回字符串类型的结果
        return result;
    }
    /**
     * 查询用户配置的数据导入任务自动获取文件扫描中间路径配置，指定业务日期的数据导入任务文件信息列表
     *
     * @param intGroupList 接口分组(根组)集合
     * @param procDate     业务日期
     * @param taskParams 任务变量参数(key:paramCode value:paramVal)
     */
    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileListZDF(
            List<String> intGroupList, Date procDate,
            HashMap<String, String> taskParams) {
        IAutomaticDataImpService service = (IAutomaticDataImpService) YssServiceFactory
                .getInstance().createService(IAutomaticDataImpService.class);
        if (intGroupList == null || intGroupList.size() == 0) {
            return new ArrayList<>();
        }

        Map<String, List<String>> req = AutomaticHepler.getLeafNodeMap(intGroupList);

        return service.queryDataImpFileListByGroupInterfaceZDF(req, procDate,taskParams);
    }

    /**
     * 查询流程组合应用范围组
     *
     * @param processCode 流程编码
     * @return 流程组合应用范围组
     */
    public String queryProcessGroupCodeStr(String processCode) {
        IAutomaticProcessGroupService processGroupService = (IAutomaticProcessGroupService) YssServiceFactory
                .getInstance().createService(IAutomaticProcessGroupService.class);
        return processGroupService.queryProcessGroupCodeStr(processCode);
    }

    @Override
    public String getBatchHandleTaskProgress(String executeId) {
        if (StringUtil.IsNullOrEmpty(executeId) || !pools.containsKey(executeId)) {
            return "";
        }

        BatchHandleTaskThreadPool pool =  pools.get(executeId);
        String progress =  pool.getProgress();
        Map<String, String> map = JsonUtil.toMap(progress, String.class);

        //向前端返回进度时，若已执行完毕则将进度数据缓存清理
        if(Integer.parseInt(map.get("completeNum"))>=
           Integer.parseInt(map.get("total"))){
            pools.remove(executeId);
        }
        return progress;
    }
}
