/*
 * Ends a file-scan node of a running workflow instance. A completion flag equal to the source key
 * hands the whole call to the broker variant. Otherwise execute either starts a background re-scan
 * or records the node's result, sends notices and, depending on error handling, advances the
 * workflow. execute reads the ids from the task object's running parameters, loads the process and
 * task definitions from cache and the instance and its running nodes from services, then picks the
 * matching running node. The fileScanTask field is set in execute and read by completeTask, which
 * does all of its work under a distributed lock.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.TaskScheduleCenter;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.schedule.service.thread.FileScanExecTaskFactory;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.workflow.Automatic4UserTaskCreateListener;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.filescan.CompleteFlagEnum;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件扫描结束：流程节点
 *
 */
public class FileScanStopTask extends AutomaticBaseTask implements I_Auto_Task {
	
	protected Logger logger = LogManager.getLogger(getClass());
	
	/*具体扫描节点*/
	protected FileScanTask fileScanTask = null;
	
	/**
	 * 执行入口
	 * @param params 任务参数
	 */
	@SuppressWarnings("unchecked")
	public void execute(HashMap<String, Object> params) throws Exception {
		// If the key is absent, taskObject is null and the next line throws; every later value
		// comes from its running-parameter map of plain strings.
		TaskObject taskObject = (TaskObject) params.get(ParamConstants.TaskObject.toString());
		String completFlag = taskObject.getRunningParams().get("completFlag");
		// The comparison ignores case; a null completFlag takes the else branch because
		// equalsIgnoreCase returns false for null.
		if(CompleteFlagEnum.SOURCE_KEY.value().equalsIgnoreCase(completFlag)) {
			//对手结束扫描
			new FileScanBrokerStopTask().execute(params);
			//资源扫描，并非不执行该步骤，此处只为写日志使用
			fileScanTask = new FileScanBrokerTask();
			// The broker stop task does all the work in this case, so none of the steps below run.
			return;
		}else {
			// completeTask later calls queryLog on this object, so it must be set before
			// completeTask is reached.
			fileScanTask = new FileScanTask();
		}
		
		//1.取出流程实例ID和任务实例ID等运行参数
		String processInstanceId = taskObject.getRunningParams().get(ParamConstants.ProcessInstanceId.toString()); 
		String taskInstId = taskObject.getRunningParams().get(ParamConstants.TaskInstanceId.toString());
		String processCode = taskObject.getRunningParams().get(ParamConstants.ProcessCode.toString());
		String taskId = taskObject.getRunningParams().get(ParamConstants.C_TASK_ID.toString());
		// Defaults to manual; only the exact, case-sensitive value "Timer" is treated specially
		// further down.
		String c_exe_type ="manual";//执行类型；Timer：定时器执行；manual：手动执行
		if(params.containsKey(ParamConstants.Exec_Type.toString())){
			c_exe_type = taskObject.getRunningParams().get(ParamConstants.Exec_Type.toString());
		}
		// The process definition comes from the AUTOPRPCESS cache keyed by process code. The task
		// configuration, with its overtime setting and the input for the error-handling type, is
		// then looked up inside it.
		AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess,taskId,processCode);
		
		//2.根据流程实例ID和任务实例ID,判断任务实例是否已经结束
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(processInstanceId);
		
		IProcMonitorService monitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
		// Only nodes that are still running are listed. If this node has already ended or the list
		// is null, nothing below matches and execute returns without effect.
		List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(processInstanceId);
		 
