/*
 * Receives task messages from a topic, parses each JSON message into a TaskMessageInfo and starts
 * work from it. Net-value confirmation events get their port list, plan list and a CRC32 execute
 * id added, then go to JobOrderlyExecuteUtil under their uuid. Other events look up plans through
 * IDispatchManagerService and start one EventJob per plan, or one EventJob for all plans of the
 * event. A single listener is built lazily, and building it registers it with a TaskSubscriber.
 * SCHEDULER_ENABLE is read once when the class loads.
 */
package com.brabelor.framework.task.job;

import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import com.brabelor.fast.task.support.task.pojo.TaskEventTriggerType;
import com.brabelor.fast.task.support.task.pojo.TaskMessageInfo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileCRC32CompareUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.msg.mq.TopicListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class TaskListener implements TopicListener{
	private static Logger logger = LogManager.getLogger(TaskListener.class);

	private static TaskListener instance = null;
	
	/**
	 * Set from the runtime property schedulerEnable when the class loads; it stays true if the
	 * property is absent or reading fails. When it is false, doMessage logs each message and then
	 * drops it.
	 */
	public static boolean SCHEDULER_ENABLE=true;
	// 静态代码块初始化加载运行时配置
	static {
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			SCHEDULER_ENABLE = Boolean.valueOf(properties.getProperty(
					"schedulerEnable", "true"));
		} catch (Exception e) {
			//初始化报错 调度任务默认开启
		}
	}
	/**
	 * Creates the listener under a class lock with a second null check. If construction throws,
	 * the error is logged and null is returned, so a later call tries again.
	 */
	public static TaskListener getInstance() {
		if (instance == null) {
			synchronized (TaskListener.class) {
				if (instance == null) {
					try {
						instance = new TaskListener();
					} catch (Exception e) {
						logger.log("TaskListener未启动", e);
					}
				}
			}
		}
		return instance;
	}

	/**
	 * 任务订阅者
	 */
	private TaskListener() {
		try {
			// Registers this listener with a new TaskSubscriber; its YssException is rethrown
			// unchecked so that getInstance logs it.
			new TaskSubscriber(this);
		} catch (YssException e) {
			throw new RuntimeException(e);
		}
	}
	

	/* (non-Javadoc)
	 * @see com.brabelor.framework.msg.mq.TopicListener#doMessage(java.lang.String)
	 */
	@Override
	public void doMessage(String msg) {
		try{
		logger.info("get task message :" + msg);
		if(!SCHEDULER_ENABLE){
			return;
		}
		// A message whose params are null is ignored.
		TaskMessageInfo info = JsonUtil.toBean(msg, TaskMessageInfo.class);
		if(info.getParams() == null){
			return;
		}
		
		//收市结果确认任务
		if(info.getEvent() == TaskEvent.NET_VALUE_OF_CONFIRMATION){
			//1. 接收参数 uuid,planCode,triggerType,dTrade,exeOrder
			//2. 根据triggerType决定使用方案配置的组合,或使用传入的portCode组合
			String uuidIdentifier = (String) info.getParams().get("uuid");
			String triggerType= (String) info.getParams().get("triggerType");
			String planCode= (String) info.getParams().get("planCode");
			String bizDate = (String) info.getParams().get("dTrade");
			// exeOrder must be present as an Integer, because the unboxing cast fails otherwise;
			// the outer catch then logs that failure.
			int executeOrder = (int) info.getParams().get("exeOrder");
			List<String> portsTmp= new ArrayList<String>();
			String portCodeStr = (String) info.getParams().get("portCode");
			// With the plan-ports trigger type the incoming portCode is dropped: ports stays empty
			// and portCodeStr becomes "", so it adds nothing to the execute id. Otherwise the
			// comma list is split, so "A,B" gives [A, B].
			if(TaskEventTriggerType.USE_PLAN_PORTS.getCode().equalsIgnoreCase(triggerType)){
				//不使用自己的组合
				portCodeStr="";
			}else{
				String[] portCodes = portCodeStr.split(",");
				portsTmp.addAll(Arrays.asList(portCodes));
			}
			info.getParams().put("ports", portsTmp);
			info.getParams().put("exeDate", bizDate);
			List<String> plansTmp= new ArrayList<String>();
			plansTmp.add(planCode);
			info.getParams().put("plans", plansTmp);
			StringBuilder executeId = new StringBuilder();
			executeId.append(uuidIdentifier).append(planCode).append(portCodeStr).append(executeOrder);
			// The execute id is the CRC32 of uuid, planCode, portCodeStr and exeOrder joined
			// together. For example u1, P1, "A,B" and 3 hash "u1P1A,B3", so the same request
			// always yields the same id.
			info.getParams().put("innerExecuteId", FileCRC32CompareUtil.getCRC32Value(executeId.toString()));
			String key = uuidIdentifier;
			
			
			// The enriched message goes to JobOrderlyExecuteUtil keyed by its uuid.
			JobOrderlyExecuteUtil.StartJobOrderly(key,info);
			
			return;
		}
		

		if(info.getParams().containsKey("plans")){//已指定方案的消息不在此处理
			return;
		}
		IDispatchManagerService dispService = YssServiceFactory.getInstance().createService(IDispatchManagerService.class);
		Object planCode = info.getParams().get("planCode");
		SimpleDateFormat format  = new SimpleDateFormat("yyyyMMdd");
		String bizDate = format.format(new Date());//取当前日期作为业务日期
		
		if(planCode!= null){
			//精确到方案做方案调度执行
		List<String> plans = dispService.getEventTaskInfoMap(info.getEvent(),(String)planCode);
			for(String plan:plans){//为每个方案组装参数并启动事件任务
				info.setEvent(info.getEvent());
				List<String> plansTmp= new ArrayList<String>();
				List<String> portsTmp=null;
				plansTmp.add(plan);
				portsTmp = dispService.getPlanPortsByPlanCode(plan);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("exeDate", bizDate);
				params.put("ports", portsTmp);
				params.put("planDoneTime", new Date().getTime());
				params.put("plans", plansTmp);
				params.put("userId", (String)(info.getParams().get("userId")));
				// setParams replaces the message's params, so the next iteration reads userId from
				// this map, which carries it forward.
				info.setParams(params);
				info.getParams().put("plans", plansTmp);
				if(info.getParams().get("plans")==null)continue;
				new EventJob(info.getParams()).startJob();
			}				
		}else{
			// Without a planCode, all plans of the event go to a single EventJob, and the incoming
			// params are kept and extended.
			List<String> plans = dispService.getEventTaskInfoMap(info.getEvent());
			info.getParams().put("plans", plans);
			
			String excludeFun = info.getParams().containsKey("excludeFun") ? (String)info.getParams().get("excludeFun") : "stockStats";
			//排除的方案功能，默认为stockStats
			info.getParams().put("excludeFun", excludeFun);
			info.getParams().put("exeDate", bizDate);
			if(info.getParams().get("plans")==null)return ;
			new EventJob(info.getParams()).startJob();
		}
	}catch(Exception e){
		// Any exception, including bad JSON or a service failure, is only logged here, so the
		// listener keeps receiving later messages.
		logger.error("TaskListener doMessage occur exception: ",e);
	}
	}
}
