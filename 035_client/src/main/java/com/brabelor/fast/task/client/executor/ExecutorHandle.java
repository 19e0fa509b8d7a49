/*
 * Runs one task described by an incoming execute message, then releases that task's execution lock
 * and publishes the outcome. The constructor copies the message's parts, and setParamer fills the
 * plan code, execution id, process instance id, ports, function code and the two dates from the
 * parameter lists. run then calls execute, releaseLock and sendMessage in that order. execute
 * resolves the executing user and logging context, builds and configures a fresh task object, and
 * records start and end times around its run. It also optionally calls the monitor service and
 * reduces everything to "success" or "fail". The lock key and the result message are both built
 * from the fields setParamer filled.
 */
package com.brabelor.fast.task.client.executor;

import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.task.support.coordinator.lock.ILock;
import com.brabelor.fast.task.support.coordinator.lock.LockFactory;
import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchHisService;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.monitor.ITaskMonitorService;
import com.brabelor.fast.task.support.task.pojo.TaskExecResultMessage;
import com.brabelor.fast.task.support.task.pojo.TaskExecuteMessage;
import com.brabelor.fast.task.support.task.support.pojo.BaseTask;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileCRC32CompareUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance serves one message; its fields are set once during construction and then only read
 * by run and the private helpers.
 */
public class ExecutorHandle implements Runnable {
	protected Logger logger = LogManager.getLogger(ExecutorHandle.class);

	private HashMap<String, String> funKeyConvertMap = null;
	private TaskExecuteMessage taskMessage;
	
	private TaskMeta taskMeta;
	private HashMap<String, List<String>> params;
	// 其他维度数据Map
	private HashMap<String, List<String>> otherDimDataMap;
	private String planCode;
	/**
	 * Business date, used to initialise the task, to format log lines and as both ends of the
	 * monitoring date range.
	 */
	private Date dDate;
	private String execOperCode;
	private String procInstId;//流程实例id
	private String funCode;
	private String productLine; //产品线
	/**
	 * Parsed from the same "Date" value but with a time pattern, and used as the task date of the
	 * lock being released.
	 */
	private Date dExecuteDate; //执行日期

	// 组合端口
	protected List<String> ports = null;

	/**
	 * Sent unchanged in the result message by sendMessage; no method in this class adds to it.
	 */
	protected List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();
	
	public ExecutorHandle(TaskExecuteMessage taskMessage) {
		this.taskMessage = taskMessage;
		this.taskMeta = taskMessage.getTaskMeta();
		this.params = taskMessage.getParams();
		this.otherDimDataMap = taskMessage.getOtherDimDataMap();
		this.productLine = taskMessage.getProductLine();
		// Runs last because setParamer reads taskMessage.getParams() for the execute date, so
		// taskMessage must already be assigned.
		setParamer(this.params);
	}

	/**
	 * Only the first value of each list is used, except "ports", which keeps the whole list.
	 * Exceptions are logged, and a field whose parsing fails stays null, along with every field
	 * after it. If params is null, both dates stay null.
	 */
	public void setParamer(Map<String, List<String>> params) {
		try {
			if (params != null && params.containsKey("PLANCODE")) {
				this.planCode = params.get("PLANCODE").get(0);
			}
			if (params != null && params.containsKey("execOperCode")) {
				this.execOperCode = params.get("execOperCode").get(0);
			}
			if (params != null && params.containsKey("procInstId")) { //流程实例
				this.procInstId = params.get("procInstId").get(0);
			}
			if (params != null && params.containsKey("ports")) {
				this.ports = params.get("ports");
			}
			if (params != null && params.containsKey("funCode")) { //业务功能代码
				this.funCode = params.get("funCode").get(0);
			}

			// A missing or empty "Date" list falls back to the current time for both dates, so
			// they are then the same instant.
			if (params != null) {
				if (params.get("Date") != null && params.get("Date").size() != 0) {
					// 先获取业务日期，若为空或者没有业务日期，则获取执行实际日期
					this.dDate = YssFun.toDate(params.get("Date").get(0));// 业务日期
					this.dExecuteDate = DateUtil.stringtoDate(taskMessage.getParams().get("Date").get(0),
							"yyyy-MM-dd HH:mm:ss");
				} else {
					this.dDate = new Date();
					this.dExecuteDate = this.dDate;
				}
			}

		} catch (Exception ex) {
			logger.log("解析任务参数失败。", ex);
		}
	}

