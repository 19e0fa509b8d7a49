package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.support.automatic.service.IAutoProcessRoleMgrService;
import com.brabelor.fast.right.support.right.service.IUserPostDataService;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.kjdp.msgpush.listener.KjdpTaskHandleMsgSendUtil;
import com.brabelor.fast.task.automatic.mq.AutoExceptionProducer;
import com.brabelor.fast.task.automatic.msgpolicy.MailPolicyUtils;
import com.brabelor.fast.task.automatic.msgpush.handle.OriginMsgSendHelper;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.schedule.NodeOverTimeRemindPojo;
import com.brabelor.fast.task.automatic.schedule.NodeOverTimeRemindThread;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodoMember;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.message.EarlyWarningDataWrapper;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeDetails;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Workflow listener that reacts to user-task events; only the task variant of notify does any
 * work.
 */
public class Automatic4NormalUserTaskCreateListener implements YssCustomListener {
	/**
	 * Node detail key whose value holds the function code, optionally followed by "###" and an
	 * operation suffix.
	 */
	private static final String FORM_PROPERTIEY = "form";
	/**
	 * Service handles are created once when the class loads and are shared by every listener call.
	 */
	private static IAutoGloabParamValService gloabParamValService = YssServiceFactory
			.getInstance().getSingletonService(IAutoGloabParamValService.class);
	private static IAutoMsgPolicyService policyService = YssServiceFactory.getInstance()
			.createService(IAutoMsgPolicyService.class);
	private static IAutomaticProcessFollowService followService = YssServiceFactory
			.getInstance().createService(IAutomaticProcessFollowService.class);
	private static final Logger logger = LogManager.getLogger(Automatic4NormalUserTaskCreateListener.class);
	/**
	 * Execution-level events need no handling here, so this overload does nothing.
	 */
	@Override
	public void notify(YSSDelegateExecution execution) throws Exception {
		
	}
	
