/*
 * Runs when a workflow process instance starts. It first links a pre-generated AUTO_UUID variable
 * to the engine's instance id, then loads the stored instance record and computes its full process
 * code. A main process keeps its own code. A sub-process appends its parent task id to the
 * parent's full code and force-stops earlier instances with the same main instance and full code.
 * For a main process it also writes INVALID operation-log entries for nodes whose IS_SET_INVALID
 * detail is "0", walking SUB tasks recursively. For an instance that is not its own main instance,
 * it reassigns sub-process operation logs using the changeInstId variable. Errors are logged and
 * rethrown to the engine.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.service.TaskStartUpLogService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.task.workflow.service.IAutoInstService;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeDetails;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class Automatic4WorkflowStartListener implements YssCustomListener {
	/** 日志工具 */
	protected Logger logger = LogManager.getLogger(Automatic4WorkflowStartListener.class);
	/**
	 * Created lazily by changeOperInstId and then shared by all listener objects, because the
	 * field is static.
	 */
	private static IAutomaticOperLogService operService = null;

	/**
	 * 流程开始监听器
	 * 
	 * @param execution
	 */
	@Override
	public void notify(YSSDelegateExecution execution) throws Exception {
		logger.log("流程开始监听器执行开始。调度器ID：{}，参数：ProcessInstanceId={}", TaskHolder.SCHEDULED_ID,
				execution.getProcessInstanceId());
		try {
			// Runs before the instance record is queried. It also removes AUTO_UUID from the
			// execution, so the variable is not seen again later.
			updateInstanceId(execution);
			// 查询流程实例
			IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
					.createService(IProcessInstanceService.class);
			ProcessInstance processInstance = processInstanceService
					.queryDataByProcInstId(execution.getProcessInstanceId());
			// Sets the full process code on processInstance and writes it through
			// TaskStartUpLogService; later steps read only the parent ids and instance ids.
			handleProcFullCode(processInstance);
			// 若无父流程信息，为主流程，需要处理其失效信息
			if (StringUtil.IsNullOrEmpty(processInstance.getC_PARENT_PROC_INST_ID())
					&& StringUtil.IsNullOrEmpty(processInstance.getC_PARENT_TASK_INST_ID())) {
				insertInvalidStatus(execution);
				// The value returned by getProcessByPortCode is not used here.
				if (!StringUtil.IsNullOrEmptyT(processInstance.getC_BIND_DATA())) {
					AutomaticDimensionCacheHelper.getProcessByPortCode(processInstance.getC_BIND_DATA());
				}
			}
			// A differing main instance id marks a sub-process. A null instance id would throw
			// here, and the exception is logged and rethrown.
			if (!processInstance.getC_INSTANCE_ID().equals(processInstance.getC_MAIN_PROC_INST_ID())) {
				changeOperInstId(processInstance.getC_INSTANCE_ID(),execution.getVariable("changeInstId"));
			}
			logger.log("流程开始监听器执行完成。调度器ID：{}，参数：ProcessInstanceId={}", TaskHolder.SCHEDULED_ID,
					execution.getProcessInstanceId());
		} catch (Exception e) {
			logger.log("流程开始监听器执行失败。调度器ID：{}，参数：ProcessInstanceId={}", TaskHolder.SCHEDULED_ID,
					execution.getProcessInstanceId());
			logger.log("流程开始监听器失败。", e);
			// Rethrown so the engine sees that the start event failed, unlike the end listener.
			throw e;
		}
	}

	/**
	 * Builds the full code from parent to child. For example, a parent with full code "P1" and
	 * parent task id "T3" gives "P1/T3", and a grandchild under task "T7" gives "P1/T3/T7". This
	 * needs the parent instance's full code to be set already.
	 */
	private void handleProcFullCode(ProcessInstance processInstance) {
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
				.createService(IProcessInstanceService.class);
		IAutomaticProcessTaskService automaticProcessTaskService = YssServiceFactory.getInstance()
				.createService(IAutomaticProcessTaskService.class);
		IAutomaticService automaticService = YssServiceFactory.getInstance()
				.createService(IAutomaticService.class);
		IAutomaticOperLogService operLogService = YssServiceFactory.getInstance()
				.createService(IAutomaticOperLogService.class);
		if (StringUtil.IsNullOrEmpty(processInstance.getC_PARENT_PROC_INST_ID())
				&& StringUtil.IsNullOrEmpty(processInstance.getC_PARENT_TASK_INST_ID())) {
			// 主流程的完整过程编码即为其过程编码
			processInstance.setC_FULL_PROC_CODE(processInstance.getC_PROCESS_CODE());
		} else {
			// 查询父过程信息和当前过程任务信息
			ProcessInstance parentProcInst = processInstanceService
					.queryDataByProcInstId(processInstance.getC_PARENT_PROC_INST_ID());
			AutoProcessTask taskInfo = automaticProcessTaskService
					.queryTaskDetailByTaskInstIdAndProcessCode(processInstance.getC_PARENT_TASK_INST_ID());
			// 追加子过程编码
			processInstance.setC_FULL_PROC_CODE(parentProcInst.getC_FULL_PROC_CODE() + "/" + taskInfo.getTaskId());
			List<ProcessInstance> oldInstList = processInstanceService.queryProcInstByMainInstIdAndFullProcCode(
					processInstance.getC_MAIN_PROC_INST_ID(), processInstance.getC_FULL_PROC_CODE());
			// Each older instance found under the same main instance and full code has its task
			// results deleted, is stopped manually, and has its operation-log history removed, in
			// that order.
			if (null != oldInstList && !oldInstList.isEmpty()) {
				InstanceManager tempInst = null;
				for (ProcessInstance oldInst : oldInstList) {
					// 删除运行结果
					AutoTaskExeResultFactory.getInstance()
							.deleteTaskExeResultByProcInstId(oldInst.getC_INSTANCE_ID());

					// 强制停止旧的流程实例
					List<InstanceManager> results = new ArrayList<InstanceManager>();
					tempInst = new InstanceManager();
					tempInst.setC_INSTANCE_ID(oldInst.getC_INSTANCE_ID());
					tempInst.setC_PROCESS_CODE(oldInst.getC_PROCESS_CODE());
					results.add(tempInst);
					automaticService.stopProcessManual(results);
					operLogService.deleteOperLogHisByInstId(oldInst.getC_INSTANCE_ID());
				}
			}
		}
		// Runs in both branches, so main and sub-processes both persist the computed full code.
		TaskStartUpLogService.updateLog(processInstance);
	}

	/**
	 * Does nothing when changeInstId is unset. A non-String value makes the cast throw
	 * ClassCastException.
	 */
	private void changeOperInstId(String procInstId ,Object changeInstIdValue) {
		if(changeInstIdValue ==null) {
			return;
		}
		
		String changeInstId = (String) changeInstIdValue;
		if(operService ==null) {
			operService = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		}
		operService.changeSubProcOperLogInstId(procInstId,changeInstId);
	}

	/**
	 * Catches its own exceptions, so a failure while writing invalid-node logs is only logged and
	 * does not abort the start listener.
	 */
	private void insertInvalidStatus(YSSDelegateExecution execution) {
		try {
			//查询流程实例
			IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
			ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(execution.getProcessInstanceId());
			//获取流程信息
			String cProcessCode = processInstance.getC_PROCESS_CODE();
			// If the process code is not cached, autoProcess is null and the sub-process walk
			// throws inside this try block.
			AutoProcess autoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(cProcessCode);
			//处理主流程
			IProcDefService procDefService = YssServiceFactory.getInstance().createService(IProcDefService.class);
			List<NodeDetails> nodeDetailsList = procDefService.getProcessNodeDetailsByNodeKey(cProcessCode, "IS_SET_INVALID");
			//插入失效节点的运行日志
			handInvalidNodeOperLog(nodeDetailsList, processInstance.getC_INSTANCE_ID(), processInstance.getC_USER_CODE());
			//处理子流程
			this.handleSubProcInvalidNode(autoProcess, processInstance.getC_INSTANCE_ID(), processInstance.getC_USER_CODE());
		}catch(Exception e) {
			logger.log("插入失效日志失败。调度器ID：{}，参数：ProcessInstanceId={}", TaskHolder.SCHEDULED_ID,
					execution.getProcessInstanceId());
			logger.log("插入失效日志失败。", e);
		}
	}
	
	private void handleSubProcInvalidNode(AutoProcess processInfo, String procInstId,String userCode) {
		
		// Works as a depth guard. Each recursion appends "/taskId", so a main id without "/" stops
		// once ten task ids are appended; for example, "I/T1/…/T10" has 11 parts and returns.
		String[] tempList = procInstId.split("/"); // 自调用情况防止死循环
		if (tempList.length > 10) {
			return;
		}
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		//存在子流程时，递归处理任务
		if(this.hasSubProcessTaskNode(processInfo)) {
			for(AutoProcessTask task : processInfo.getProcessTaskList()) {
				// Tasks whose audit post user is "SUB", in any case, are sub-process calls. The
				// child definition is fetched under "PROCNOV-" plus the task code, and its process
				// code is then used for the node details and for the next cache lookup.
				if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
					//获取流程信息
					AutoProcess autoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-"+task.getTaskCode());
					IProcDefService procDefService = YssServiceFactory.getInstance().createService(IProcDefService.class);
					List<NodeDetails> nodeDetailsList = procDefService.getProcessNodeDetailsByNodeKey(autoProcess.getProcessCode(), "IS_SET_INVALID");				
					// The id passed on is a path of the form mainInstId/taskId/…, not an engine
					// instance id; handInvalidNodeOperLog resolves it.
					handInvalidNodeOperLog(nodeDetailsList, procInstId+"/"+task.getTaskId(), userCode);
					AutoProcess autoProcessForNext = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoProcess.getProcessCode());
					this.handleSubProcInvalidNode(autoProcessForNext, procInstId+"/"+task.getTaskId(), userCode);
				}
			}
		}
	}
	private void handInvalidNodeOperLog(List<NodeDetails> nodeDetailsList, String procInstId,String userCode) {
		//查询流程实例
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		//存在失效设置时，插入失败信息
		if(nodeDetailsList != null && !nodeDetailsList.isEmpty()) {
			List<OperLogBean> operLogs = new ArrayList<OperLogBean>();
			for (NodeDetails nodeDetails : nodeDetailsList) {
				// Only node details whose value is "0" produce an entry. Each entry is an INVALID
				// operation with N_INVALID set to 1 and the current time as a "yyyy-MM-dd
				// HH:mm:ss" string.
				if("0".equalsIgnoreCase(nodeDetails.getC_NODE_VALUE())) {
					OperLogBean ojbOperLogBean = new OperLogBean();
					ojbOperLogBean.setC_OPER(OperLogType.INVALID.toString());
					ojbOperLogBean.setC_PROC_INST_ID(procInstId);
					ojbOperLogBean.setC_REASON("流程设置失效");
					ojbOperLogBean.setC_TASK_ID(nodeDetails.getC_NODE_CODE());
					ojbOperLogBean.setC_UPDATE_BY(userCode);
					ojbOperLogBean.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
					ojbOperLogBean.setN_INVALID(1);
					ProcessInstance procInstance = null;
					// For a path id, the first segment is the real main instance id. The full code
					// is that instance's process code plus the rest of the path; for example,
					// "I9/T3/T7" with code "P1" gives "P1/T3/T7". If the lookup finds nothing, the
					// entry is still saved without these two fields.
					if(procInstId.contains("/")) {
						//失效流程存在于子流程中，附加字段信息为主流程信息
						String[] split = procInstId.split("/");
						procInstance = processInstanceService.queryDataByProcInstId(split[0]);
						if(null != procInstance ) {
							ojbOperLogBean.setC_MAIN_PROC_INST_ID(procInstance.getC_MAIN_PROC_INST_ID());
							String mainProcCode = procInstance.getC_PROCESS_CODE();
							String fullProcCode = mainProcCode+procInstId.substring(procInstId.indexOf("/"));
							ojbOperLogBean.setC_FULL_PROC_CODE(fullProcCode);
						}
					} else {
						// A plain id is looked up directly, and a missing record makes the
						// following getters throw.
						procInstance = processInstanceService.queryDataByProcInstId(procInstId);
						ojbOperLogBean.setC_MAIN_PROC_INST_ID(procInstance.getC_MAIN_PROC_INST_ID());
						ojbOperLogBean.setC_FULL_PROC_CODE(procInstance.getC_FULL_PROC_CODE());
					}
					operLogs.add(ojbOperLogBean);
				}
			}
			//有失效标志才进行数据库save
			if(!operLogs.isEmpty()) {
				IAutomaticOperLogService automaticOperLogService = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
				automaticOperLogService.insertOperLogAndHis(operLogs);
			}
		}
	}
	
	/**
	 * Returns true as soon as one task is a "SUB" task; an empty task list gives false.
	 */
	private boolean hasSubProcessTaskNode(AutoProcess processInfo) {
		boolean flag = false;
		for(AutoProcessTask task : processInfo.getProcessTaskList()) {
			if("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
				flag =true;
				break;
			}
		}
		return flag;
	}
	
	
	private void updateInstanceId(YSSDelegateExecution execution) {
		Set<String> varNames = execution.getVariableNames();
		// Only acts when the execution carries AUTO_UUID. It maps that value's toString to the
		// engine instance id, then removes the variable.
		if(varNames.contains("AUTO_UUID")) {
			String proceInstId = execution.getProcessInstanceId();
			IAutoInstService instService = YssServiceFactory.getInstance().createService(IAutoInstService.class);
			instService.updateAutomaticInstanceId(execution.getVariable("AUTO_UUID").toString(), proceInstId);
			execution.removeVariable("AUTO_UUID");
		}
	}

	/**
	 * Only execution-level events are handled; task events are rejected.
	 */
	@Override
	public void notify(YSSDelegateTask delegateTask) {
		throw new UnsupportedOperationException();
	}

}