	@Override
	public void run() {
		String taskFunCode = this.taskMessage.getTaskItemCode();
		String executeId = this.taskMessage.getExecuteId();
		logger.log("执行器:{} 接收到任务执行消息 {}, 开始执行任务{}, 执行ID:{}",Executor.EXECUTOR_ID, this.taskMessage,taskFunCode, executeId);
		// execute catches every Throwable and returns "fail", so a failing task still reaches lock
		// release and result publishing.
		String result = execute();
		//释放锁信息
		releaseLock();
		// sendMessage rethrows as RuntimeException, so if publishing fails the completion log
		// below is skipped and the exception leaves run.
		sendMessage(result);
		logger.log("执行器:{} 执行任务{}完成 , 执行ID:{}",Executor.EXECUTOR_ID,
				taskFunCode, executeId);

	}

	/**
	 * Records the end time in dispatch history, using the category-specific update when the
	 * message carries a non-empty task category; failures are only logged so they cannot change
	 * the task result.
	 */
	private void afterTaskExecute(){
		try{
			IDispatchHisService dispatchHisService = YssServiceFactory.getInstance()
					.getSingletonService(IDispatchHisService.class);
			String taskCategory= taskMessage.getTaskCateGory();
			if(!StringUtil.IsNullOrEmptyT(taskCategory)){
				dispatchHisService.updateCatetoryTaskEndTime(this.planCode, this.execOperCode,this.funCode,taskCategory);
			}else{
				dispatchHisService.updateTaskEndTime(this.planCode, this.execOperCode,this.funCode);
			}
		}catch (Exception e){
			logger.log("记录任务结束日志失败。"+this.taskMessage.toString(),e);
		}

	}

	/**
	 * Counterpart of afterTaskExecute that also records which executor picked up the task;
	 * failures are only logged.
	 */
	private void beforeTaskExecute(){
		try{
			IDispatchHisService dispatchHisService = YssServiceFactory.getInstance()
					.getSingletonService(IDispatchHisService.class);
			String taskCategory= taskMessage.getTaskCateGory();
			if(!StringUtil.IsNullOrEmptyT(taskCategory)){
				dispatchHisService.updateCategoryTaskStartTime(this.planCode, this.execOperCode,this.funCode,Executor.EXECUTOR_ID,taskCategory);
			}else{
				dispatchHisService.updateTaskStartTime(this.planCode, this.execOperCode,this.funCode,Executor.EXECUTOR_ID);
			}
		}catch (Exception e){
			logger.log("记录任务开始日志失败。"+this.taskMessage.toString(),e);
		}
	}