		if(null != runningTasks) {
			 for(ProcessInstanceTaskNode runningTask : runningTasks) {
						// 3.找到当前任务实例对应的运行节点
					if(!StringUtil.IsNullOrEmpty(taskInstId) && taskInstId.equalsIgnoreCase(runningTask.getTaskInstId())) {
						// Instances not in "auto" execution mode skip the re-scan branch and go
						// straight to completion.
						if("auto".equals(processInstance.getC_EXEC_TYPE())) {
							// A re-scan starts on a timer run or once the task's overtime has
							// passed. For example, a manual run in an auto instance that is not
							// yet over time falls through and is completed as an exception.
							if("Timer".equals(c_exe_type)  || AutomaticHepler.isOverTime(objAutoProcessTask.getTaskOverTime())) {//Timer 和 手工执行且超时则发起流程
								//4.准备扫描线程参数
								Map<String, List<String>> tempparams = Automatic4UserTaskCreateListener.readyParams(processInstance);
								tempparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
									{
										add(processInstanceId);
									}
								});
								tempparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
									{
										add(taskInstId);
									}
								});
								tempparams.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {
									{
										add(processCode);
									}
								});
								tempparams.put(ParamConstants.C_TASK_ID.toString(), new ArrayList<String>() {
									{
										add(taskId);
									}
								});
								tempparams.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
									{
										add("Timer");
									}
								});
								//5.启动线程 调用实现类
								ExecutorPools.TaskExecutor_imp.execute(FileScanExecTaskFactory.getInstance().getFileScanExecTaskThread(processInstance,tempparams,taskId,taskInstId));
								return;
							}
						}
						//6.结束节点
						completeTask(taskObject ,processInstanceId ,taskInstId ,processCode ,taskId ,objAutoProcess ,objAutoProcessTask, processInstance, true);
						return;
					}
			   }
		}
		
	}
	
	/**
	 * 完成本节点
	 * @param processInstanceId
	 * @param taskInstId
	 */
	protected void completeTask(TaskObject taskObject,String processInstanceId,String taskInstId,String processCode,String taskId,AutoProcess objAutoProcess,AutoProcessTask objAutoProcessTask,ProcessInstance processInstance,boolean isException) {
		
		// The lock key joins process code, task id, instance id and task instance id, so
		// completions of the same node instance are serialised. The same string is rebuilt in
		// finally for the release.
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		try {
			distributedLockService.lock(AppLock.FAST, "automatic/matchFile/"+processInstance.getC_PROCESS_CODE()+","+taskId+","+processInstance.getC_INSTANCE_ID()+","+taskInstId);
			IBPMService   bpmService = null;
			// When the workflow service runs as a cluster, a remote proxy with polling load
			// balancing is used; otherwise the local singleton is used.
			if(YssContextFactory.getInstance().isCluster("YSSWORKFLOW")){//动态集群
				bpmService =  HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
			}else{
				bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
			}
			//1.根据任务实例ID查询任务ID
			String tempTaskId = bpmService.queryTaskId(taskInstId);
			// An empty task id ends the step with no result written; the finally block still
			// releases the lock.
			if(StringUtil.IsNullOrEmpty(tempTaskId)) {//未查到任务ID则不处理
				return;
			}
			//2.创建文件扫描结果对象(status 100000 异常 000000 正常。processInstId流程实例Id taskInstId节点实例Id)
			AutoTaskExeResult info = new AutoTaskExeResult();
			info.setProcInstId(processInstanceId);
			info.setProcessCode(processCode);
			info.setTaskInstId(taskInstId);
			info.setTaskId(taskId);
			// This starts as the exception code. The branches below may change it to 200000, or to
			// 000000 when isException is false.
			info.setResultCode("100000");
			
			// The running-parameter flags are checked in order, and the first one present decides
			// the code and message. For example, if both noSettingcheckType_1 and
			// existsNullCheckFile are set, the noSettingcheckType_1 description wins. noCheckRule
			// and noSettingcheckType keep code 100000.
			if(isException) {
				if(taskObject.getRunningParams().containsKey("noCheckRule")) {
					info.setResultMsg("T_TRADESEAT_LIST席位号判断（过户库）、T_TRADESEAT_LIST席位号判断（大过户库）、  T_TRADESEAT_LIST  席位号判断（大宗过户库）规则检查库无数据");
				}else if(taskObject.getRunningParams().containsKey("noSettingcheckType_1")) {
					info.setResultCode("200000");
					info.setResultMsg(taskObject.getRunningParams().get("noSettingcheckType_DESC"));
				}else if(taskObject.getRunningParams().containsKey("noSettingcheckType")) {
					info.setResultMsg(taskObject.getRunningParams().get("noSettingcheckType_DESC"));
				}else if(taskObject.getRunningParams().containsKey("excludeInterfaceNotExistfile")) {
					info.setResultCode("200000");
					info.setResultMsg(taskObject.getRunningParams().get("excludeInterfaceNotExistfile_DESC"));
				}else if(taskObject.getRunningParams().containsKey("existsNullCheckFile")) {
					info.setResultCode("200000");
					info.setResultMsg(taskObject.getRunningParams().get("existsNullCheckFile_DESC"));
				}else {
					info.setResultMsg("文件扫描节点超时");
				}
				
			}else {
				info.setResultCode("000000");
			}
			//是否跳过标志。0不跳过，1跳过
			int errorHandleSkipType = TaskScheduleCenter.getErrorHandleType(objAutoProcessTask);
			// Skip is marked only for code 100000, so results of 200000 or 000000 never get
			// SKIP_TASK even when error handling is set to skip.
			if (1 == errorHandleSkipType && "100000".equalsIgnoreCase(info.getResultCode())) {
				info.setSkipFlag("SKIP_TASK");
			}

			//跑批日期和时间
			info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
			info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
			//3.更新流程文件扫描结果表
			AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
			//4.发送消息。 
	 		StringBuffer messsage = new StringBuffer();
			// Wraps each running-parameter value in a one-element list; this map is used only for
			// the pause message further down.
			HashMap<String, List<String>> runningParams = new HashMap<String, List<String>>();
			 String taskName = objAutoProcessTask.getTaskName();
			 for (Map.Entry<String, String> entry : taskObject.getRunningParams().entrySet()) {
				 final String value = entry.getValue();
					runningParams.put(entry.getKey(), new ArrayList<String>() {
						{
							add(value);
						}
					});
				}
			Map<String, List<String>> messgeparams = new HashMap<String, List<String>>();
			// Bound data goes into the message parameters under Datas only when present; the
			// instance id is always added.
			if(!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {
				String port = processInstance.getC_BIND_DATA();
				messgeparams.put(ParamConstants.Datas.toString(), new ArrayList<String>() {
					{
						add(port);
					}
				});
			}
			messgeparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
				{
					add(processInstance.getC_INSTANCE_ID());
				}
			});
			//查询全局参数配置
			AutoProcessTask objAutoProcessTask1 = new AutoProcessTask();
			AutoGloabParamVals objQuery = new AutoGloabParamVals();
			objQuery.setN_TYPE(0);
			IAutoGloabParamValService autoGloabParamValService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
			AutoGloabParamVals autoGloabParamVals = autoGloabParamValService.queryParams(objQuery);
			objAutoProcessTask1.setAutoGloabParamVals(autoGloabParamVals);
			objAutoProcessTask1.setC_IS_SET_GLOAB_PARAM("1");
			// Empty-file and missing-check-type cases send a completion notice through the task's
			// own configuration. Every other case sends the red-marked exception notice through
			// the global-parameter task object.
			if (isException && (taskObject.getRunningParams().containsKey("existsNullCheckFile") || taskObject.getRunningParams().containsKey("noSettingcheckType"))) {
				//保存通知日志 任务执行完成 
				messsage.append("提示：【").append(taskName).append("】任务执行完成！[").append(processInstance.getC_INSTANCE_NAME()).append("]");
				MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, messgeparams, "taskExecComplete", messsage.toString(), 1);
			} else {
				messsage.append("异常：任务【").append(taskName).append("】执行失败！[").append(processInstance.getC_INSTANCE_NAME()).append("]");
				messsage.append("MSG_RED_MARK");
				MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask1, messgeparams, "instanceExecException", messsage.toString(), 1);
			}
			
			//错误处理方式为跳过、空文件、未设置检查类型或非异常时推进流程，否则发送消息，流程暂停
			int errorHandleType = TaskScheduleCenter.getErrorHandleType(objAutoProcessTask);
			// For example, with error type 0 and only noSettingcheckType_1 set, the key
			// noSettingcheckType is absent. The node is then not completed, and the pause message
			// goes out at level 2 with the list-wrapped running parameters.
			if (1 == errorHandleType || taskObject.getRunningParams().containsKey("existsNullCheckFile") || taskObject.getRunningParams().containsKey("noSettingcheckType") || !isException) {
				//5.结束节点，流程推进
				bpmService.completeSpecUserTask(processInstance.getC_INSTANCE_ID(), taskInstId);
			}else { //发送消息，流程暂停
				MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, runningParams, "taskExecExeception", messsage.toString(), 2);
			}
			
			//发送监控日志 begin
			List<BasePojo> ojbList = fileScanTask.queryLog(processInstanceId,taskInstId);
			if(ojbList != null && ojbList.size() > 0) {
				List<BEN_RECORD> records = new ArrayList<>(ojbList.size());
				for(BasePojo obj : ojbList) {
					BEN_RECORD record = (BEN_RECORD)obj;
					record.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
					record.setTaskInstanceId(taskInstId);
					records.add((BEN_RECORD)obj);
				}
				AutomaticKJDPLogUtils.send(objAutoProcess, objAutoProcessTask, processInstance, records);
			}
			//发送监控日志 end
		} catch(Exception e) {
			// Failures anywhere in the step are logged and swallowed, so the caller sees no
			// exception. The workflow stays where it was unless completeSpecUserTask had already
			// run.
			logger.log("文件扫描结束任务生成异常失败。参数： processInstance={},params={}，taskId={},taskInstId={}", new Object[]{processInstance, taskId, taskInstId});
			logger.log("文件扫描结束任务生成异常失败。 ", e);
		} finally {
			try {
				// The release uses the same key as the lock; a failure to release is only logged.
				distributedLockService.release(AppLock.FAST, "automatic/matchFile/"+processInstance.getC_PROCESS_CODE()+","+taskId+","+processInstance.getC_INSTANCE_ID()+","+taskInstId);
			} catch (Exception e) {
				logger.log("释放锁出错。参数： processInstance={} taskId={},taskInstId={}", new Object[]{processInstance, taskId, taskInstId});
				logger.log("释放锁出错 .", e);
			}
		}
	
	}

	
}
