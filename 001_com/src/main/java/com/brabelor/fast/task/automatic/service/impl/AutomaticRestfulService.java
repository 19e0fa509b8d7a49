package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.service.OutTaskExecuteService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.UserHandleUtils;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDict;
import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDicts;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodoMember;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutomaticRestResult;
import com.brabelor.fast.task.support.automatic.restful.pojo.ExecParams;
import com.brabelor.fast.task.support.automatic.restful.pojo.ProcessParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.RestResultConstants;
import com.brabelor.fast.task.support.automatic.restful.pojo.TaskItems;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticRestfulService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticRouteDictService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerServiceNew;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.context.Context;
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
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.platform.support.dataservice.service.IPostDataService;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutomaticRestfulService implements IAutomaticRestfulService{
	
	/**
	 * Shared by all calls; public methods log their start with the incoming parameters and, when
	 * the code is still "000000", their end with the result.
	 */
	private Logger logger=LogManager.getLogger(AutomaticRestfulService.class);
	
	/**
	 * These three services are resolved once in the constructor and reused by every call; every
	 * other service is created from the service factory on each call.
	 */
	private IAutomaticService automaticService = null;
	private IProcessInstanceService instanceService=null;
	private IAutomaticProcessService autoProcessService=null;
	
	/**
	 * The service factory must be ready when this object is built, because later methods
	 * dereference these fields directly.
	 */
	public AutomaticRestfulService(){
		this.automaticService = YssServiceFactory
				.getInstance().createService(IAutomaticService.class);
		this.instanceService = YssServiceFactory
				.getInstance().createService(IProcessInstanceService.class);
		this.autoProcessService=YssServiceFactory
				.getInstance().createService(IAutomaticProcessService.class);
	}
	
	/***
	 * 注册自定义任务，自定义任务的产品线标识、任务编号必填。
	 * 
	 * @param taskItems
	 *            任务内容
	 * @return
	 */
	@Override
	public AutomaticRestResult regist(TaskItems taskItems) {
		logger.log("注册任务开始。参数：TaskItems={}", new Object[] { taskItems });
		// The result starts as success, and a failed check or an exception overwrites it; the
		// finally block depends on this to log only successful runs.
		AutomaticRestResult result = new AutomaticRestResult();
		result.setResult("000000");
		result.setResultMsg(RestResultConstants.RESULTS
				.get("000000"));
		// Missing request, blank app name or empty item list give "100001". This return sits
		// before the try, so neither the catch nor the finally block runs for it.
		if (taskItems == null
				|| StringUtil.IsNullOrEmpty(taskItems.getAppName())
				|| taskItems.getTaskItems() == null
				|| taskItems.getTaskItems().isEmpty()) {
			result.setResult("100001");
			result.setResultMsg(RestResultConstants.RESULTS
					.get("100001"));
			return result;
		}
		try {
			// Converts the REST pojo into the framework's TaskItems so each entry can be stored
			// through ITaskItemService.
			com.brabelor.framework.api.task.xmlPojo.TaskItems objTaskItems = AutomaticRestfulHelper
					.changeTaskItems(taskItems);
			ITaskItemService taskItemService = YssServiceFactory
					.getInstance().createService(ITaskItemService.class);
			// For each item, a blank code is skipped and a code held by another app name is left
			// alone. A code held by the same app is deleted and saved again, and a new code is
			// simply saved. Example: app "A" sending X (held by A), Y (held by B) and Z (unknown)
			// replaces X, ignores Y and inserts Z.
			for (TaskItem taskItem : objTaskItems.getTaskItems()) {
				if (StringUtil.IsNullOrEmpty(taskItem.getTaskCode())) {
					continue;
				}
				TaskItem objTaskItem = taskItemService
						.getTaskItemWithOutParamByItemCode(taskItem
								.getTaskCode());
				if (objTaskItem != null
						&& !taskItems.getAppName().equalsIgnoreCase(
								objTaskItem.getAppName())) {
					// A conflicting code is skipped without an error, so the rest of the batch
					// still registers and the overall result stays "000000".
					continue;
				}
				if (objTaskItem != null
						&& taskItems.getAppName().equalsIgnoreCase(
								objTaskItem.getAppName())) {
					// Deleting before saving makes the new definition replace the stored one
					// instead of adding a second entry with the same code.
					taskItemService.deleteCustomTaskByTaskCode(taskItem
							.getTaskCode());
				}
				taskItemService.saveCustomTask(taskItem);
			}
		} catch (Exception e) {
			// Any exception ends the loop and returns "100000", with the exception message
			// appended to the looked-up text.
			logger.log("注册任务失败。", e);
			result.setResult("100000");
			result.setResultMsg(RestResultConstants.RESULTS
					.get("100000") + e.getMessage());
		} finally {
			// Only successful runs are logged here; failures were already logged with their
			// exception in the catch.
			if ("000000".equalsIgnoreCase(result
					.getResult())) {
				logger.log("注册任务结束。参数：AppName={},ProductCode={} 结果{}",
						new Object[] {
								taskItems.getAppName(),
								taskItems.getProductCode(),
								"[" + result.getResult() + "]"
										+ result.getResultMsg() });
			}
		}
		return result;
	}
	
	/**
	 * 注销自定义任务
	 * 
	 * @param appName
	 * 产品线标识
	 * @param taskCode
	 * 任务编号
	 * @return
	 */
	@Override
	public AutomaticRestResult delete(String appName, String taskCode) {
		logger.log("注销任务开始。参数：appName={},taskCode={}", new Object[] { appName,taskCode });
		AutomaticRestResult result = new AutomaticRestResult();
		result.setResult("000000");
		try{
			// Both the app name and the task code are required; missing either gives "100001".
			// Returns inside this try still run the finally block, which logs nothing because the
			// code is no longer "000000".
			if (StringUtil.IsNullOrEmptyT(appName)||StringUtil.IsNullOrEmptyT(taskCode)){
				result.setResult("100001");
				result.setResultMsg(RestResultConstants.RESULTS
						.get("100001"));
				return result;
			}
			ITaskItemService taskItemService=YssServiceFactory
					.getInstance().createService(ITaskItemService.class);
			// A task code with no stored item gives "100002".
			TaskItem objTaskItem=taskItemService.getTaskItemWithOutParamByItemCode(taskCode);
			if (objTaskItem==null){
				result.setResult("100002");
				result.setResultMsg(RestResultConstants.RESULTS
						.get("100002"));
				return result;
			}
			// Only items whose task type is "O" or "S" can be removed here; any other type,
			// including null, is refused with "100004" before ownership is checked. queryLog sends
			// the same two types to OutTaskExecuteService.
			if (!"O".equals(objTaskItem.getTaskType())&&!"S".equals(objTaskItem.getTaskType())){
				result.setResult("100004");
				result.setResultMsg(RestResultConstants.RESULTS
						.get("100004"));
				return result;
			}
			//产品线标识不一致的情况下不允许删除。
			if (!appName.equalsIgnoreCase(objTaskItem.getAppName())){
				result.setResult("100003");
				result.setResultMsg(RestResultConstants.RESULTS
						.get("100003"));
				return result;
			}
			// Reached only after the existence, type and case-insensitive owner checks have all
			// passed.
			taskItemService.deleteCustomTaskByTaskCode(taskCode);
		}catch(Exception e){
			logger.log("注销任务失败。", e);
			result.setResult("100000");
			result.setResultMsg(RestResultConstants.RESULTS
					.get("100000") + e.getMessage());
		}finally{
			if ("000000".equalsIgnoreCase(result
					.getResult())) {
				logger.log("注销任务结束。参数：appName={},taskCode={}结果={}",
						new Object[] {appName,taskCode,
								"[" + result.getResult() + "]"
										+ result.getResultMsg() });
			}
		}
		return result;
	}
	
	/**
	 * 任务执行结果返回
	 * 执行失败时向有流程权限的用户发送消息并创建待办；
	 * 否则写入路由变量、保存执行结果并提交任务。
	 * @param processInstId 流程实例号
	 * @param taskInstId 任务实例号
	 * @param taskExecuteResult 任务执行结果
	 * @return
	 */
	@Override
	public AutomaticRestResult returnResult(String processInstId,
			String taskInstId, TaskExecuteResult taskExecuteResult) {
		logger.log("任务执行结果返回开始。参数：processInstId={},taskInstId={}",
				new Object[] { processInstId, taskInstId });
		AutomaticRestResult result = new AutomaticRestResult();
		result.setResult("000000");
		try {
			// Both ids are required; a blank one gives "100001" before any lookup.
			if (StringUtil.IsNullOrEmptyT(processInstId)
					|| StringUtil.IsNullOrEmptyT(taskInstId)) {
				result.setResult("100001");
				result.setResultMsg(RestResultConstants.RESULTS
						.get("100001"));
				return result;
			}
			// The instance must exist and have status "EXECUTEING"; otherwise the call returns
			// "100005" and the reported result is not recorded.
			ProcessInstance processInstance = instanceService
					.queryDataByProcInstId(processInstId);
			// 流程实例号不存在或者实例状态为非执行中。
			if (processInstance == null
					|| !"EXECUTEING".equals(processInstance.getC_STATUS())) {
				result.setResult("100005");
				result.setResultMsg(RestResultConstants.RESULTS
						.get("100005"));
				return result;
			}
			IBPMService bpmService = null;
			// When the workflow runs as a cluster, a remote proxy with polling balance is used;
			// otherwise the local singleton BPM service handles the calls.
			if (YssContextFactory.getInstance().isCluster(
					"YSSWORKFLOW")) {
				bpmService = HttpServiceFactory.getInstance()
						.createRemoteService(IBPMService.class,
								BalanceProtocol.POLLING);
			} else {
				bpmService = YssServiceFactory.getInstance()
						.getSingletonService(IBPMService.class);
			}
			// Maps the task instance id to its task definition id, which keys the task
			// configuration and prefixes route variable names; a blank id gives "100006".
			String taskId = bpmService.queryTaskId(taskInstId);
			if (StringUtil.IsNullOrEmptyT(taskId)) {
				result.setResult("100006");
				result.setResultMsg(RestResultConstants.RESULTS
						.get("100006"));
				return result;
			}
			//判断提交任务还是发送消息
			if (!"000000".equals(taskExecuteResult.getBusiExeResult()) && !"200000".equals(taskExecuteResult.getBusiExeResult()) && !"SKIP_TASK".equals(taskExecuteResult.getSkipFlag())) {
				//发送消息。
				AutoProcess objAutoProcess = automaticService
						.queryProcessConfigWithOutTaskDetailByProcessCode(processInstance
								.getC_PROCESS_CODE());
				AutoProcessTask objAutoProcessTask=automaticService.queryTaskWithoutItemConfigByTaskIdAndProcessCode(taskId,
								processInstance.getC_PROCESS_CODE());
				sendMessage(objAutoProcess,objAutoProcessTask,processInstId,taskInstId);
			}else{
				// Each route parameter becomes a process variable named taskId + "_" + key, passed
				// through AutomaticHepler.filterString. Example: task "t1" with key "routeParam"
				// starts from "t1_routeParam". The variables are written before
				// completeSpecUserTask, so they are already set when the task is completed.
				if (taskExecuteResult.getRouteParams()!=null){
					for(Map.Entry<String, String> entry:taskExecuteResult.getRouteParams().entrySet()){
						bpmService.setVariableByProcessId(processInstance.getC_INSTANCE_ID(),
								AutomaticHepler.filterString(taskId + "_"+entry.getKey()),entry.getValue());
					}
				}
				//保存任务执行结果信息。
				AutoTaskExeResult info = new AutoTaskExeResult();
				// The stored record holds the instance, process and task identifiers with the
				// business code and message. It is stamped with the current date and time as
				// separate strings.
				info.setProcInstId(processInstance.getC_INSTANCE_ID());
				info.setProcessCode(processInstance.getC_PROCESS_CODE());
				info.setTaskInstId(taskInstId);
				info.setTaskId(taskId);
				info.setResultCode(taskExecuteResult.getBusiExeResult());
				info.setResultMsg(taskExecuteResult.getBusiExeMsg());
				info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
				info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
				AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
				//调用框架函数进行任务提交操作。
				bpmService.completeSpecUserTask(
						processInstance.getC_INSTANCE_ID(), taskInstId);
				AutoProcess objAutoProcess = (AutoProcess) CacheManager
						.getInstance().getCache(CacheGroup.AUTOPRPCESS)
						.getCacheByKey(processInstance.getC_PROCESS_CODE());
				AutomaticHepler
						.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
								objAutoProcess, taskId,
								processInstance.getC_PROCESS_CODE());
			}
		} catch (Exception e) {
			// Any exception, including one from a remote BPM call, returns "100000" with the
			// exception message. Steps already done, such as variables set or the result saved,
			// are not undone here.
			logger.log("返回任务执行结果失败。", e);
			result.setResult("100000");
			result.setResultMsg(RestResultConstants.RESULTS
					.get("100000") + e.getMessage());
		} finally {
			if ("000000".equalsIgnoreCase(result
					.getResult())) {
				logger.log("任务执行结果返回结束。参数：processInstId={},taskInstId={} 结果={}",
						new Object[] { processInstId, taskInstId,
								"[" + result.getResult() + "]"
										+ result.getResultMsg() });
			}
		}
		return result;
	}
	
	/**
	 * 任务执行失败时发送用户消息并生成待办。
	 */
	private void sendMessage(AutoProcess autoProcess, AutoProcessTask autoProcessTask,String processInstId,String taskInstId) {
		// Nothing happens unless both configurations are present; every step below relies on them.
		if (autoProcess != null && autoProcessTask != null) {
		// 消息内容的拼装
		AutoProcess mainProcInfo=autoProcess;
		// For a template flagged "1" as a sub-process, the process name and recipients come from
		// the main process. The instance is reloaded to find its main instance id, and the main
		// template is read from the AUTOPRPCESS cache. If an instance lookup returns null, the
		// sub-process template stays in use.
		if ("1".equals(autoProcess.getSubProcFlag())){
			//当前录入任务是子流程，这里发送消息的时候是发送给主流程。
			ProcessInstance instInfo=this.instanceService.queryDataByProcInstId(processInstId);
			if (instInfo!=null){
				ProcessInstance mainInstInfo=this.instanceService.queryDataByProcInstId(instInfo.getC_MAIN_PROC_INST_ID());
				if (mainInstInfo!=null){
					mainProcInfo=(AutoProcess) CacheManager
							.getInstance().getCache(CacheGroup.AUTOPRPCESS)
							.getCacheByKey(mainInstInfo.getC_PROCESS_CODE());
				}
			}
		}
		// The message must carry this module's application, taken from its context.
		Context appContext = YssContextFactory.getInstance().getAppContext(
				TaskActivator.class);
		Application app = ((ApplicationWrapper) appContext
				.getLocalAppInfo()).getNativeApplication();
		
		SysFun sysFun = new SysFun();
		String dataId = "";
		IProcDefService defService = YssServiceFactory
				.getInstance().createService(IProcDefService.class);
		// The node name from the process definition replaces the task item name when it is present
		// and non-empty. The message then reads "[process]流程[node]节点执行失败，请处理！".
		NodeInfo objNodeInfo = defService.queryNodeInfoByProcessCodeAndTaskId(
				autoProcess.getProcessCode(), autoProcessTask.getTaskId());
		String taskName = autoProcessTask.getTaskItem().getName();
		if (objNodeInfo != null						&& !StringUtil.IsNullOrEmpty(objNodeInfo.getC_NODE_NAME())) {
			taskName = objNodeInfo.getC_NODE_NAME();
		}
		String messsage = "[" + mainProcInfo.getProcessName() + "]流程[" + taskName
				+ "]节点执行失败，请处理！";
		List<String> userCodeList = null;
		String exeUser="";
		IAutomaticProcessRightService service=YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
		try {
			userCodeList=service.getUserCodeListByProcessRight(mainProcInfo);
			exeUser=service.getFirstExeUserCodeByProcessRight(mainProcInfo);
		} catch (Exception e2) {
			logger.log("sendMessage 获取用户信息出错", e2);
		}
		
		try {
			UserMessage userMsg = UserInfoProducer.createMessage(messsage, app,
					sysFun, dataId);
			// Persistence of the message is switched off through setLog2Db(false); it is only
			// pushed to the listed users.
			userMsg.setLog2Db(false);
			
			List<User> users = new ArrayList<>();
			try {
				// User codes that resolve to no user are dropped. A failure while resolving users
				// is logged, and the users collected so far are still messaged.
				IUserDataService userService = YssServiceFactory
						.getInstance().createService(IUserDataService.class);
				if (userCodeList != null && userCodeList.size() > 0) {
					for (String userCode : userCodeList) {
						User user = userService.getUserByCode(userCode);
						if (user != null) {
							users.add(user);
						}
					}
				}
			} catch (Exception e) {
				logger.log("query user by userCode failed,casued by : {}", e);
			}
			if (!users.isEmpty()) {
				UserInfoProducer sender = UserInfoProducer.getInstance();
				sender.sendtoUsers(userMsg, users);
			}
		} catch (MessageQueueException e1) {
			logger.log("发送用户消息失败。", e1);
		}
		// 创建待办
		try {
			AutoTodo autoTodo = new AutoTodo();
			autoTodo.setC_NAME(messsage);
			// A null menu code becomes "", which skips the function lookup and leaves the module
			// at its whitespace default.
			String funCode = autoProcessTask.getMenuCode() == null ? ""
					: autoProcessTask.getMenuCode();
			String c_BELONG_MODULE = "	";
			if (!StringUtil.IsNullOrEmpty(funCode.trim())) {
				// 根据功能号查询所属模块名称。
				IFunDataService funServices = YssServiceFactory
						.getInstance().createService(IFunDataService.class);
				// The module name is the function name of the first function returned for the menu
				// code; an empty or null list keeps the default.
				List<SysFun> sysFuns = funServices
						.getDataListByCodes(new String[] { funCode });
				if (sysFuns != null && !sysFuns.isEmpty()) {
					c_BELONG_MODULE = sysFuns.get(0).getC_FUN_NAME();
				}
			}
			autoTodo.setC_CREATE(exeUser);
			autoTodo.setN_TYPE(2);
			autoTodo.setC_BELONG_MODULE(c_BELONG_MODULE);
			autoTodo.setC_DESC(messsage);
			autoTodo.setC_FUN_CODE(funCode);
			autoTodo.setC_START_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			autoTodo.setC_STATE("0");
			autoTodo.setC_INSTANCE_ID(processInstId); // 流程实例ID
			autoTodo.setC_TASK_INSTANCE_ID(taskInstId); // 任务实例ID
			
			List<AutoTodoMember> memebers = new ArrayList<>();
			IPostDataService postDataService = YssServiceFactory
					.getInstance().createService(IPostDataService.class);
			// One member is created per recipient code, holding that user's posts between a
			// leading and a trailing comma and the current time as receive time. A code is used
			// here even when no user was found for it above.
			if (userCodeList != null && userCodeList.size() > 0) {
				for (String userCode : userCodeList) {
					AutoTodoMember objMember = new AutoTodoMember();
					List<Post> lstPost = postDataService.getByUser(userCode);
					objMember
							.setC_POST_CODE("," + UserHandleUtils.listToString(
									lstPost) + ","); // 岗位
					objMember.setC_RECEIVE_TIME(DateUtil
							.getCurrDate("yyyy-MM-dd HH:mm:ss")); // 接收时间
					objMember.setC_USER_CODE(userCode); // 用户编号
					memebers.add(objMember);
				}
			}
			autoTodo.setMembers(memebers);
			IAutoTodoService todoService = YssServiceFactory
					.getInstance().createService(IAutoTodoService.class);
			todoService.create(autoTodo);
		} catch (Exception e) {
			logger.log("创建待办失败,casued by : {}", e);
		}
		}
	}
	
	/**
	 * 增加路由枚举值
	 * 
	 * @param autoRouteDicts
	 *            路由枚举值
	 * @return
	 */
	@Override
	public AutomaticRestResult addRouteValue(AutoRouteDicts autoRouteDicts) {
		logger.log("任务增加路由枚举值开始。参数：AutoRouteDicts={}",
				new Object[] { autoRouteDicts });
		AutomaticRestResult result = new AutomaticRestResult();
		result.setResult("000000");
		IAutomaticRouteDictService routeDictService=null;
		try{
			// A missing or empty list gives "100001"; the finally block then logs nothing.
			if (autoRouteDicts==null||autoRouteDicts.getAutoRouteDict()==null||autoRouteDicts.getAutoRouteDict().isEmpty()){
				result.setResult("100001");
				result.setResultMsg(RestResultConstants.RESULTS.get("100001"));
				return result;
			}
			routeDictService=YssServiceFactory.getInstance().createService(IAutomaticRouteDictService.class);
			// Gathers the entries as BasePojo for the bulk insert and collects the distinct data
			// types in a set.
			List<BasePojo> autoRouteDict=new ArrayList<BasePojo>();
			HashSet<String> types=new HashSet<String>();
			for(int i=0;i<autoRouteDicts.getAutoRouteDict().size();i++){
				autoRouteDict.add((BasePojo)autoRouteDicts.getAutoRouteDict().get(i));
				types.add((autoRouteDicts.getAutoRouteDict().get(i)).getDataType());
			}
			//目前的设计是删除所有的类型为对应值，再进行保存。
			if (types.size()>0)
				routeDictService.deleteByType(new ArrayList<String>(types));
			routeDictService.insert(autoRouteDict);
		}catch(Exception e){
			logger.log("增加路由枚举值出错。", e);
			result.setResult("100000");
			result.setResultMsg(RestResultConstants.RESULTS.get("100000")+e.getMessage());
		}finally{
			if ("000000".equalsIgnoreCase(result
					.getResult())) {
				logger.log("增加路由枚举值结束。参数：AutoRouteDicts={} 结果：{}",
						new Object[] { autoRouteDicts,
								"[" + result.getResult() + "]"
										+ result.getResultMsg() });
			}
		}
		return result;
	}
	
	/***
	 * 测试用
	 */
	@Override
	public TaskExecuteResult execute(ExecParams execParams) {
		// The response is the same for every input: two result parameters, route parameter
		// "routeParam" set to "reload" and business code "000000".
		TaskExecuteResult result=new TaskExecuteResult();
		JsonUtil.toMap(
				execParams.getExecParam(), String.class,List.class);
		HashMap<String, String> resultParams=new HashMap<String, String>(){
			{
				put("111", "aa");
				put("222", "333");
			}
		};
		result.setResultParams(resultParams);
		HashMap<String, String> routeParams=new HashMap<String, String>();
		routeParams.put("routeParam", "reload");
		result.setRouteParams(routeParams);
		result.setBusiExeResult("000000");
		return result;
	}
	
	/***
	 * 获取参数动态数据。
	 */
	@Override
	public List<TaskDynamicData> getParamDynamicData() {
		// Builds a fixed two-level tree: node "10000" with node type "1", and node "11000" with
		// node type "0" linked to it by parent code "10000".
		List<TaskDynamicData> lstTaskDynamicData=new ArrayList<TaskDynamicData>();
		TaskDynamicData objTaskDynamicData=new TaskDynamicData();
		objTaskDynamicData.setCode("10000");      
		objTaskDynamicData.setName("父节点");    
		objTaskDynamicData.setNodeType("1");   
		lstTaskDynamicData.add(objTaskDynamicData);
		
		TaskDynamicData objTaskDynamicData1=new TaskDynamicData();
		objTaskDynamicData1.setCode("11000");      
		objTaskDynamicData1.setName("子节点");      
		objTaskDynamicData1.setNodeType("0");      
		objTaskDynamicData1.setParentCode("10000");    
		lstTaskDynamicData.add(objTaskDynamicData1);
		return lstTaskDynamicData;
	}
	
	/***
	 * 查询任务日志
	 */
	@Override
	public List<BEN_RECORD> queryLog(String processInstId, String taskInstId) {
		// Every missing input or failed lookup on this path returns an empty list rather than
		// null.
		if (StringUtil.IsNullOrEmpty(processInstId)){
			return new ArrayList<BEN_RECORD>();
		}
		ProcessInstance processInstance=instanceService.queryDataByProcInstId(processInstId);
		if (processInstance==null){
			return new ArrayList<BEN_RECORD>();
		}
		// The template is read from the AUTOPRPCESS cache; a template missing from the cache also
		// gives an empty list.
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
		if (objAutoProcess==null){
			return new ArrayList<BEN_RECORD>();
		}
		// Unlike returnResult, this always creates the BPM service locally, with no cluster check.
		IBPMService bpmService=YssServiceFactory.getInstance().createService(IBPMService.class);
		String taskId=bpmService.queryTaskId(taskInstId);
		AutoProcessTask objAutoProcessTask = automaticService.queryTaskWithItemConfigByTaskIdAndProcessCode(taskId,processInstance.getC_PROCESS_CODE());
		// Task types "O" and "S" read their log through OutTaskExecuteService. Every other type
		// calls the execute service registered under the task item's app name with polling
		// balance, passing the item definition looked up by task code.
		if(objAutoProcessTask==null||objAutoProcessTask.getTaskItem()==null){
			return new ArrayList<BEN_RECORD>();
		}else if(
				"O".equals(objAutoProcessTask.getTaskItem().getTaskType())||"S".equals(objAutoProcessTask.getTaskItem().getTaskType())){
			return OutTaskExecuteService.queryTaskLog(objAutoProcess,objAutoProcessTask, processInstId, taskInstId);
		}else{
			IAutomaticTaskExecuteService ojbAutomaticTaskExecuteService=YssServiceFactory.getInstance().createServiceByCustom(IAutomaticTaskExecuteService.class, 
					objAutoProcessTask.getTaskItem().getAppName(), BalanceProtocol.POLLING);
			ITaskItemService itemService=YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
			TaskItem itemInfo=itemService.getTaskItemWithOutParamByItemCode(objAutoProcessTask.getTaskCode());
			return ojbAutomaticTaskExecuteService.queryTaskLog(processInstId, taskInstId, itemInfo, objAutoProcessTask.getTaskCode());
		}
	}
	
	/**
	 * 查询所有的流程信息
	 */
	@Override
	public List<AutoProcess> queryAllProcess(String userCode) {
		// A blank user code returns an empty list without calling the process service.
		if (StringUtil.IsNullOrEmpty(userCode)){
			return new ArrayList<AutoProcess>();
		}
		IAutomaticProcessService processService=YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
		return processService.queryProcessListByUserCode(userCode);
	}
	
	/***
	 * 查询流程模板
	 */
	@Override
	public AutoProcess getProcessByCode(String userCode, String processCode) {
		// Blank arguments, an unknown process or a user not allowed to run it all return an empty
		// AutoProcess rather than null.
		if (StringUtil.IsNullOrEmpty(userCode)||StringUtil.IsNullOrEmpty(processCode)){
			return new AutoProcess();
		}
		IAutomaticService processService=YssServiceFactory.getInstance().createService(IAutomaticService.class);
		AutoProcess objAutoProcess= processService.queryProcessConfigWithTaskDetailByProcessCode(processCode);
		// The execute-user list is a "|"-separated string, and wrapping both sides in "|" forces
		// an exact match. Example: list "u1|u12" becomes "|u1|u12|", which contains "|u1|" for
		// user "u1" but not "|u|" for user "u".
		if (objAutoProcess==null||(("|"+objAutoProcess.getExeUserListStr()+"|").indexOf("|"+userCode+"|")==-1)){
			return new AutoProcess();
		}
		List<AutoProcessTask> lstAutoProcessTask=objAutoProcess.getProcessTaskList();
		if (lstAutoProcessTask!=null&&!lstAutoProcessTask.isEmpty()){
			IProcDefService defService = YssServiceFactory
					.getInstance().createService(IProcDefService.class);
			// Each task gets a display name: the process definition's node name when it has one,
			// otherwise the task item name.
			for(AutoProcessTask autoProcessTask:lstAutoProcessTask){
				NodeInfo objNodeInfo = defService.queryNodeInfoByProcessCodeAndTaskId(
						autoProcessTask.getProcessCode(), autoProcessTask.getTaskId());
				String taskName = autoProcessTask.getTaskItem().getName();
				if (objNodeInfo != null						&& !StringUtil.IsNullOrEmpty(objNodeInfo.getC_NODE_NAME())) {
					taskName = objNodeInfo.getC_NODE_NAME();
				}
				autoProcessTask.setTaskName(taskName);
				try{
					// The first execute user from the process rights replaces userCode and is set
					// as executor on each task. If the lookup throws, the previous iteration's
					// value is kept, or the caller's code on the first pass.
					IAutomaticProcessRightService service=YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
					userCode=service.getFirstExeUserCodeByProcessRight(objAutoProcess);
				}catch(Exception e){
					logger.log("getProcessByCode 查询用户出错。", e);
				}
				autoProcessTask.setExecuteUser(userCode);
			}
		}
		return objAutoProcess;
	}
	
	/***
	 * 根据时间区间和操作员查询有权限的流程实例。
	 */
	@Override
	public List<ProcessInstance> queryProcessInst(String beginTime, String endTime,
			String userCode) {
		// All three arguments are required; any blank one returns an empty list.
		if (StringUtil.IsNullOrEmpty(beginTime)||StringUtil.IsNullOrEmpty(endTime)||
				StringUtil.IsNullOrEmpty(userCode)){
			return new ArrayList<ProcessInstance>();
		}
		try{
			// Dates arrive as yyyyMMdd and are rewritten as yyyy-MM-dd before the query; an
			// exception during conversion returns an empty list.
			Date beginDate=DateUtil.stringtoDate(beginTime, "yyyyMMdd");
			beginTime=DateUtil.dateToString(beginDate, "yyyy-MM-dd");
			Date endDate=DateUtil.stringtoDate(endTime, "yyyyMMdd");
			endTime=DateUtil.dateToString(endDate, "yyyy-MM-dd");
		}catch(Exception e){
			logger.log("queryProcessInst失败。", e);
			return new ArrayList<ProcessInstance>();
		}
		
		IProcessInstanceService processService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		return processService.queryProcessByDateAndProcessCodeAndUserCode(beginTime, endTime, userCode);
	}
	
	/**
	 * 获取流程实例的明细信息。包含任务实例列表。
	 */
	@Override
	public ProcessInstance getProcessInst(String processInstId) {
		// Never returns null. A blank or unknown id gives an empty ProcessInstance, and the task
		// instance list is attached only to an instance that was found.
		if (StringUtil.IsNullOrEmpty(processInstId)){
			return new ProcessInstance();
		}
		IProcessInstanceService processService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		ProcessInstance objProcessInstance=processService.queryDataByProcInstId(processInstId);
		if (objProcessInstance!=null){
			List<TaskInstant> taskInstantList=processService.queryTaskInstantByProcessInstId(processInstId);
			objProcessInstance.setTaskInstantList(taskInstantList);
		}else{
			objProcessInstance=new ProcessInstance();
		}
		return objProcessInstance;
	}
	
	/***
	 * 返回固定的示例任务日志数据。
	 */
	@Override
	public List<BEN_RECORD> queryTaskLog(String processInstId, String taskInstId) {
		// The two records hold identical fixed values and ignore both arguments.
		List<BEN_RECORD> lstBEN_RECORD=new ArrayList<BEN_RECORD>();
		BEN_RECORD ojbBEN_RECORD=new BEN_RECORD();
		ojbBEN_RECORD.setD_Trade(DateUtil.stringtoDate("2018-03-07", "yyyy-MM-dd"));
		ojbBEN_RECORD.setC_Idf_Code("");//处理标识号
		ojbBEN_RECORD.setC_Fun_Code("dataImportImpl");//功能代号
		ojbBEN_RECORD.setC_Item_Code("INFI_JY_QSMXNEW");//数据接口
		ojbBEN_RECORD.setC_Item_Name("6FF6EB90682FB96EB6B91F4CD79AF570_gh35702.dbf");//数据内容
		ojbBEN_RECORD.setModifyDate("2018-03-07 12:11:11");//时间
		ojbBEN_RECORD.setC_Doing_Type(BEN_RECORD.DoingType.Success);//常量用于显示
		ojbBEN_RECORD.setModifier("SYS");//修改者
		ojbBEN_RECORD.setC_Mes_Detail("导入接口执行成功");//返回值
		lstBEN_RECORD.add(ojbBEN_RECORD);
		
		BEN_RECORD ojbBEN_RECORD1=new BEN_RECORD();
		ojbBEN_RECORD1.setD_Trade(DateUtil.stringtoDate("2018-03-07", "yyyy-MM-dd"));
		ojbBEN_RECORD1.setC_Idf_Code("");//处理标识号
		ojbBEN_RECORD1.setC_Fun_Code("dataImportImpl");//功能代号
		ojbBEN_RECORD1.setC_Item_Code("INFI_JY_QSMXNEW");//数据接口
		ojbBEN_RECORD1.setC_Item_Name("6FF6EB90682FB96EB6B91F4CD79AF570_gh35702.dbf");//数据内容
		ojbBEN_RECORD1.setModifyDate("2018-03-07 12:11:11");//时间
		ojbBEN_RECORD1.setC_Doing_Type(BEN_RECORD.DoingType.Success);//常量用于显示
		ojbBEN_RECORD1.setModifier("SYS");//修改者
		ojbBEN_RECORD1.setC_Mes_Detail("导入接口执行成功");//返回值
		lstBEN_RECORD.add(ojbBEN_RECORD1);
		return lstBEN_RECORD;
	}
	
	/**
	 * 第三方启动流程的接口
	 * @param param 启动流程参数，包括流程模板号、数据组合(多个用|分隔)、执行日期、执行用户及其他参数
	 * @return
	 */
	@Override
	public AutomaticRestResult startProcess(ProcessParam param) {
		logger.log("第三方启动流程开始。参数：Param={}", new Object[] { param });
		AutomaticRestResult restResult = new AutomaticRestResult();
		// The whole flow runs inside this try, so any exception becomes "100000" with the
		// exception message.
		try {
			/***
			 * 依次校验执行用户、执行日期和流程模板。
			 */
			if (!validateExecUser(param.getExecUser(), restResult)){
				// Each validator has already written its own code and message into restResult, so
				// a failure only needs logging and returning.
				logger.log("第三方启动流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
				return restResult;
			}
			// The date must parse as yyyy-MM-dd; the parsed Date is used only to test validity,
			// and the original string is passed on.
			Date dBizDate = validateExecDate(param.getExecDate(), restResult);
			if (dBizDate==null){
				logger.log("第三方启动流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
				return restResult;
			}
			// Besides checking the template, validateProcess fills it with the callback URL and
			// the execution parameters that startProcessManual receives.
			AutoProcess autoProcess = validateProcess(param, restResult);
			if (autoProcess==null) {
				logger.log("第三方启动流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
				return restResult;
			}
			//如果配置子流程为子流程不允许直接启动。
			if ("1".equals(autoProcess.getSubProcFlag())){
				// A template flagged "1" as a sub-process is refused with "100001" and an
				// explanatory suffix.
				restResult.setResult("100001");
				restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+":目标流程模板为子流程模板，不允许单独直接启动");
				logger.log("第三方启动流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
				return restResult;
			}
			String instResult = automaticService.startProcessManual(autoProcess,param.getExecDate());
			// Success is the string "SUCCESS" compared ignoring case; any other returned text is
			// appended to the failure message.
			if ("SUCCESS".equalsIgnoreCase(instResult)) {
				restResult.setResult("000000");
				restResult.setResultMsg("创建流程实例"
						+ RestResultConstants.RESULTS.get("000000"));
			} else {
				restResult.setResult("100000");
				restResult.setResultMsg("创建流程实例失败"+instResult);
			}
			logger.log("第三方启动流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
		} catch (Exception e) {
			restResult.setResult("100000");
			restResult.setResultMsg("创建流程实例"
					+ RestResultConstants.RESULTS.get("100000")+e.getMessage());
			logger.log("第三方启动流程出错。参数：Param={}", new Object[] { param });
			logger.log("第三方启动流程出错。", e);
		}
		return restResult;
	}
	
	/***
	 * 第三方重新启动流程实例的接口：停用现有流程实例后重新启动。
	 */
	@Override
	public AutomaticRestResult reStartProcess(ProcessParam param) {
		logger.log("第三方重新启动流程开始。参数：Param={}", new Object[] { param });
		AutomaticRestResult restResult = new AutomaticRestResult();
		// Same validation chain as startProcess but with no surrounding try, so exceptions from
		// the services reach the caller.
		if (!validateExecUser(param.getExecUser(), restResult)){
			logger.log("第三方重新启动流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
			return restResult;
		}
		Date dBizDate = validateExecDate(param.getExecDate(), restResult);
		if (dBizDate==null){
			logger.log("第三方重新启动流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
			return restResult;
		}
		AutoProcess autoProcess = validateProcess(param, restResult);
		if (autoProcess==null) {
			logger.log("第三方重新启动流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
			return restResult;
		}
		//如果配置子流程为子流程不允许直接启动。
		if ("1".equals(autoProcess.getSubProcFlag())){
			restResult.setResult("100001");
			restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+":目标流程模板为子流程模板，不允许单独重新启动");
			logger.log("第三方重新启动流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
			return restResult;
		}
		String result="";
		ProcessInstance processInstance=null;
		//将旧的流程实例作废，再创建新的流程实例。
		List<InstanceManager> instanceManagers=null;
		// Without an instance id, the instance to stop is looked up. Start type 0 takes the latest
		// instance of the template for the exec date, with an empty port. Other start types query
		// instances for the exec date, the template and the ports in param data.
		if (StringUtil.IsNullOrEmpty(param.getProcessInstId())){
			if (autoProcess.getStartType()==0){
				//单实例流程
				processInstance=instanceService.queryLastInstByDateAndProcessCodeAndPort(autoProcess.getProcessCode(),
						param.getExecDate(),"");
			}else{
				IInstanceManagerServiceNew instService = YssServiceFactory
						.getInstance().createService(IInstanceManagerServiceNew.class);
				// The same filter keys are built in stopProcess, with LASTEST_INS fixed to "1";
				// queryInstanceManager builds them from optional parameters.
				HashMap<String, Object> paraMap = new HashMap<String, Object>();
				paraMap.put("EXE_DATE", param.getExecDate());
				paraMap.put("C_PROCESS_CODE", autoProcess.getProcessCode());
				paraMap.put("PORT_CODES", param.getData());
				paraMap.put("LASTEST_INS", "1");
				paraMap.put("OWNER_INS", "0");
				paraMap.put("HIDE_SKIP", "1");
				paraMap.put("isFollowProcess", "false");
				instanceManagers = instService.queryMutiInstance(paraMap);
			}
			if (processInstance!=null){
				//单实例流程
				result=automaticService.stopProcessManual(autoProcess.getProcessCode(), processInstance.getC_INSTANCE_ID());
			}else{
				// Finding no instance at all gives "100000" before anything is stopped.
				if(instanceManagers==null||instanceManagers.isEmpty()){
					restResult.setResult("100000");
					restResult.setResultMsg("重新创建流程实例失败,没有可以重新启用的流程实例。");
					logger.log("第三方重新启动流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
					return restResult;
				}
				//去掉实例非执行中的实例
				Iterator<InstanceManager> it=instanceManagers.iterator();
				while(it.hasNext()){
					InstanceManager instance=it.next();
					if (!"EXECUTEING".equalsIgnoreCase(instance.getC_STATUS())){
						it.remove();
					}
				}
				if (instanceManagers.size()==0){
					restResult.setResult("100000");
					restResult.setResultMsg("重新创建流程实例失败,没有可以重新启用的流程实例。");
					logger.log("第三方重新启动流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
					return restResult;
				}
				//多实例流程暂停
				automaticService.stopProcessManual(instanceManagers);
				// The list form of stopProcessManual is called without reading any status, and
				// result is set to "success" so the restart proceeds.
				result="success";
			}
		}else{
			// With an instance id, that instance must exist. If its main-instance id differs from
			// its own id, the main instance and its cached template are stopped instead.
			processInstance=instanceService.queryDataByProcInstId(param.getProcessInstId());
			if (processInstance==null){
				restResult.setResult("100000");
				restResult.setResultMsg("重新创建流程实例失败,流程实例不存在。");
				logger.log("第三方重新启动流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
				return restResult;
			}
			//根据配置信息供判断停用的流程模板和实例是哪一个。
			ProcessInstance mainProcInstInfo=processInstance;
			AutoProcess mainProcInfo=autoProcess;
			if ("1".equals(autoProcess.getSubProcFlag())||!processInstance.getC_INSTANCE_ID().equals(
					processInstance.getC_MAIN_PROC_INST_ID())){
				//当前实例是子流程实例时，停用其主流程实例。
				mainProcInstInfo=this.instanceService.queryDataByProcInstId(processInstance.getC_MAIN_PROC_INST_ID());
				if (mainProcInstInfo!=null){
					mainProcInfo=(AutoProcess) CacheManager
							.getInstance().getCache(CacheGroup.AUTOPRPCESS)
							.getCacheByKey(mainProcInstInfo.getC_PROCESS_CODE());
				}
			}
			// Null here means the main instance could not be loaded.
			if (mainProcInstInfo==null){
				restResult.setResult("100000");
				restResult.setResultMsg("重新创建流程实例失败,主流程实例不存在。");
				logger.log("第三方重新启动流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
				return restResult;
			}
			result=automaticService.stopProcessManual(mainProcInfo.getProcessCode(), mainProcInstInfo.getC_INSTANCE_ID());
		}
		// A new instance is started only when the stop reported "success" ignoring case. Otherwise
		// the result is "100000" with a stop-failure message and nothing is started.
		if ("success".equalsIgnoreCase(result)
				&&!"1".equals(autoProcess.getSubProcFlag())) {
			result = automaticService.startProcessManual(autoProcess,param.getExecDate());
			if ("success".equalsIgnoreCase(result)) {
				restResult.setResult("000000");
				restResult.setResultMsg("重新创建流程实例"
						+ RestResultConstants.RESULTS.get("000000"));
			} else {
				restResult.setResult("100000");
				restResult.setResultMsg("重新创建流程实例失败"+result);
			}
		}else{
			restResult.setResult("100000");
			restResult.setResultMsg("重新创建流程实例失败，停用流程实例失败");
		}
		logger.log("第三方重新启动流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
		return restResult;
	}
	
	/***
	 * 第三方停止流程实例的接口。如果没有对应的启用状态的实例或者流程模板不存在的情况下，则报错。
	 */
	@Override
	public AutomaticRestResult stopProcess(ProcessParam param) {
		logger.log("第三方停止流程开始。参数：Param={}", new Object[] { param });
		AutomaticRestResult restResult = new AutomaticRestResult();
		// Same validation chain and instance selection as reStartProcess, also without a
		// surrounding try.
		if (!validateExecUser(param.getExecUser(), restResult)){
			logger.log("第三方停止流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
			return restResult;
		}
		Date dBizDate = validateExecDate(param.getExecDate(), restResult);
		if (dBizDate==null){
			logger.log("第三方停止流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
			return restResult;
		}
		AutoProcess autoProcess = validateProcess(param, restResult);
		if (autoProcess==null) {
			logger.log("第三方停止流程结束。参数：Param={},结果： RestResult={}", new Object[] { param, restResult });
			return restResult;
		}
		//如果配置子流程为子流程不允许直接停止。
		if ("1".equals(autoProcess.getSubProcFlag())){
			restResult.setResult("100001");
			restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+":目标流程模板为子流程模板，不允许单独直接停止");
			logger.log("第三方停止流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
			return restResult;
		}
		String result="";
		StringBuilder builder=null;
		ProcessInstance processInstance=null;
		List<InstanceManager> instanceManagers=null;
		if (StringUtil.IsNullOrEmpty(param.getProcessInstId())){
			if (autoProcess.getStartType()==0){
				//单实例流程
				processInstance=instanceService.queryLastInstByDateAndProcessCodeAndPort(autoProcess.getProcessCode(),
						param.getExecDate(),"");
			}else{
				IInstanceManagerServiceNew instService = YssServiceFactory
						.getInstance().createService(IInstanceManagerServiceNew.class);
				HashMap<String, Object> paraMap = new HashMap<String, Object>();
				paraMap.put("EXE_DATE", param.getExecDate());
				paraMap.put("C_PROCESS_CODE", autoProcess.getProcessCode());
				paraMap.put("PORT_CODES", param.getData());
				paraMap.put("LASTEST_INS", "1");
				paraMap.put("OWNER_INS", "0");
				paraMap.put("HIDE_SKIP", "1");
				paraMap.put("isFollowProcess", "false");
				instanceManagers = instService.queryMutiInstance(paraMap);
			}
			if (processInstance!=null){
				//单实例流程
				result=automaticService.stopProcessManual(autoProcess.getProcessCode(), processInstance.getC_INSTANCE_ID());
			}else{
				if (processInstance==null&&(instanceManagers==null||instanceManagers.isEmpty())){
					restResult.setResult("100000");
					restResult.setResultMsg("停用流程实例失败,没有可以停用的流程实例。");
					logger.log("第三方停止流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
					return restResult;
				}
				//多实例流程暂停
				if (instanceManagers!=null&&!instanceManagers.isEmpty()){
					// Instances not in status "EXECUTEING" are removed, and the ids of those kept
					// are collected as "【id】" segments for the message. Example: A running and B
					// finished leave only A and produce "【A】".
					builder=new StringBuilder();
					Iterator<InstanceManager> it=instanceManagers.iterator();
					while(it.hasNext()){
						InstanceManager instance=it.next();
						if (!"EXECUTEING".equalsIgnoreCase(instance.getC_STATUS())){
							it.remove();
						}else{
							builder.append("【"+instance.getC_INSTANCE_ID()+"】");
						}
					}
					// If filtering leaves nothing, the call returns "100000" without stopping
					// anything.
					if (instanceManagers.isEmpty()){
						restResult.setResult("100000");
						restResult.setResultMsg("停用流程实例失败,无可停用的实例。 ");
						logger.log("第三方停止流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
						return restResult;
					}
					automaticService.stopProcessManual(instanceManagers);
					// As in reStartProcess, no status is read from the list stop, so result is set
					// to "success".
					result="success";
				}
			}
		}else{
			processInstance=instanceService.queryDataByProcInstId(param.getProcessInstId());
			if (processInstance==null){
				restResult.setResult("100000");
				restResult.setResultMsg("停用流程实例失败,流程实例不存在。");
				logger.log("第三方停止流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
				return restResult;
			}
			//根据配置信息供判断停用的流程模板和实例是哪一个。
			ProcessInstance mainProcInstInfo=processInstance;
			AutoProcess mainProcInfo=autoProcess;
			if ("1".equals(autoProcess.getSubProcFlag())||!processInstance.getC_INSTANCE_ID().equals(
					processInstance.getC_MAIN_PROC_INST_ID())){
				//当前实例是子流程实例时，停用其主流程实例。
				mainProcInstInfo=this.instanceService.queryDataByProcInstId(processInstance.getC_MAIN_PROC_INST_ID());
				if (mainProcInstInfo!=null){
					mainProcInfo=(AutoProcess) CacheManager
							.getInstance().getCache(CacheGroup.AUTOPRPCESS)
							.getCacheByKey(mainProcInstInfo.getC_PROCESS_CODE());
				}
			}
			if (mainProcInstInfo==null){
				restResult.setResult("100000");
				restResult.setResultMsg("停用流程实例失败,主流程实例不存在。");
				logger.log("第三方停止流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
				return restResult;
			}
			result=automaticService.stopProcessManual(mainProcInfo.getProcessCode(), mainProcInstInfo.getC_INSTANCE_ID());
		}
		// On success the message names the single stopped instance, or lists the collected ids
		// followed by the "000000" text, such as "停用流程实例:【A】【C】" plus that text.
		if ("success".equalsIgnoreCase(result)) {
			if (processInstance!=null){
				restResult.setResult("000000");
				restResult.setResultMsg("停用流程实例:【"+processInstance.getC_INSTANCE_ID()+"】"
						+ RestResultConstants.RESULTS.get("000000"));
			}else if(instanceManagers!=null&&!instanceManagers.isEmpty()){
				builder.append(RestResultConstants.RESULTS.get("000000"));
				restResult.setResult("000000");
				restResult.setResultMsg("停用流程实例:"
						+ builder.toString());
			}
		} else {
			// On failure the single instance is named with "失败"; otherwise the collected ids get
			// the "100000" text appended.
			restResult.setResult("100000");
			if (processInstance!=null){
				restResult.setResultMsg("停用流程实例:【"+processInstance.getC_INSTANCE_ID()+"】失败 ");
			}else if(!instanceManagers.isEmpty()){
				builder.append(RestResultConstants.RESULTS.get("100000"));
				restResult.setResultMsg("停用流程实例:"+builder.toString());
			}else{
				restResult.setResultMsg("停用流程实例失败。 ");
			}
		}
		logger.log("第三方停止流程结束。参数：Param={} ,结果： RestResult={}", new Object[] { param, restResult });
		return restResult;
	}
	
	
	/**
	 * 根据条件查询流程实例信息。
	 */
	@Override
	public List<InstanceManager> queryInstanceManager(ProcessParam param) {
		logger.log("第三方查询流程信息开始。参数：Param={}", new Object[] { param });
		List<InstanceManager> resultList=new ArrayList<InstanceManager>();
		// Passing null as the result makes the date check silent; a blank or unparseable date just
		// returns an empty list.
		Date dBizDate = validateExecDate(param.getExecDate(), null);
		if (dBizDate==null){
			logger.log("第三方启动流程结束，日期不存在或日期格式有误。参数：Param={}" , new Object[] { param });
			return resultList;
		}
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("EXE_DATE", param.getExecDate());
		// Each filter is added only when its parameter is non-blank. The process code is added
		// only when the template is found, using the code the lookup returns.
		if (!StringUtil.IsNullOrEmpty(param.getProcessCode())){
			AutoProcess autoProcess=autoProcessService.queryProcessByProcessCodeNoverson(param.getProcessCode());
			if (autoProcess!=null) 
				paraMap.put("C_PROCESS_CODE", autoProcess.getProcessCode());
		}
		if(!StringUtil.IsNullOrEmpty(param.getData()))
		paraMap.put("PORT_CODES", param.getData());
		if (!StringUtil.IsNullOrEmpty(param.getProcessInstName()))
		paraMap.put("processName", param.getProcessInstName());
		if (!StringUtil.IsNullOrEmpty(param.getProcessInstId()))
		paraMap.put("processInstId", param.getProcessInstId());
		if(!StringUtil.IsNullOrEmpty(param.getExecUser()))
		paraMap.put("EXEC_USER", param.getExecUser());
		// lastInst equal to "true", ignoring case, sends "1"; any other value, including null,
		// sends "0".
		paraMap.put("LASTEST_INS", "true".equalsIgnoreCase(param.getLastInst())?"1":"0");
		paraMap.put("OWNER_INS", "0");
		paraMap.put("HIDE_SKIP", "1");
		paraMap.put("isFollowProcess", "false");
		IInstanceManagerServiceNew instService = YssServiceFactory
				.getInstance().createService(IInstanceManagerServiceNew.class);
		// The single-instance and multi-instance queries share one filter map, and their results
		// are joined with the single-instance rows first.
		resultList.addAll(instService.querySingleInstance(paraMap));
		resultList.addAll(instService.queryMutiInstance(paraMap));
		logger.log("第三方查询流程信息结束。参数：Param={}" , new Object[] { param });
		return resultList;
	}
	
	/***
	 * 校验执行日期，格式为yyyy-MM-dd。
	 * @param execDate
	 * @param restResult 为空时不记录错误信息
	 * @return
	 */
	private Date validateExecDate(String execDate,AutomaticRestResult restResult){
		// Returns null for a blank or unparseable date and treats a null from stringtoDate as a
		// format error. Error details are written only when restResult is non-null.
		Date dBizDate=null;
		if (StringUtil.IsNullOrEmpty(execDate)){
			if (restResult!=null){
				restResult.setResult("100001");
				restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+":执行日期为空");
			}
		}else{
			dBizDate=DateUtil.stringtoDate(execDate, "yyyy-MM-dd");
			if(dBizDate==null){
				if (restResult!=null){
					restResult.setResult("100001");
					restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+":执行日期格式错误");
				}
			}
		}
		return dBizDate;
	}
	
	/***
	 * 校验执行用户是否存在。
	 * @param ExecUser
	 * @param restResult
	 * @return
	 */
	private boolean validateExecUser(String ExecUser,AutomaticRestResult restResult){
		// restResult must not be null here. The method returns true only when the code resolves to
		// a user. A blank or unknown code gives "100001"; a service exception gives "100000" with
		// its message.
		boolean flag=false;
		if (StringUtil.IsNullOrEmpty(ExecUser)){
			restResult.setResult("100001");
			restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+":执行用户为空");
		}else {
			IUser user = null;
			try {			
				IUserDataService userService = YssServiceFactory.getInstance()
						.createService(IUserDataService.class);
				if (userService.getUserByCode(ExecUser)==null) {
					restResult.setResult("100001");
					restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+":用户不存在");
				}else{
					flag=true;
				}
			} catch (Exception e) {
				logger.log("第三方启动流程出错。", e);
				restResult.setResult("100000");
				restResult.setResultMsg(RestResultConstants.RESULTS.get("100000")+e.getMessage());
			}
		}
		return flag;
	}
	
	/***
	 * 校验流程模板并设置执行参数，校验失败时返回null或在结果中记录错误信息。
	 */
private AutoProcess validateProcess(ProcessParam param,AutomaticRestResult restResult){
		// Returns null with restResult filled when the code is blank, unknown or undeployed, when
		// multi-instance data is missing or invalid, or when the time-slot check fails. Otherwise
		// it returns the template after changing it for this call.
		AutoProcess autoProcess=null;
		if (StringUtil.IsNullOrEmpty(param.getProcessCode())){
			restResult.setResult("100001");
			restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+":流程模板号为空");
		}else{
			autoProcess = autoProcessService.queryProcessByProcessCodeNoverson(param
					.getProcessCode());
			if (autoProcess == null) {
				restResult.setResult("100001");
				restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+param.getProcessCode()+":流程模板不存在");
			}else{
				String status = autoProcessService
						.queryProcessDeployStautsByProcessCode(param
								.getProcessCode());
				// A deploy status of "0" refuses the template as not enabled.
				if ("0".equalsIgnoreCase(status)) {
					restResult.setResult("100001");
					restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+param.getProcessCode()+":流程模板未启用");
					return null;
				}
				// A missing callback URL only gets a log entry; the call goes on and the
				// template's own callback value is left in place.
				if (StringUtil.IsNullOrEmpty(param.getCallBackUrl())) {
					logger.log(
							"第三方启动流程。回调URL为空,不返回实例名称、实例代码、启动时间 Param={}",
							new Object[] { param });
				} else {
					autoProcess.setCallBackUrl(param.getCallBackUrl());
				}
				HashMap<String, List<String>> dataDimensionMap=new HashMap<String, List<String>>();
				// The map is attached before it is filled. Because autoProcess holds this same map
				// object, the entries added below are visible through it.
				autoProcess.setProcessInstId("1");
				autoProcess.setDataDimensionMap(dataDimensionMap);
				// Each value is a one-element list. The callback and other-param entries hold null
				// when the request leaves them out, and Exec_Type is always "manual".
				dataDimensionMap.put(ParamConstants.ExecUser.name(), new ArrayList<String>(){
					{
						add(param.getExecUser());
					}
				});
				dataDimensionMap.put("CALLBACK_URL", new ArrayList<String>(){
					{
						add(param.getCallBackUrl());
					}
				});
				dataDimensionMap.put("OTHER_PARAM", new ArrayList<String>(){
					{
						add(param.getOtherParam());
					}
				});
				dataDimensionMap.put(ParamConstants.Exec_Type.name(), new ArrayList<String>(){
					{
						add("manual");
					}
				});
				// Start type 1 requires port codes in param data; without them the call returns
				// "100001".
				if (autoProcess.getStartType()==1){
					if (StringUtil.IsNullOrEmpty(param.getData())){
						restResult.setResult("100001");
						restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+param.getProcessCode()+":多实例流程需要传入组合");
						return null;
					}
					IFastPortService portDataService = YssServiceFactory
							.getInstance().createService(
									IFastPortService.class);
					// split takes a regular expression, so "|" must be escaped. Example: "P1|P2|X"
					// gives three codes, and blank codes or codes with no Port are dropped without
					// error, so the list may end up empty. Only a single code is checked strictly
					// and refused when it does not exist.
					String[] ports=param.getData().split("\\|");
					if (ports!=null&&ports.length>1){
						List<String> portList=new ArrayList<String>();
						for(String port:ports){
							if (!StringUtil.IsNullOrEmpty(port)){
								Port p=portDataService.getDataByCode(port);
								if (null != p) {
									portList.add(port);
								}
							}
						}
						dataDimensionMap.put(ParamConstants.Datas.name(), portList);
					}else{
						Port port=portDataService.getDataByCode(param.getData());
						if (port==null){
							restResult.setResult("100001");
							restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+param.getProcessCode()+":多实例流程传入组合不存在");
							return null;
						}
						dataDimensionMap.put(ParamConstants.Datas.name(), new ArrayList<String>(){
							{
								add(param.getData());
							}
						});
					}
				}
				// A non-empty text from validateTimeSlot means the exec date failed the check; it
				// is appended to the "100001" message.
				String result= automaticService.validateTimeSlot(autoProcess, param.getExecDate());
				if (!StringUtil.IsNullOrEmpty(result)){
					restResult.setResult("100001");
					restResult.setResultMsg(RestResultConstants.RESULTS.get("100001")+param.getProcessCode()+result);
					return null;
				}
			}
		}
		return autoProcess;
	}

@Override
public String procInstStartCallBackTest(String str) {
	// Returns its argument unchanged.
	return str;
}

}