	/**
	 * Main handler, run when a user task is created; any exception below is caught, reported to
	 * the exception queue and recorded as a failure.
	 */
	@Override
	public void notify(YSSDelegateTask delegateTask) {
		logger.log("普通任务前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【"
				+ delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【"
				+ delegateTask.getEventName() + "】开始执行");
		// Declared outside the try so the closing log block can tell how far processing got before
		// an exception.
		ProcessInstance processInstance = null;
		AutoProcessTask objAutoProcessTask = null;
		// Outcome marker: stays "完成" on the normal path, becomes "跳过" when the task is skipped or
		// "失败" on error, and is appended to the log result text.
		String result = "完成";
		try {
			IProcessInstanceService processInstanceService = YssServiceFactory
					.getInstance().createService(IProcessInstanceService.class);
			processInstance = processInstanceService
					.queryDataByProcInstId(delegateTask.getProcessInstanceId());
			
			//预警
			String taskId = delegateTask.getTaskDefinitionKey();
			String processCode = processInstance.getC_PROCESS_CODE();
			// An empty map means the node has no early-warning setting, so no warning is sent.
			Map<String, String> warningCfgMap = AutomaticTaskEarlyWarningUtil.getTaskNodeWarningConfig(processCode, taskId);
			if (!warningCfgMap.isEmpty()) {
				EarlyWarningDataWrapper warningDataWrapper = new EarlyWarningDataWrapper();
				warningDataWrapper.setEarlyWarningTime( warningCfgMap.get("earlyWarningTime"));
				warningDataWrapper.setProcessCode(processCode);
				warningDataWrapper.setProcessInstId(delegateTask.getProcessInstanceId());
				warningDataWrapper.setTaskCode(taskId);
				warningDataWrapper.setTaskInstId(delegateTask.getId());
				AutomaticTaskEarlyWarningUtil.doSendWarningTaskSync(warningDataWrapper);
			}
			
			//发送标准消息
			OriginMsgSendHelper.sendInstanceTaskStatus(delegateTask.getProcessInstanceId(),
					delegateTask.getId(), processInstance.getC_PROCESS_CODE(), processInstance.getC_BIND_DATA(), taskId,
					processInstance.getC_BIZ_START_TIME());
			Map<String, List<String>> params = Automatic4UserTaskCreateListener.readyParams(processInstance);
			final String processInstanceId = delegateTask.getProcessInstanceId();
			final String taskInstanceId = delegateTask.getId();

			
			IAutomaticOperLogService automaticOperLogService = YssServiceFactory
					.getInstance().createService(IAutomaticOperLogService.class);
			OperLogBean operLog = automaticOperLogService.queryOperLogByInstIdAndTaskCode(processInstanceId,
					taskId);
			// The latest operation recorded for this instance and task code decides whether the
			// task is handled at all.
			if (operLog != null) {
				if (OperLogType.SUSPEND.toString().equalsIgnoreCase(operLog.getC_OPER())) {
					// 暂停时不处理用户任务
					return;	
				} else if (OperLogType.INVALID.toString().equalsIgnoreCase(operLog.getC_OPER())) {
					// 任务作废时，让用户任务不进行真正处理,跳过当前任务，进入下一个节点
					result = skipTask(delegateTask, processInstance, processInstanceId, taskInstanceId, taskId);
				}
			}
			
			// After a skip, result is "跳过", so processing stops here; returning inside the try
			// also bypasses the closing log block.
			if(!"完成".equalsIgnoreCase(result)) return;
			
			// A running instance is marked as blocked on a user task, and the status message is
			// sent a second time so it carries the new state.
			if ("EXECUTEING".equalsIgnoreCase(processInstance.getC_RESULT())) {
				// 用户任务阻塞标志
				processInstance.setC_RESULT("USERTASK");
				processInstanceService.updateById(processInstance);
				
				//发送标准消息
				OriginMsgSendHelper.sendInstanceTaskStatus(delegateTask.getProcessInstanceId(),
						delegateTask.getId(), processInstance.getC_PROCESS_CODE(), processInstance.getC_BIND_DATA(), taskId,
						processInstance.getC_BIZ_START_TIME());
				
				//若子流程处于父流程中的用户任务中，则重新赋值，将执行结果变为失败阻塞，父流程也变为失败阻塞
				if(!StringUtil.IsNullOrEmpty(processInstance.getC_PARENT_PROC_INST_ID())&&
						!StringUtil.IsNullOrEmpty(processInstance.getC_PARENT_TASK_INST_ID())) {
					ProcessInstance parentProcInstance = processInstanceService.queryDataByProcInstId(processInstance.getC_PARENT_PROC_INST_ID());
					//修改任务阻塞原因
					AutoTaskExeResultFactory.getInstance().checkAndHandleFailSuspendUserTask(parentProcInstance, processInstance.getC_PARENT_TASK_INST_ID(),false,taskId);
				}
			}

			// Schedules a timeout reminder only when gainAutoGloabParamVal finds an enabled
			// setting holding a non-zero minute count.
			createOverTimerRemindTask(processInstance.getC_PROCESS_CODE(),taskId,processInstanceId,taskInstanceId);

			// Each id is wrapped in a one-element list built with an instance initializer;
			// sendTodo reads index 0 of these lists.
			params.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
				{
					add(processInstanceId);
				}
			});
			params.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
				{
					add(taskInstanceId);
				}
			});

			Context appContext = YssContextFactory.getInstance().getAppContext(TaskActivator.class);
			Application app = ((ApplicationWrapper) appContext.getLocalAppInfo()).getNativeApplication();

			// The cached process definition supplies the sub-process flag and process code used
			// for user lookup and parameter queries.
			AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance()
					.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());

			objAutoProcessTask = new AutoProcessTask();
			objAutoProcessTask.setTaskId(taskId);
			AppContext context = (AppContext) ContextFactory.getContext();
			LoggingInfo info = context.getLogInfo();
			// A single space stands in for the executing user when the context has no logging
			// info.
			objAutoProcessTask.setExecuteUser(info == null ? " " : info.getLoggingUserCode());
			objAutoProcessTask.setTaskCode("");

			TaskItem ojbTaskItem = new TaskItem();
			ojbTaskItem.setTaskCode("");
			ojbTaskItem.setName("用户任务");
			objAutoProcessTask.setTaskItem(ojbTaskItem);

			String funCodeOperStr = null;
			String processKey = processInstance.getC_PROCESS_CODE();
			IProcDefService procDefService = YssServiceFactory.getInstance()
					.createService(IProcDefService.class);
			
			IUserPostDataService userPortService = YssServiceFactory
					.getInstance().createService(IUserPostDataService.class);

			ProcessInfo process = procDefService.getProcessInfo(processKey);
			NodeInfo node = null;

			String rightType = null;
			String rightValue = null;
			// Finds the first node whose code matches the task definition key, ignoring case, and
			// collects its form, rightType and rightValue details; "form" is matched ignoring
			// case, the other two exactly.
			for (NodeInfo nodeInfo : process.getNodeInfoList()) {
				if (nodeInfo.getC_NODE_CODE().equalsIgnoreCase(delegateTask.getTaskDefinitionKey())) {
					node = nodeInfo;
					for (NodeDetails nodeD : nodeInfo.getNodeDetailsList()) {
						String c_NODE_KEY = nodeD.getC_NODE_KEY();
						String c_NODE_VALUE = nodeD.getC_NODE_VALUE();
						if (FORM_PROPERTIEY.equalsIgnoreCase(c_NODE_KEY)) {
							funCodeOperStr = c_NODE_VALUE;
						} else if ("rightType".equals(c_NODE_KEY)) {
							rightType = c_NODE_VALUE;
						} else if ("rightValue".equals(c_NODE_KEY)) {
							rightValue = c_NODE_VALUE;
						}
					}
					break;
				}
			}
			String msg = "用户任务：任务【" + node.getC_NODE_NAME() + "】等待您的处理!" + "["
					+ processInstance.getC_INSTANCE_NAME() + "]";
			if (funCodeOperStr == null) {
				funCodeOperStr = "";
			}

			// Drops everything from the last "###" onward, e.g. "FUN01###edit" gives lastIndexOf 5
			// and funCode "FUN01"; without "###" the whole string is used.
			int underlineIndex = funCodeOperStr.lastIndexOf("###");
			String funCode = null;
			if (underlineIndex != -1) {
				funCode = funCodeOperStr.substring(0, underlineIndex);
			} else {
				funCode = funCodeOperStr;
			}

			SysFun sysFun = new SysFun();
			sysFun.setC_FUN_CODE(funCode);
			// Any non-null AUTO_SKIP variable makes the task complete without assignment;
			// otherwise users are resolved and notified.
			if (delegateTask.getVariable("AUTO_SKIP") == null) {
				
				String mainProcCodeNoversion = processInstance.getC_PROCESS_CODE_NOVERSION();
				// For a sub-process, the unversioned code of the main instance is used for the
				// multi-person follower lookup; if the main instance cannot be found the
				// instance's own code is kept.
				if("1".equals(objAutoProcess.getSubProcFlag())) {
					ProcessInstance mainInstInfo = processInstanceService.queryDataByProcInstId(processInstance.getC_MAIN_PROC_INST_ID());
					if(mainInstInfo != null) {
						mainProcCodeNoversion = mainInstInfo.getC_PROCESS_CODE_NOVERSION();
					}
				}
				
				List<String> userCodeList = new ArrayList<String>();
				IAutoProcessRoleMgrService autoRoleService = YssServiceFactory.getInstance().createService(IAutoProcessRoleMgrService.class);
				// Both rightType and rightValue must be set; a rightType outside "0" to "3" leaves
				// the user list empty.
				if(!StringUtil.IsNullOrEmpty(rightType)&&!StringUtil.IsNullOrEmpty(rightValue)) {
					// Without bound data, users, roles, posts or followers are resolved with no
					// data filter.
					if(StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())){
						if("0".equalsIgnoreCase(rightType)) {//0----固定用户
							userCodeList = AutomaticHepler.listStringToList(rightValue, null);
						}
						else if("1".equalsIgnoreCase(rightType)) {//1----角色
							List<String> roleList = AutomaticHepler.listStringToList(rightValue, null);
							userCodeList = autoRoleService.queryUserLIstByRoleListAndPortCode(roleList, null);
						}
						else if("2".equalsIgnoreCase(rightType)) {//2----岗位
							List<String> roleList = AutomaticHepler.listStringToList(rightValue, null);
							userCodeList = autoRoleService.queryUserListByPostListAndPortCode(roleList, null);
						}
						else if("3".equalsIgnoreCase(rightType)) {//3----多人任务
							userCodeList = followService.queryUserByProcessNoVersionCode(mainProcCodeNoversion,null);
						}
					}				
					else{
						// With bound data, each lookup is restricted to users linked to it; fixed
						// users are filtered with data type "1".
						if("0".equalsIgnoreCase(rightType)) {//0----固定用户
							userCodeList = AutomaticHepler.listStringToList(rightValue, null);
							userCodeList = userPortService.getUserListByDataTypeDataCodeAndUserList("1", processInstance.getC_BIND_DATA(), userCodeList);
						}
						else if("1".equalsIgnoreCase(rightType)) {//1----角色
							List<String> roleList = AutomaticHepler.listStringToList(rightValue, null);
							userCodeList = autoRoleService.queryUserLIstByRoleListAndPortCode(roleList, processInstance.getC_BIND_DATA());
						}
						else if("2".equalsIgnoreCase(rightType)) {//2----岗位
							List<String> roleList = AutomaticHepler.listStringToList(rightValue, null);
							userCodeList = autoRoleService.queryUserListByPostListAndPortCode(roleList, processInstance.getC_BIND_DATA());
						}
						else if("3".equalsIgnoreCase(rightType)) {//3----多人任务
							userCodeList = followService.queryUserByProcessNoVersionCode(mainProcCodeNoversion, processInstance.getC_BIND_DATA());
						}
					}
				}
				else {
					// Missing rights configuration still lets execution continue, so the empty
					// user list later triggers the fallback to the instance's user.
					logger.log("流程{}实例{}用户任务{}未正确配置权限用户，不再发待办任务",processInstance.getC_PROCESS_CODE(),processInstance.getC_INSTANCE_ID(),taskId);
					msg = "实例【" + processInstance.getC_INSTANCE_NAME() + "】用户任务【"+ node.getC_NODE_NAME()+ "】未正确配置权限用户";
				}	
				
				List<User> userList = new ArrayList<User>();
				IUserDataService userDataService = YssServiceFactory
						.getInstance().createService(IUserDataService.class);
				// Two separate checks: here the code list is empty, while the later check catches
				// codes that resolved to no user objects.
				if(userCodeList.isEmpty()) {
					msg = "实例【" + processInstance.getC_INSTANCE_NAME() + "】用户任务【"+ node.getC_NODE_NAME()+ "】未正确查找到有效用户";
				}
				else {

					// A failed lookup drops only that user; the remaining codes are still
					// resolved.
					for(String uCode:userCodeList) {
						try {
							User user = userDataService.getUserByCode(uCode);
							if(user != null) {
								userList.add(user);
							}
						}
						catch(Exception e) {
							logger.log("query user by userCode failed,casued by : {}", e);
						}
					}
				}

				// The task's global parameters are read once and used both for the message switch
				// and by the policy service.
				AutoGloabParamVals targets = gloabParamValService.queryProcessTaskParams(
						objAutoProcess.getProcessCode(), taskId);
				AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam(
						"userTaskHandle", targets);

				if(userList.isEmpty()) {
					msg = "实例【" + processInstance.getC_INSTANCE_NAME() + "】用户任务【"+ node.getC_NODE_NAME()+ "】未正确查找到有效用户";
					userList.add(userDataService.getUserByCode(processInstance.getC_USER_CODE()));
					
					// A user message goes out only if the "userTaskHandle" parameter exists, is
					// enabled (1) and its second value is "0".
					if (target != null && 1 == target.getN_ENABLE() && "0".equalsIgnoreCase(target.getC_VALUE2())) {
						sendUserMessage(app, funCodeOperStr, process, node, sysFun, msg, userList);
					}
				}
				else {
					logger.log("实例{}用户任务{}将推送给用户{}处理",processInstance.getC_INSTANCE_ID(),taskId , userCodeList);
					// 消息发送
					if (target != null && 1 == target.getN_ENABLE() && "0".equalsIgnoreCase(target.getC_VALUE2())) {
						sendUserMessage(app, funCodeOperStr, process, node, sysFun, msg, userList);
					}
					sendTodo(processInstance, params, msg, funCode, userList);
				}
				
				// Message policy handling runs whether or not assignees were found.
				policyService.userTaskHandle(taskId, processInstance, node.getC_NODE_NAME(), targets);
				
				//开发KJDPSDK推送消息
				List<AutomaticKJDPLogPojo> models = new ArrayList<AutomaticKJDPLogPojo>();
				// A single empty log object is pushed through the SDK message sender.
				AutomaticKJDPLogPojo applyMsg = new AutomaticKJDPLogPojo();
				models.add(applyMsg);
				KjdpTaskHandleMsgSendUtil.getInstance().sendMessage(models);
				logger.log("普通任务前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【"
						+ delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【"
						+ delegateTask.getEventName() + "】执行完成");	
			}
			else {
				//设置了自动跳过变量时，跳过该用户任务
				result = skipTask(delegateTask, processInstance, processInstanceId, taskInstanceId, taskId);
			}
		} catch (Exception e) {
			// Failures are reported asynchronously with the task id and exception message before
			// the outcome is set to failure.
			AutoExceptionProducer.getInstance().sendMsg(delegateTask.getProcessInstanceId(),
					"用户任务前置监听处理出错，[" + delegateTask.getId() + "]，原因：" + e.getMessage());
			logger.log("普通任务前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【"
					+ delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【"
					+ delegateTask.getEventName() + "】执行失败");
			logger.log("普通任务前置监听器失败。",e);
			result = "失败";
		} 	
		
		// The log entry is written only after the task descriptor was built, so early failures and
		// returns leave no process log.
		if (processInstance != null && objAutoProcessTask != null) {
			AutoProcessLog log = new AutoProcessLog();
			log.setC_PROCESS_CODE_NOVERSION(processInstance.getC_PROCESS_CODE_NOVERSION());
			log.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
			log.setC_INSTANCE_CODE(processInstance.getC_INSTANCE_ID());
			log.setC_TASK_CODE(delegateTask.getId());
			log.setC_NAME(processInstance.getC_INSTANCE_NAME());
			log.setC_SUBNAME(delegateTask.getName());
			log.setC_LOG_TYPE("1");
			log.setC_PORT(processInstance.getC_BIND_DATA());
			// The whole process instance is serialised as JSON into the parameter column.
			log.setC_PARAM(JsonUtil.toString(processInstance));
			log.setC_OPER_TIME(new Date());
			log.setC_USER_CODE(processInstance.getC_USER_CODE());
			log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
			log.setC_OPER("EXE");
			// Result text combines instance name, task name and outcome, e.g. "[name][task]执行完成".
			log.setC_RESULT("[" + log.getC_NAME() + "][" + log.getC_SUBNAME() + "]" + "执行" + result);
			
			// The log is queued to the log factory rather than written here.
			AutoProcessLogFactory.getInstance().offer(log);
		}
		
	}

	/**
	 * Completes the current user task without assignment, records a passing result and returns
	 * "跳过" so the caller stops further handling.
	 */
	private String skipTask(YSSDelegateTask delegateTask, ProcessInstance processInstance,
							String processInstanceId, String taskInstanceId, String taskId) {
		IBPMService bpmService = null;
		// In a cluster the BPM service is called remotely with polling balance; otherwise the
		// local singleton is used.
		if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
			bpmService = HttpServiceFactory.getInstance()
					.createRemoteService(IBPMService.class,
                            BalanceProtocol.POLLING);
		} else {
			bpmService = YssServiceFactory.getInstance()
					.getSingletonService(IBPMService.class);
		}
		AutoTaskExeResult resultVo = new AutoTaskExeResult();
		resultVo.setProcInstId(processInstanceId);
		resultVo.setProcessCode(processInstance.getC_PROCESS_CODE());
		resultVo.setTaskInstId(taskInstanceId);
		resultVo.setTaskId(taskId);
		// The passing result is saved before the task is completed in the BPM engine.
		resultVo.setResultCode("000000");
		resultVo.setResultMsg("通过");
		resultVo.setErrorDesc("跳过实例任务结果");
		resultVo.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
		resultVo.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
		AutoTaskExeResultFactory.getInstance().saveTaskExeResultOnly(resultVo);
		bpmService.completeSpecUserTask(processInstance.getC_INSTANCE_ID(), delegateTask.getId());
		logger.log("普通任务前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【"
				+ delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【"
				+ delegateTask.getEventName() + "】执行跳过");
		return "跳过";
	}

	/**
	 * Queues an overtime reminder, e.g. a setting of "30" gives an exec date 30 minutes after now.
	 */
	private void createOverTimerRemindTask(String cProcessCode, String taskId,String processInstanceId,String taskInstanceId) {
		AutoGloabParamVal objAutoGloabParamVal = gainAutoGloabParamVal(cProcessCode,taskId);
		if(objAutoGloabParamVal == null || StringUtil.IsNullOrEmpty(objAutoGloabParamVal.getC_VALUE())){
			return ;
		}else{
			int times = 0;
			try{
				// A non-numeric value becomes 0, which means no reminder is queued.
				times = Integer.valueOf(objAutoGloabParamVal.getC_VALUE());
			}catch(Exception e){
				times = 0;
			}
			if(times == 0){
				return ;
			}

			Date nextDate = YssFun.addDate(new Date(), times, Calendar.MINUTE);
			NodeOverTimeRemindPojo ojb = new NodeOverTimeRemindPojo();
			ojb.setCreateDate(new Date());
			ojb.setExecDate(nextDate);
			ojb.setTaskInstanceId(taskInstanceId);
			HashMap<String, String> runningParams = new HashMap<String, String>();
			runningParams.put(ParamConstants.ProcessInstanceId.toString(), processInstanceId);
			runningParams.put(ParamConstants.TaskInstanceId.toString(), taskInstanceId);

			ojb.setRunningParams(runningParams);
			// The reminder is added to a shared static set that NodeOverTimeRemindThread reads.
			NodeOverTimeRemindThread.POJO_SET.add(ojb);
		}
	}
	/**
	 * Returns the node's C_IS_SET_GLOAB_PARAM detail, or "0" when the node detail map lacks that
	 * key.
	 */
	private String getC_IS_SET_GLOAB_PARAM(String cProcessCode, String taskId){
		String c_IS_SET_GLOAB_PARAM = "0";
		IProcDefService procDefService = YssServiceFactory
				.getInstance().getSingletonService(IProcDefService.class);
		Map<String, String> nodeDetailMap = procDefService.getTaskNodeDetail(cProcessCode, taskId);
		if(nodeDetailMap.containsKey("C_IS_SET_GLOAB_PARAM")){
			c_IS_SET_GLOAB_PARAM = nodeDetailMap.get("C_IS_SET_GLOAB_PARAM");
		}
		return c_IS_SET_GLOAB_PARAM;
	}
	
	/**
	 * Returns the "userTask" parameter from group "2" only when it is enabled and the
	 * "taskExecOverTime" parameter in group "1" is also enabled; otherwise null.
	 */
	public AutoGloabParamVal gainAutoGloabParamVal(String cProcessCode, String taskId) {
		try {
			AutoGloabParamVals objAutoGloabParamVals = gloabParamValService.queryProcessTaskParams(cProcessCode, taskId);

			AutoGloabParamVal result = null;

			// Group keys are the strings "2" and "1"; a missing group throws and is handled by the
			// catch, which returns null.
			List<AutoGloabParamVal> lstAutoGloabParamVal = objAutoGloabParamVals.getAutoGloabParamMap().get(String.valueOf(2));
			for(int i = 0;i < lstAutoGloabParamVal.size(); i++){
				AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
				if("userTask".equals(ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())){
					result = ojbAutoGloabParamVal;
					break;
				}
			}

			// A disabled or missing "userTask" entry means no reminder time is configured.
			if(result == null || 0 == result.getN_ENABLE()) {
				return null;
			}
			AutoGloabParamVal autoGloabParamVal = null;

			lstAutoGloabParamVal = objAutoGloabParamVals.getAutoGloabParamMap().get(String.valueOf(1));
			for(int i = 0;i < lstAutoGloabParamVal.size(); i++){
				AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
				if("taskExecOverTime".equals(ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())){
					autoGloabParamVal = ojbAutoGloabParamVal;
					break;
				}
			}

			// The overtime switch must be on as well; only the "userTask" entry is returned, and
			// its value gives the minutes.
			if(autoGloabParamVal == null|| 0 == autoGloabParamVal.getN_ENABLE()) {
				return null;
			}
			return result;
		} catch (Exception e) {
			// Any lookup error is logged and treated as having no setting, so notify continues
			// without a reminder.
			logger.log("获取出错处理方式。 ", e);
			return null;
		}
	}

	private void sendTodo(ProcessInstance processInstance, Map<String, List<String>> params, String msg,
			String funCode, List<User> users) throws Exception {
		try {
			AutoTodo autoTodo = new AutoTodo();
			autoTodo.setC_NAME(msg);
			// A tab is the module name when funCode is empty or matches no function; otherwise the
			// first match's name is used.
			String c_BELONG_MODULE = "\t";
			if(!StringUtil.IsNullOrEmpty(funCode)){
				IFunDataService funServices = YssServiceFactory.getInstance()
						.createService(IFunDataService.class);
				List<SysFun> sysFuns = funServices.getDataListByCodes(new String[]{funCode});
				if (sysFuns != null && !sysFuns.isEmpty()) {
					c_BELONG_MODULE = sysFuns.get(0).getC_FUN_NAME();
				}
			}
			
			autoTodo.setC_CREATE(processInstance.getC_USER_CODE());
			autoTodo.setN_TYPE(3);
			autoTodo.setC_BELONG_MODULE(c_BELONG_MODULE);
			autoTodo.setC_DESC(msg);
			
			autoTodo.setC_FUN_CODE(funCode);
			autoTodo.setC_START_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			autoTodo.setC_STATE("0");
			// Instance and task ids come from the one-element lists added in notify.
			autoTodo.setC_INSTANCE_ID(params.get(ParamConstants.ProcessInstanceId.toString()).get(0));
			autoTodo.setC_TASK_INSTANCE_ID(params.get(ParamConstants.TaskInstanceId.toString()).get(0));
			List<AutoTodoMember> memebers = new ArrayList<AutoTodoMember>();

			// One member per user, each stamped with the current time.
			for (User user : users) {
				AutoTodoMember objMember = new AutoTodoMember();
				objMember.setC_RECEIVE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
				objMember.setC_USER_CODE(user.getC_USER_CODE());
				memebers.add(objMember);
			}
			autoTodo.setMembers(memebers);

			IAutoTodoService todoService = YssServiceFactory.getInstance()
					.createService(IAutoTodoService.class);
			todoService.create(autoTodo);
		} catch (Exception e) {
			logger.log("发送待办失败。", e);
			throw e;
		}
	}

	/**
	 * Sends the text as a user message tied to the application and function; errors are logged and
	 * not rethrown, unlike sendTodo.
	 */
	private void sendUserMessage(Application app, String funCodeOperStr, ProcessInfo process,
			NodeInfo node, SysFun sysFun, String msg, List<User> users) throws MessageQueueException {
		try {
			UserInfoProducer sender = UserInfoProducer.getInstance();
			UserMessage userMsg = UserInfoProducer.createMessage(msg, app, sysFun, "");
			// The message is also flagged for storage in the database.
			userMsg.setLog2Db(true);
			// With an empty user list nothing is sent.
			if(!users.isEmpty()) {
				sender.sendtoUsers(userMsg, users);
			}
		} catch (Exception e) {
			logger.log("发送用户消息失败。", e);
		}

	}
}