	@SuppressWarnings("all")
	private String execute() {
		// For non-temporary jobs (flag "0") the execution id is registered with the business
		// logger here and removed again in the finally block at the end.
		ILogger busLogger = DataProcServiceFactroy.getInstance().createService(ILogger.class);
		try {
			if (busLogger == null) {
				logger.warn(
						"未找到日志记录服务，组合过多时可能会导致内存溢出 ，日志记录服务未  "+ILogger.class.getName()+",应该配置在PLATFORM中" );
			}else if(taskMessage.getTempJobFlag().equalsIgnoreCase("0")) {
				busLogger.addTaskExecCode(execOperCode);
			}
			logger.log("执行器：{} 准备执行方案：{} 中的任务 {},执行的业务日期：{}, 执行ID:{}", Executor.EXECUTOR_ID, this.planCode,params.get("funCode").get(0),
					YssFun.formatDate(dDate),this.execOperCode);
			// A missing "UserId" key throws here, which the outer catch turns into "fail".
			String srcUser = params.get("UserId").get(0);
			IDispatchManagerService dispatchService = YssServiceFactory.getInstance()
					.getSingletonService(IDispatchManagerService.class);
			List<String> execUsers = dispatchService.getExeUserByPlanAndFun(this.planCode,this.funCode);
			String exeUserCode = srcUser;
			IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
			User exeUser = userDataService.getUserByCode(srcUser);
			boolean isExeUserDisable = false;
			// Any state other than "ENAB", compared case-insensitively, counts as disabled.
			if(!"ENAB".equalsIgnoreCase(exeUser.getC_DV_STATE())){
				isExeUserDisable  = true;
			}
			//判断要执行的用户是否存在，如果不存在或者停用，就执行定时任务配置的执行用户
			if(execUsers != null &&( !execUsers.contains(srcUser) || isExeUserDisable)){
				boolean matched = false;
				for(String uCode : execUsers){
					User user = userDataService.getUserByCode(uCode);
					String userState = user.getC_DV_STATE();
					if("ENAB".equalsIgnoreCase(userState)){
						exeUserCode = uCode;
						matched = true;
						break;
					}
				}
				//如果还是没匹配上，就用SYS
				if(!matched){
					exeUserCode = "SYS";
				}
			}
			String userId = exeUserCode;
			AppContext context = (AppContext) ContextFactory.getContext();
			LoggingInfo info = context.getLogInfo();
			// The thread's logging info is rebuilt only when it is missing, has no user code, or
			// belongs to another user; otherwise it is reused. The user's post codes are joined
			// with commas, e.g. P1 and P2 give "P1,P2", and stored in both post fields.
			if ((info == null || StringUtil.IsNullOrEmpty(info.getLoggingUserCode())) || !(userId.equals(info.getLoggingUserCode()))) {
				User user = userDataService.getUserByCode(userId);
				info = new LoggingInfo();
				info.setLoggingUserCode(userId);
				info.setLogUser(user);
				info.setLoggingUserName(user.getC_USER_NAME());
				context.setLocalLogInfo(info);
				IFASTAuthorityService authorityService = YssServiceFactory.getInstance().createService(
						IFASTAuthorityService.class);
				List<Post> postList = authorityService.getPostByUser(userId);
				List<String> postCodeList = new ArrayList<String>();
				for (Post post : postList) {
					postCodeList.add(post.getC_POST_CODE());
				}
				String postCodeStr = StringUtil.join(postCodeList, ",");
				info.setLoggingPostCode(postCodeStr);
				info.setLoggingUserPostCode(postCodeStr);
			}
			List<String> funItems = (params.get("funItems"));
			String relaId = (params.get("relaId").get(0));

			// The registered task is looked up by the first "queryParam" value; only its class is
			// used, and newInstance needs a public no-argument constructor.
			I_Task instance = YssServiceFactory.getInstance().getSingletonService(I_Task.class,
					(params.get("queryParam").get(0)));

			// A new object per run, so init and the setters below touch this run's instance rather
			// than the shared singleton.
			I_Task iTaskRun = instance.getClass().newInstance();
			// Only BaseTask subclasses receive ports, items, date, plan, function, category and
			// custom parameters; other I_Task implementations get only the built parameter map.
			if (iTaskRun instanceof BaseTask) {
				String taskCategory = taskMessage.getTaskCateGory();

				BaseTask iBaseTaskRun = (BaseTask) iTaskRun;
				iBaseTaskRun.init(this.ports, funItems, this.dDate);
				iBaseTaskRun.setIdfCode(planCode);
				iBaseTaskRun.setFunCode(params.get("funCode").get(0));
				if(!StringUtil.IsNullOrEmptyT(taskCategory)){
					iBaseTaskRun.setTaskCategory(taskCategory);
				}
				iBaseTaskRun.setFunRelaId(relaId);
				iBaseTaskRun.setCustomAreaAConfigMap(this.otherDimDataMap);//设置其他维度数据Map
				// The first list element is read as a JSON object of string values; an empty list
				// is skipped.
				if(params.containsKey("customParaMap")){
					List<String> list = (params.get("customParaMap"));
					if(!list.isEmpty()){
						HashMap<String,String> cusMap = (HashMap<String,String>) JsonUtil.toMap(list.get(0),String.class);
						iBaseTaskRun.setTaskEventCustomParams(cusMap);
					}
				}
				iBaseTaskRun.setCustomTaskParams(params);
			}
			// Order matters: executeType defaults to "auto" unless params give a non-empty list,
			// and the plan's dynamic item parameters are added last with putAll, so they override
			// any same-named key, executeType included.
			HashMap<String, Object> taskParams = iTaskRun.buildParams(this.execOperCode);
			String executeType = "auto";
			if (this.params.containsKey("executeType") && this.params.get("executeType") != null &&!this.params.get("executeType").isEmpty() ){
				executeType = this.params.get("executeType").get(0);
			}
			taskParams.put("executeType",executeType);
			HashMap<String,String> dynamicParam= dispatchService.getItemPraraByPlanAndItemCode(planCode,params.get("funCode").get(0));
			taskParams.putAll(dynamicParam);
			logger.log("执行器：{} 开始执行方案：{} 中的任务 {},执行的业务日期：{}, 执行ID: {}", Executor.EXECUTOR_ID, this.planCode, params.get("funCode").get(0),
					YssFun.formatDate(dDate),this.execOperCode);
			// The end time is written in finally, so it is recorded even when the task throws;
			// that exception then goes to the outer catch, yielding "fail" and skipping
			// monitoring.
			beforeTaskExecute();
			try {
				iTaskRun.multiThreadExecute(taskParams);
			}finally {
				afterTaskExecute();
			}


			//远程监控服务对当前任务进行监控
			if(this.taskMessage.isMonitor() || this.taskMessage.isEnableMonitor()) {
				logger.log("准备调用监控服务对当前任务：{} 进行监控, 执行ID:{}", params.get("funCode").get(0),this.execOperCode);
				try {
					List<String> bizCodes = new ArrayList<>();
					// For classes whose name contains "TaskIf", items are "group;config" strings.
					// "dataImportImpl" entries are dropped, entries whose config is "[root]" are
					// skipped, and the rest give their group code. Example:
					// ["G1;C1","G2;[root]","dataImportImpl"] gives ["G1"].
					if(iTaskRun.getClass().getName().contains("TaskIf")){
						if(funItems!= null){
							List<String> lstGroup = new ArrayList<>();
							for(String item:funItems){
								if(!item.equalsIgnoreCase("dataImportImpl")){
									lstGroup.add(item);
								}
							}
							for(String item:lstGroup){
								String []arr = item.split(";");
								String groupCode = arr[0];
								String cfgCode = arr[1];
								if(cfgCode.equalsIgnoreCase("[root]")){
									continue;
								}
								bizCodes.add(groupCode);
							}
						}
					}else{
						// Other task classes pass the item list through unchanged, which may be
						// null.
						bizCodes = funItems;
					}
					ITaskMonitorService monitorService = YssServiceFactory.getInstance().getSingletonService(ITaskMonitorService.class);
					monitorService.execute(this.params.get("ports"),bizCodes,YssFun.formatDate(dDate,"yyyy-MM-dd"),YssFun.formatDate(dDate,"yyyy-MM-dd"),
							params.get("funCode").get(0),this.execOperCode,null);
				}catch (Exception e){
					logger.error("调用监控服务对当前任务："+params.get("funCode").get(0)+" 进行监控发送错误，执行ID："+this.execOperCode+"原因是："+e.getMessage());
				}
				logger.log("完成调用监控服务对当前任务：{} 进行监控,执行ID:{}", params.get("funCode").get(0),this.execOperCode);
			}
			logger.log("执行器：{} 执行方案：{} 中的任务 {} 成功,执行的业务日期：{}, 执行ID: {}",Executor.EXECUTOR_ID,this.planCode, params.get("funCode").get(0),
					YssFun.formatDate(dDate),this.execOperCode);
		} catch (Throwable ex) {
			// funCode is guarded here because this catch also handles failures caused by a missing
			// "funCode" key.
			logger.log("执行器：{} 执行方案：{} 中的任务 {} 失败,执行的业务日期：{} 执行ID:{}, 原因是：{}",Executor.EXECUTOR_ID,this.planCode, params.get("funCode")!=null ?params.get("funCode").get(0):"",
					YssFun.formatDate(dDate),this.execOperCode, ex.getMessage());
			return "fail";
		} finally {
			// Same condition as the registration at the start, so removal happens only when the
			// add could have run.
			if(busLogger!=null && taskMessage.getTempJobFlag().equalsIgnoreCase("0")) {
				busLogger.removeTaskExecCode(execOperCode);
			}
		}

		return "success";
	}

