/*
 * Handles the start of a workflow user-task node for the scheduler: it reads process variables,
 * asks the running scheduler job for the task's parameters, merges in preset configuration
 * parameters and publishes a TaskExecuteMessage to the TASKSCHEDULER topic with tag "Execute".
 * After each successful send it subscribes for the result under the workflow task id. When the
 * task item is marked for dispatch and RPC is started, funItems are split by product line and one
 * deep-cloned message is sent per line. A CountDownLatch sized to the number of lines is stored in
 * the scheduler's latch map under the execution id and task id. The scheduler for the ExeOperCode
 * variable must already be in TaskHolder.executeSchedulers before notify runs.
 */
package com.brabelor.fast.task.task.workflowlistener;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.schedule.TaskScheduler;
import com.brabelor.fast.task.schedule.TaskSchedulerJob;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.pojo.TaskExecuteMessage;
import com.brabelor.fast.task.task.consumer.TaskExecuteResultConsumer;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.PluginsUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.IDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;

/**
 * 调度器节点任务监听器
 */
public class TaskSchedulerListener4UserTaskListener implements YssCustomListener {

    private static final Logger logger = LogManager.getLogger(TaskSchedulerListener4UserTaskListener.class);

    /**
     * Only task-level events are handled; execution-level notifications always throw
     * UnsupportedOperationException.
     */
    @Override
    public void notify(YSSDelegateExecution execution) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * Function codes that get preset config parameters even when the task item's custom window
     * flag is not "1"; checked in queryTaskParam.
     */
    private static List<String> hasCustomParamTasks  =  new ArrayList<String>(){{
        add("ExportReport");
    }};

    /**
     * 监听器开始处理任务, 把任务相关信息发送到消息队列
     * @param delegateTask
     */
    @Override
    public void notify(YSSDelegateTask delegateTask)  {
        // ExeOperCode is the execution id that keys TaskHolder.executeSchedulers and the
        // scheduler's latch map.
        String execOperCode = (String) delegateTask.getVariable("ExeOperCode");
        logger.log("调度器：{} 开始执行任务节点监听器, 执行ID:{}", new Object[]{TaskHolder.SCHEDULED_ID, execOperCode});
        // Parameters are built first and get executeType added here; sendMessage then adds
        // customParaMap before the map is serialized into the message.
        HashMap<String, List<String>> params = this.queryTaskParam(delegateTask);
        // Defaults to "auto" when the variable is absent, null or blank; stored as a one-element
        // list because every params value is a list.
        String exeuteType = "auto";
        if (delegateTask.hasVariable("executeType")) {
            exeuteType = (String) delegateTask.getVariable("executeType");
            exeuteType = StringUtil.IsNullOrEmptyT(exeuteType) ? "auto" : exeuteType;
        }
        List<String> exeTypeParamList = new ArrayList<>();
        exeTypeParamList.add(exeuteType);
        params.put("executeType", exeTypeParamList);
        this.sendMessage(delegateTask, params);
        logger.log("调度器：{} 开始执行任务节点监听器, 执行ID:{}", new Object[]{TaskHolder.SCHEDULED_ID, execOperCode});
    }

    /**
     * 查询任务需要的预置参数
     * @return
     */
    private HashMap<String, List<String>> queryTaskParam(IDelegateTask delegateTask){
        String execOperCode = (String)delegateTask.getVariable("ExeOperCode");
        // The scheduler must already be registered for this execution id, otherwise getJob is
        // called on null.
        TaskScheduler taskScheduler = TaskHolder.executeSchedulers.get(execOperCode);
        TaskSchedulerJob objTaskSchedulerJob = taskScheduler.getJob();

        String taskItemCode = (String)delegateTask.getVariable("taskItemCode");
        // Codes may carry a category prefix: "ABC-T001" gives category "ABC" and code "T001";
        // "T001" and "-T001" stay whole because the dash must be after index 0.
        int idxSplitMinus = taskItemCode.indexOf("-");
        String category = null;
        if (idxSplitMinus > 0) {
        	category = taskItemCode.substring(0, idxSplitMinus);
        	taskItemCode = taskItemCode.substring(idxSplitMinus + 1);
        }
        HashMap<String, List<String>> params = new HashMap<String, List<String>>();
        // The job's category-aware variant is used only when a prefix was split off; both variants
        // return the parameter map used from here on.
        if (!StringUtil.IsNullOrEmpty(category))
        {
        	params = objTaskSchedulerJob.beginTaskWithCategory(taskItemCode,category);
        }else {
        	params = objTaskSchedulerJob.beginTask(taskItemCode);
        }
        ITaskItemService taskItemService = YssServiceFactory.getInstance().createService(ITaskItemService.class);
        // The task item is looked up by the code with any category prefix removed.
        TaskItem taskItem =  taskItemService.getTaskItem(taskItemCode);
        if("1".equalsIgnoreCase(taskItem.getCustomWindowFlag()) || hasCustomParamTasks.contains(taskItem.getFunCode())){
        	//带预置参数的处理
        	if (!StringUtil.IsNullOrEmptyT(category)) {
        		// Relies on the job result holding a PLANCODE entry with at least one value; only
        		// the first plan code is used.
        		this.addCustomConfigParamsToParamsWithCategoryWithCategory(taskItemCode, params.get("PLANCODE").get(0), params, category);
        	}else {
        		this.addCustomConfigParamsToParams(taskItemCode, params.get("PLANCODE").get(0), params);
        	}
        }

        // A portCodeList variable replaces any "ports" entry that came from the job.
        if (delegateTask.hasVariable("portCodeList")) {
            List<String> ports = (List<String>) delegateTask.getVariable("portCodeList");
            params.put("ports", ports);
        }
        return params;
    }

