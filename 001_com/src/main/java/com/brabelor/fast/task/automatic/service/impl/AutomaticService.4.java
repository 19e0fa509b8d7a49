package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.schedule.service.OutTaskExecuteService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.apache.cxf.helpers.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;

/**
 * Service for task dynamic parameter data, task logs, executing-user lookup, and starting process
 * schedules and robot monitoring. itemService is a shared singleton, while the other two services
 * are created per instance.
 */
public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService {
    ITaskItemService itemService = (ITaskItemService) YssServiceFactory.getInstance()
        .getSingletonService(ITaskItemService.class);

    IAutomaticProcessService processService = (IAutomaticProcessService) YssServiceFactory.getInstance()
        .createService(IAutomaticProcessService.class);

    IProcessInstanceService instanceService = (IProcessInstanceService) YssServiceFactory.getInstance()
        .createService(IProcessInstanceService.class);

	@Override
	public  void sendMsg(List<MonitorRequestMess> msgList){
		IProducer pService = (IProducer) YssServiceFactory.getInstance().createService(IProducer.class);
		ProducerReqInfo req = new ProducerReqInfo(TopicConstants.ROBOT_MONITOR_REQ);
		try {
			// The started producer is stored on the request so that the finally block can shut it
			// down.
			req.setProducer(pService.start(req));
			List<String> msgStrList = new ArrayList<>();
			for(MonitorRequestMess msgInfo : msgList){
				String str = JsonUtil.toString(msgInfo);
				logger.log("消息发送机器人：" + str);
				msgStrList.add(str);
			}
			req.setMsgs(msgStrList);
			pService.produceMultiMsg(req);
		}catch(Exception e){
			logger.error("消息发送监控机器人出错" + e.getMessage());
		}finally {
			// A failure while shutting down is only logged, so it never hides the outcome of the
			// send.
			try {
				pService.shutdown(req.getProducer());
			} catch (Exception e){
				logger.log("关闭生产者异常.", e);
			}
		}
	}

    /**
     * @param item
     * @return com.brabelor.framework.api.task.xmlPojo.TaskItem
     * @description 初始化任务动态数据。
     */
    @Override
    public TaskItem queryItemDynamicData(TaskItem item) {
        //判断如果基础信息为空，则直接返回
        if (item == null || ((item.getCustomParam() == null || item.getCustomParam().size() == 0) && !"depandOtherProcess".equalsIgnoreCase(item.getTaskCode()))) {
            // Returns the item unchanged when it is null or has no custom parameters. The
            // depandOtherProcess task is the exception: it goes on so that relaProcess and
            // relaTask are filled even without parameters.
            return item;
        }
        //遍历item的基础信息
        if (null != item && null != item.getCustomParam()) {
            for (CustomParam pInfo : item.getCustomParam()) {
                //判断类型  必须是下拉框类型的  才需要配置动态数据
                if (("SelectBox".equals(pInfo.getType()) || "ComBox".equals(pInfo.getType())) && !StringUtil.IsNullOrEmpty(pInfo.getImplClass())) {
                    //判断参数的动态数据是否在配置信息中有
                    if (item.getDynamicParamDataMap() == null || item.getDynamicParamDataMap().isEmpty() || !item.getDynamicParamDataMap().containsKey(pInfo.getCode())) {
                        // Parameters that already have an entry in the map are not fetched again.
                        // A failure on one parameter is logged and the loop moves on to the next
                        // one.
                        try {
                            List<TaskDynamicData> paramDataList = null;
                            // Task types O and S fetch the data over HTTP from the app's base URL.
                            // All other types create implClass locally and call it.
                            if ("O".equals(item.getTaskType()) || "S".equals(item.getTaskType())) {
                                //外部任务，远程获取动态数据

                                String baseUrl = OutTaskExecuteService.getBaserUrlByAppName(item.getAppName());
                                // implClass is appended to the base URL as is, with no separator
                                // added.
                                String fullUrl = baseUrl + pInfo.getImplClass();
                                //创建httpclient实例
                                HttpClient client = HttpClients.createDefault();
                                AppContext context = (AppContext) ContextFactory.getContext();//获取appContext
                                LoggingInfo info = context.getLogInfo();
                                if(info != null && StringUtil.IsNullOrEmptyT(info.getLoggingUserCode())){
                                    // The user code is added after '?', so it becomes the first
                                    // query parameter of the URL.
                                    fullUrl = fullUrl + "?userID=" + info.getLoggingUserCode();
                                }
                                //创建httpGet远程连接实例
                                HttpGet get = new HttpGet(fullUrl);
                                HttpResponse response = client.execute(get);
                                //获取响应
                                HttpEntity entity = response.getEntity();
                                //获取响应体内容
                                String result = IOUtils.toString(entity.getContent(), "UTF-8");

                                // The response body is read as UTF-8 and parsed as a JSON list of
                                // TaskDynamicData.
                                paramDataList = JsonUtil.toList(result, TaskDynamicData.class);
                            } else {
                                IAutomaticTaskDynamicService service = (IAutomaticTaskDynamicService) YssServiceFactory
                                    .getInstance().createServiceByImplClass(IAutomaticTaskDynamicService.class,
                                        pInfo.getImplClass());
                                paramDataList = service.getParamDynamicData();
                            }
                            // A null or empty result leaves the map untouched, so a later call
                            // tries this parameter again.
                            if (paramDataList != null && !paramDataList.isEmpty()) {
                                //把数据加入到dynamicParamDataMap示例参数中
                                if (item.getDynamicParamDataMap() == null || item.getDynamicParamDataMap().isEmpty()) {
                                    // A null or empty map is replaced by a new map rather than
                                    // filled in place.
                                    HashMap<String, List<TaskDynamicData>> tdMap = new HashMap<>();
                                    tdMap.put(pInfo.getCode(), paramDataList);
                                    item.setDynamicParamDataMap(tdMap);
                                } else {
                                    item.getDynamicParamDataMap().put(pInfo.getCode(), paramDataList);
                                }
                            }
                        } catch (Exception e) {
                            // The exception is logged with its message only, and the item is still
                            // returned.
                            logger.error("任务【" + item.getTaskCode() + "】的动态参数【" + pInfo.getCode() + "】获取动态数据失败，失败原因" + e.getMessage());
                        }
                    }
                }
            }
        }
        if ("depandOtherProcess".equalsIgnoreCase(item.getTaskCode())) {
            //依赖上游流程属性，对动态参数进行初始化补齐（上游流程与上游任务）
            if ((item.getDynamicParamDataMap() == null || item.getDynamicParamDataMap().isEmpty() || (!item.getDynamicParamDataMap().containsKey("relaProcess") && !item.getDynamicParamDataMap().containsKey("relaTask")))) {
                try {
                    List<TaskDynamicData> paramDataList = null;

                    IAutomaticTaskDynamicService service = (IAutomaticTaskDynamicService) YssServiceFactory
                        .getInstance().createServiceByImplClass(IAutomaticTaskDynamicService.class,
                        "com.brabelor.fast.task.automatic.process.service.impl.AutomaticProcessService");
                    paramDataList = service.getParamDynamicData();


                    List<TaskDynamicData> relaProcessDataList = new ArrayList<>();
                    List<TaskDynamicData> relaTaskDataList = new ArrayList<>();

                    if (paramDataList != null && !paramDataList.isEmpty()) {
                        for (TaskDynamicData taskDynamicData : paramDataList) {
                            //paramDataList  extInfo为“PROCESS”属于流程  否则属于任务
                            if ("PROCESS".equalsIgnoreCase(taskDynamicData.getExtInfo()) || StringUtil.IsNullOrEmpty(taskDynamicData.getExtInfo())) {
                                relaProcessDataList.add(taskDynamicData);
                            } else {
                                relaTaskDataList.add(taskDynamicData);
                            }
                        }
                    }
                    // Both keys are always written together, even if one of the lists is empty.
                    // Nothing is written when the source list is empty.
                    if (paramDataList != null && !paramDataList.isEmpty()) {
                        //把数据加入到dynamicParamDataMap示例参数中
                        if (item.getDynamicParamDataMap() == null || item.getDynamicParamDataMap().isEmpty()) {
                            HashMap<String, List<TaskDynamicData>> tdMap = new HashMap<>();
                            tdMap.put("relaProcess", relaProcessDataList);
                            tdMap.put("relaTask", relaTaskDataList);
                            item.setDynamicParamDataMap(tdMap);
                        } else {
                            item.getDynamicParamDataMap().put("relaProcess", relaProcessDataList);
                            item.getDynamicParamDataMap().put("relaTask", relaTaskDataList);
                        }
                    }
                } catch (Exception e) {
                    logger.error("任务【" + item.getTaskCode() + "】的动态参数【relaProcess/relaTask】获取动态数据失败，失败原因" + e.getMessage());
                }
            }
        }
        return item;
    }

    @Override
    public List<BEN_RECORD> queryTaskLogByTaskIdAndProcessInstId(String processInstId, String taskInstId, String taskid) {

        ProcessInstance processInstance = instanceService.queryDataByProcInstId(processInstId);
        AutoProcess objAutoProcess = this.queryProcessConfigWithOutTaskDetailByProcessCode(processInstance.getC_PROCESS_CODE());
        AutoProcessTask objAutoProcessTask = this.queryTaskWithItemConfigByTaskIdAndProcessCode(taskid, processInstance.getC_PROCESS_CODE());
        //如果是本地机运行
        if (!("O".equals(objAutoProcessTask.getTaskItem().getTaskType()) || "S".equals(objAutoProcessTask.getTaskItem().getTaskType()))) {
            IAutomaticTaskExecuteService exeService = (IAutomaticTaskExecuteService) YssServiceFactory.getInstance()
                .createServiceByCustom(IAutomaticTaskExecuteService.class, objAutoProcessTask.getTaskItem().getAppName(),
                    BalanceProtocol.POLLING);

            ITaskItemService itemService = (ITaskItemService) YssServiceFactory.getInstance()
                .getSingletonService(ITaskItemService.class);

            // Loads the task item again by task code, this time without its parameters.
            TaskItem itemInfo = itemService.getTaskItemWithOutParamByItemCode(objAutoProcessTask.getTaskCode());

            List<BEN_RECORD> list = exeService.queryTaskLog(processInstId, taskInstId, itemInfo, objAutoProcessTask.getTaskCode());
            return list;
        } else {
            return OutTaskExecuteService.queryTaskLog(objAutoProcess, objAutoProcessTask, processInstId, taskInstId);
        }
    }

    /**
     * Never returns null. Missing config, a sub-process task, or a failure all give an empty or
     * fallback list.
     */
    @Override
    public List<BEN_RECORD> queryTaskLog(String procId, String procInstId, String taskInstId, String taskId) {
        List<BEN_RECORD> returnList = new ArrayList<>();
        try {
            // The process is looked up in the cache by procId, not read from storage.
            AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procId);
            //获取【执行流程编号】对应任务
            if (pInfo == null) {
                return returnList;
            }
            AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, procId);
            // Tasks whose audit post user is SUB have no log of their own here.
            if (tInfo == null || "SUB".equals(tInfo.getAuditPostUser())) {
                return returnList;
            }

            //如果是本地机运行
            if (!("O".equals(tInfo.getTaskItem().getTaskType()) || "S".equals(tInfo.getTaskItem().getTaskType()))) {
                IAutomaticTaskExecuteService exeService = (IAutomaticTaskExecuteService) YssServiceFactory.getInstance()
                    .createServiceByCustom(IAutomaticTaskExecuteService.class, tInfo.getTaskItem().getAppName(),
                        BalanceProtocol.POLLING);
                returnList = exeService.queryTaskLog(procInstId, taskInstId, tInfo.getTaskItem(), tInfo.getTaskCode());
            } else {
                returnList = OutTaskExecuteService.queryTaskLog(pInfo, tInfo, procInstId, taskInstId);
            }
        } catch (Exception e) {
            logger.error("获取任务日志出错,任务实例id：" + taskInstId, e);
            // Fallback for any failure above: reads the run logs for the instance, limited by the
            // instance's start time in yyyy-MM-dd HH:mm:ss.
            try {
                IBizRunLogService logService = (IBizRunLogService) YssServiceFactory.getInstance()
                    .createService(IBizRunLogService.class);

                IProcessInstanceService instanceService = (IProcessInstanceService) YssServiceFactory.getInstance()
                    .createService(IProcessInstanceService.class);
                ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(procInstId);

                List<BasePojo> logs = logService.queryDetailByProcessInstIdAndTaskInstId(procInstId, taskInstId,
                    DateUtil.stringtoDate(objProcessInstance.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"));
                returnList = new ArrayList<>();
                for (BasePojo basePojo : logs) {
                    // Each log is cast to BEN_RECORD. If one is another type, the cast throws, it
                    // is caught below, and the records added so far are kept.
                    returnList.add((BEN_RECORD) basePojo);
                }
            } catch (Exception e2) {
                logger.error("获取任务日志出错,任务实例id：" + taskInstId, e2);
            }
        }
        // Remote and out-of-process calls may return null, so null is turned into an empty list
        // here.
        if (returnList == null) {
            returnList = new ArrayList<>();
        }
        return returnList;
    }

    /**
     * processCode is required. With no taskId, the first executing user from the process rights is
     * used. Otherwise the task's own executeUser is used, falling back to the process rights.
     * Returns null when nothing is found or the lookup fails.
     */
    @Override
    public String queryExeUserBytaskIdAndProcessCode(String taskId, String processCode) {
        if (StringUtil.IsNullOrEmpty(taskId) && StringUtil.IsNullOrEmpty(processCode)) {
            return null;
        }
        if (StringUtil.IsNullOrEmpty(processCode)) {
            return null;
        }
        String exeUser = null;
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (StringUtil.IsNullOrEmpty(taskId)) {
            if (pInfo != null) {
                try {
                    IAutomaticProcessRightService service = (IAutomaticProcessRightService) YssServiceFactory.getInstance()
                            .createService(IAutomaticProcessRightService.class);
                    exeUser = service.getFirstExeUserCodeByProcessRight(pInfo);
                } catch (Exception e) {
                    logger.log("queryExeUserBytaskIdAndProcessCode 查询用户出错。", e);
                }
            }
        } else {
            // pInfo may be null here when the process is not cached. It is passed to the helper as
            // is.
            AutoProcessTask taskInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, processCode);
            if (taskInfo != null && !StringUtil.IsNullOrEmpty(taskInfo.getExecuteUser())) {
                exeUser = taskInfo.getExecuteUser();
            } else if (pInfo != null) {
                try {
                    IAutomaticProcessRightService service = (IAutomaticProcessRightService) YssServiceFactory.getInstance()
                            .createService(IAutomaticProcessRightService.class);
                    exeUser = service.getFirstExeUserCodeByProcessRight(pInfo);
                } catch (Exception e) {
                    logger.log("queryExeUserBytaskIdAndProcessCode 查询用户出错。", e);
                }
            }
        }
        return exeUser;
    }

    /**
     * type 0 removes each process's schedule, and any other value creates a job. Codes without
     * trigger config are skipped. The result is always "0".
     */
    @Override
    public String dealWithAutoRunForProcessCodeList(List<String> pCodeList, int type) {
        String returnFlag = "0";
        if (pCodeList == null || pCodeList.size() == 0) return returnFlag;
        for (String pCode : pCodeList) {
            AutoProcess pInfo = this.queryAutoProcessTrigger(pCode);
            if (pInfo != null) {
                if (type == 0) {
                    AutomaticMessageProductor.getInstance().deleteScheduleByMessage(pInfo);
                } else {
                    createJob(pInfo);
                }
            }
        }
        return returnFlag;
    }

    /***
     *
     * 启动流程模板
     */
    @Override
    public String startAutoMaticProcessTemplate(List<String> pCodeList) {
        String retStr = "";
        if (pCodeList == null || pCodeList.size() == 0) return retStr;
        List<String> monitorPCodeList = new ArrayList<>();
        List<String> autoPCodeList = new ArrayList<>();
        for (String pCode : pCodeList) {
            AutoProcess pInfo = processService.queryProcessByProcessCode(pCode);
            if (pInfo != null) {
                // A msgTriggerFlag of 3 means the process is monitored by the robot, and 1 means
                // it runs on a schedule. Other flags only get the over-time schedule.
                if ("3".equals(pInfo.getMsgTriggerFlag())) {
                    monitorPCodeList.add(pCode);
                } else if ("1".equals(pInfo.getMsgTriggerFlag())) {
                    autoPCodeList.add(pCode);
                }
            }
        }
        IBPMService wfService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
        try {
            // The over-time schedule is started for every code in the list, including ones with no
            // process config. It runs first, so if it throws, no job is created and no robot
            // message is sent.
            startOverTimeSchedule(pCodeList);
            if (autoPCodeList.size() > 0) {
                dealWithAutoRunForProcessCodeList(autoPCodeList, 1);
                logger.log("定时调度启动成功" + autoPCodeList.toString());
            }

            if (monitorPCodeList.size() > 0) {
                sendMonitorMsgToRobot(monitorPCodeList, 0, null);
                logger.log("机器人启动监控成功：" + monitorPCodeList.toString());
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            // The result is an empty string on success and the exception message on failure.
            retStr = ex.getMessage();
            logger.error("startAutoMaticProcessTemplate失败：",ex);
        }
        return retStr;
    }
}