	/**
	 * Rebuilds the lock from plan, function, ports, product line and execute date. Example: plan
	 * "P1", function "F1" gives "P1_PC__F1" followed by the CRC32 values of the ports list and the
	 * product line. The lock type is "Execute", and failures are logged only.
	 */
	private void releaseLock() {
		try {
			ILock lock = LockFactory.getLock();
			TaskLock taskLock = new TaskLock();
			// 锁键由方案代码、功能代码以及端口和产品线的CRC32值组成
			taskLock.setC_PLAN_CODE(this.planCode + "_" + "PC" + "_" + "_" + this.funCode
					+ FileCRC32CompareUtil.getCRC32Value(this.ports)+FileCRC32CompareUtil.getCRC32Value(this.productLine));
			taskLock.setD_TASK_DATE(this.dExecuteDate);
			taskLock.setC_LOCK_TYPE("Execute");
			lock.releaseLock(taskLock);
		}catch(Exception e){
			logger.log("释放锁失败。",e);
		}
	}

	/**
	 * Wraps the result, execution id, process instance id, function code, current task id and
	 * records into one JSON message on the task scheduler topic with tag "ExecuteResult".
	 */
	private void sendMessage(String result) {
		try {
			IProducer producer = YssServiceFactory.getInstance()
					.createService(IProducer.class);
			ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.TASKSCHEDULER);
			TaskExecResultMessage taskExecResultMessage = new TaskExecResultMessage();
			taskExecResultMessage.setExecuteResult(result);
			taskExecResultMessage.setExecuteId(this.execOperCode);
			taskExecResultMessage.setProcInstId(this.procInstId);
			taskExecResultMessage.setFunCode(this.funCode);
			taskExecResultMessage.setCurTaskId(this.taskMessage.getCurTaskId()); //用于流程的场景
			taskExecResultMessage.setListRecord(this.listRecord);

			String message = JsonUtil.toString(taskExecResultMessage);
			List<String> msgList = new ArrayList<String>();
			msgList.add(message);
			producerReqInfo.setMsgs(msgList);
			producerReqInfo.setTag("ExecuteResult");
			producer.produceMsg(producerReqInfo);
			logger.log("执行器：{} 发送任务执行结果消息主题成功,执行ID:{}",Executor.EXECUTOR_ID, this.execOperCode);
		} catch (Exception e) {
			logger.log("执行器：{} 发送任务执行结果消息主题失败,执行ID:{}",Executor.EXECUTOR_ID, this.execOperCode);
			throw new RuntimeException(e);
		}
	}
}