	/**
	 * 获取该任务需要预置的配置项参数，包括所属应用任务项、所属计划方案
     * 同一参数的多个参数值合并为列表
	 * @param params
	 */
	private void addCustomConfigParamsToParamsWithCategoryWithCategory(String taskItemCode,String planCode, HashMap<String, List<String>> params, String category){
		// Loads the preset parameters for this task, plan and category and merges them into
		// params, grouping values by parameter code.
		IAutomaticTaskConfigParamService paramService = YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
		List<AutoTaskConfigParam> configParams = paramService.queryTaskParamListByTaskIdAndProcessCodeWithCategory(taskItemCode,planCode,category);
        Map<String,List<String>> configParamsMap = new HashMap<>();
		// Rows (A,1), (A,2), (B,3) become {A:[1,2], B:[3]}; a null or empty result leaves params
		// unchanged.
		if (configParams != null && configParams.size() > 0) {
            for(AutoTaskConfigParam autoTaskConfigParam : configParams){
                String paramCode =  autoTaskConfigParam.getParamCode();
                String paramValue =  autoTaskConfigParam.getParamValue();
                if(!configParamsMap.containsKey(paramCode)){
                    List<String> paramList = new ArrayList<>();
                    paramList.add(paramValue);
                    configParamsMap.put(paramCode,paramList);
                }else{
                    configParamsMap.get(paramCode).add(paramValue);
                }
            }
		}
        // putAll replaces any entry already in params whose key matches a config parameter code,
        // so presets win over job parameters.
        params.putAll(configParamsMap);
	}

    /**
     * 获取该任务需要预置的配置项参数，包括所属应用任务项、所属计划方案
     * 同一参数的多个参数值合并为列表
     * @param params
     */
    private void addCustomConfigParamsToParams(String taskItemCode,String planCode, HashMap<String, List<String>> params){
        // Same grouping and merge as the category variant, but the query is by task code and plan
        // code only.
        IAutomaticTaskConfigParamService paramService = YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
        List<AutoTaskConfigParam> configParams = paramService.queryTaskParamListByTaskIdAndProcessCode(taskItemCode,planCode);
        Map<String,List<String>> configParamsMap = new HashMap<>();
        if (configParams != null && configParams.size() > 0) {
            for(AutoTaskConfigParam autoTaskConfigParam : configParams){
                String paramCode =  autoTaskConfigParam.getParamCode();
                String paramValue =  autoTaskConfigParam.getParamValue();
                if(!configParamsMap.containsKey(paramCode)){
                    List<String> paramList = new ArrayList<>();
                    paramList.add(paramValue);
                    configParamsMap.put(paramCode,paramList);
                }else{
                    configParamsMap.get(paramCode).add(paramValue);
                }
            }
        }
        params.putAll(configParamsMap);
    }

    /**
     * 发送消息给队列 拼出消息格式
     * @param delegateTask
     */
    private void sendMessage(IDelegateTask delegateTask, HashMap<String, List<String>> params) {
        // The variable still holds the prefixed code, so the same split is repeated here; the
        // category travels in the message, the stripped code is used for lookups.
        String taskItemCode = (String) delegateTask.getVariable("taskItemCode");
        String taskCategory = null;
		int idxSplitMinus = taskItemCode.indexOf("-");
		if (idxSplitMinus>0) {
			taskCategory = taskItemCode.substring(0, idxSplitMinus);
			taskItemCode = taskItemCode.substring(idxSplitMinus+1);
		}
        String dispatchCode = (String) delegateTask.getVariable("dispatchCode");
        String execOperCode = (String)delegateTask.getVariable("ExeOperCode");

        // A non-blank customParaMap variable is passed through as a single raw string in a
        // one-element list.
        String customParamStr = (String)delegateTask.getVariable("customParaMap");
        if(!StringUtil.IsNullOrEmptyT(customParamStr)) {
        	List<String> list = new ArrayList<>();
        	list.add(customParamStr);
            params.put("customParaMap", list);
        }
        String isTempJob = (String) delegateTask.getVariable("isTempJob");
        //当前任务在流程实例中的任务ID
        String curTaskId = delegateTask.getId();
        // When the process has no sysId, it is looked up by stripped task code in the map of all
        // task sys ids; it stays null if that map has no entry.
        String sysId =  (String)delegateTask.getVariable("sysId");
        if (StringUtil.IsNullOrEmptyT(sysId)) {
        	IDispatchManagerService dispatchManagerService = YssServiceFactory.getInstance()
                    .createService(IDispatchManagerService.class);
        	Map<String, String> taskSysIdMap = dispatchManagerService.getAllTaskSysId();
        	sysId = taskSysIdMap.get(taskItemCode);
        }

        IDispatchManagerService dispatchService = YssServiceFactory.getInstance().getSingletonService(IDispatchManagerService.class);
        // Extra dimension data for the plan is fetched by the first PLANCODE value and sent as the
        // message's other-dimension map.
        HashMap<String,List<String>> customAreaConfigMap =dispatchService.getAllPlanDimensions(params.get("PLANCODE").get(0),true,true);

        TaskExecuteMessage taskExecuteMessage = new TaskExecuteMessage();
        taskExecuteMessage.setTaskItemCode(taskItemCode);
        taskExecuteMessage.setExecuteId(execOperCode);
        taskExecuteMessage.setDispatchCode(dispatchCode);
        taskExecuteMessage.setCurTaskId(curTaskId);
        taskExecuteMessage.setSysId(sysId);
        taskExecuteMessage.setParams(params);
        taskExecuteMessage.setOtherDimDataMap(customAreaConfigMap);
        taskExecuteMessage.setTempJobFlag(isTempJob);
        taskExecuteMessage.setTaskCateGory(taskCategory);
        //支持不同任务单独设置监控
        if(delegateTask.hasVariable("monitor")) {
            boolean monitor = (Boolean)delegateTask.getVariable("monitor");
            taskExecuteMessage.setMonitor(monitor);
        }

        //支持不同任务单独设置监控
        if(delegateTask.hasVariable("enableMonitor")) {
            boolean monitor = (Boolean)delegateTask.getVariable("enableMonitor");
            taskExecuteMessage.setEnableMonitor(monitor);
        }

        ITaskItemService taskItemService = YssServiceFactory.getInstance().createService(ITaskItemService.class);
        TaskItem taskItem =  taskItemService.getTaskItem(taskItemCode);
        // Splitting happens only when the task item's needDispatch is "1" and RPC is started;
        // every other case sends one unsplit message.
        String isNeedDispatch = taskItem.getNeedDispatch();
        if(!StringUtil.IsNullOrEmptyT(isNeedDispatch)){
             if (isNeedDispatch.equalsIgnoreCase("1") && RpcConstants.RPC_CONFIG.isStartRpc()) {
                // 根据产品线拆分任务, 并设置各产品线的latch锁
                 List<String> allItems = params.get("funItems");
                 // Groups the funItems business codes by product line according to the task item's
                 // deploy type.
                 Map<ProductLine, List<String>> productMap = PluginsUtil.splitBizCode2ProductLine(allItems, taskItem.getDeployType());
                 // 不需要拆分
                 if (productMap.isEmpty()) {
                     this.doSendTaskExecuteMessage(curTaskId, taskExecuteMessage);
                 } else {
                     int productSize = productMap.size();
                     // One count per product line, e.g. three lines give a latch of 3, so the
                     // result side can wait for every split message.
                     CountDownLatch latch = new CountDownLatch(productSize);
                     TaskScheduler taskScheduler = TaskHolder.executeSchedulers.get(execOperCode);
                     ConcurrentMap<String, CountDownLatch> nodeLatch = taskScheduler.getLatchMap().get(execOperCode);
                     // Creates the per-execution latch map if missing; putIfAbsent plus the
                     // re-read below keeps the map another thread may have inserted first.
                     if (nodeLatch == null) {
                         ConcurrentMap<String, CountDownLatch> tmp = new ConcurrentHashMap<>();
                         taskScheduler.getLatchMap().putIfAbsent(execOperCode, tmp);
                     }
                     // The latch is keyed by the workflow task id; putIfAbsent keeps an existing
                     // latch if one is already registered for this task.
                     taskScheduler.getLatchMap().get(execOperCode).putIfAbsent(curTaskId, latch);
                     for (ProductLine productLine : productMap.keySet()) {
                         // Each split gets its own copy so that clearing funItems does not change
                         // the shared list in the other messages; deepClone returns null if
                         // serialization fails.
                         TaskExecuteMessage split = this.deepClone(taskExecuteMessage);
                         String product = productLine.toString();
                         split.setProductLine(product);
                         split.getParams().get("funItems").clear();
                         // With funItems [a,b,c], where a and b map to line X and c to Y, two
                         // messages are sent carrying [a,b] and [c].
                         split.getParams().get("funItems").addAll(productMap.get(productLine));
                         // All split messages share curTaskId, so they are subscribed and counted
                         // under the same task.
                         this.doSendTaskExecuteMessage(curTaskId, split);
                     }
                 }
            }else{
                 this.doSendTaskExecuteMessage(curTaskId, taskExecuteMessage);
            }
         }else{
            this.doSendTaskExecuteMessage(curTaskId, taskExecuteMessage);
        }

    }

    /**
     * 发送执行任务消息并订阅执行结果
     * @param curTaskId
     * @param taskExecuteMessage
     */
    private void doSendTaskExecuteMessage(String curTaskId, TaskExecuteMessage taskExecuteMessage) {
        // Serializes the whole message to JSON and sends it as the only body in the request.
        IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);

        ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.TASKSCHEDULER);
        String message = JsonUtil.toString(taskExecuteMessage);
        List<String> msgList = new ArrayList<>();
        msgList.add(message);
        producerReqInfo.setMsgs(msgList);
        // The "Execute" tag separates execution requests from the "ExecuteResult" messages on the
        // same topic.
        producerReqInfo.setTag("Execute");
        try{
            producer.produceMsg(producerReqInfo);
            logger.log("调度器：{} 发送执行任务消息主题成功,执行ID:{}", new Object[]{TaskHolder.SCHEDULED_ID, taskExecuteMessage.getExecuteId()});
            //订阅任务执行结果
            TaskExecuteResultConsumer.getInstance().subscribeTaskExecuteResult(curTaskId);
        }catch (MQClientException e){
            logger.log("调度器：{} 发送执行任务消息主题失败,执行ID:{}", new Object[]{TaskHolder.SCHEDULED_ID, taskExecuteMessage.getExecuteId()});
            // A send failure is logged and rethrown unchecked, so the listener call fails instead
            // of continuing silently.
            throw new RuntimeException(e);
        }
    }


    /**
     * Copies the message through a Java serialization round trip, which needs the message and
     * everything it holds to be serializable; returns null on IOException or
     * ClassNotFoundException.
     */
    private TaskExecuteMessage deepClone(TaskExecuteMessage sourceObj) {
        ObjectOutputStream out = null;
        ObjectInputStream validateIn = null;
        try {
            // 写入字节流
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bOut);
            out.writeObject(sourceObj);
            validateIn = new ObjectInputStream(new ByteArrayInputStream(bOut.toByteArray()));
            return (TaskExecuteMessage) validateIn.readObject();
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } finally {
            // closeQuietly also tolerates streams left null when construction failed.
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(validateIn);
        }
    }


    /**
     * Runnable that after five seconds publishes a hand-built result JSON with this execute id and
     * executeResult "success" to the TASKSCHEDULER topic.
     */
    static class MockBackgroundResultSendProcessor implements Runnable{
        private String executeId;
        private String executeResult = "success";
        public MockBackgroundResultSendProcessor(String executeId){
            this.executeId = executeId;
        }
        @Override
        public void run() {
            try {
                // An interrupt during the wait is ignored and the result is still sent.
                TimeUnit.SECONDS.sleep(5);
            } catch (InterruptedException e1) {

            }
            IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
            ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.TASKSCHEDULER);
            // The JSON is built by string concatenation and has exactly two fields, executeId and
            // executeResult.
            String message = "{\"executeId\":\""+this.executeId+"\",";
            message += "\"executeResult\":\"" + this.executeResult+ "\"}";
            List<String> msgList = new ArrayList<>();
            msgList.add(message);
            producerReqInfo.setMsgs(msgList);
            // Uses the "ExecuteResult" tag so the message is read as an execution result rather
            // than a request.
            producerReqInfo.setTag("ExecuteResult");
            try{
                producer.produceMsg(producerReqInfo);
            }catch (MQClientException e){
                // A send failure escapes run as an unchecked exception wrapping the
                // MQClientException.
                throw new RuntimeException(e);

            }
        }
    }

}
