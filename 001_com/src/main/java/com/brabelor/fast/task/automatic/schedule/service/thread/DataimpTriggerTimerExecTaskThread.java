/*
 * Prepares execution parameters for a timer-driven data-import trigger node. setParams runs under
 * a distributed lock and collects the node's unfinished interfaces. It hands each one to the base
 * class to gather matching records into lstAutoMatchInterface, then writes the interface codes and
 * the process code into the shared params map. checkTaskCompleted always returns true, so
 * completion is not rechecked after execution.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.enums.AppLock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataimpTriggerTimerExecTaskThread extends DataimpTriggerExecTaskThread implements Runnable {

	public DataimpTriggerTimerExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,
			String taskId,String taskInstId) {
		super(processInstance, params, taskId,taskInstId);
	}

	@Override
	protected boolean setParams(AutoProcessTask objAutoProcessTask, List<AutoMatchInterface> lstAutoMatchInterface,
			List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		try {
			// The lock key joins instance id, task instance id and execution date with no
			// separator, for example automatic_setParams/I1T9<date>Timer; release below must build
			// the identical string.
			distributedLockService.lock(AppLock.FAST,"automatic_setParams/"+processInstance.getC_INSTANCE_ID() + taskInstId + processInstance.getC_EXEC_DATE()+"Timer");
			
			List<String> interfaceList = new ArrayList<String>();
			List<AutoTaskConfigParam> autoTaskConfigParams = null;
			// 计划及附带
			if ("com.brabelor.fast.task.plantype"
					.equals(objAutoProcessTask.getTaskItem().getProductCode())
					&& "C".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
				autoTaskConfigParams = checkPlanTask(lstAutoTaskConfigParam);
			} else {
				autoTaskConfigParams = configParamService.queryNotCheckClearInterface(taskInstId,
						processInstance.getC_PROCESS_CODE(), taskId, DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(), "yyyy-MM-dd"));
			}

			// 如果生成任务节点下面无数据导入接口，返回false
			if (autoTaskConfigParams == null || autoTaskConfigParams.isEmpty()) {
				//无可执行的接口文件
				return false;
			}

			for (AutoTaskConfigParam autoTaskConfigParam : autoTaskConfigParams) {
				interfaceList.add(autoTaskConfigParam.getParamValue());
				// Each unfinished interface contributes its param value as a code and is passed
				// along with the list for the base class to fill.
				gainAutoMatchInterfaceAndInstanceInterface(lstAutoMatchInterface, autoTaskConfigParam);
			}
			
			
			params.put(objAutoProcessTask.getTaskItem().getInterfaceCode(),interfaceList);
			//增加processCode到上下文中
			params.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>(){
				{
					// The double-brace initializer creates an anonymous ArrayList subclass holding
					// only the process code.
					add(objAutoProcessTask.getProcessCode());
				}
			});
			
		} catch (Exception e) {
			LOGGER.log("设置执行参数出错。参数：SCHEDULED_ID={},processInstance={},taskId={},taskInstId={},param={} ",new Object[]{TaskHolder.SCHEDULED_ID,processInstance,taskId,taskInstId, params});
			LOGGER.log("设置执行参数出错。", e);
			// Any failure, including one from the lock call, is logged with the call's context and
			// reported as false.
			return false;
		} finally {
			try {  
				// Release runs on every path, including the early false return; a release failure
				// is only logged and does not change the result.
				distributedLockService.release(AppLock.FAST,"automatic_setParams/"+processInstance.getC_INSTANCE_ID() + taskInstId + processInstance.getC_EXEC_DATE()+"Timer");
			} catch (Exception e) {
				LOGGER.log("释放锁异常.", e);
			}
		}
		return true;
	}
	
	@Override
	protected boolean checkTaskCompleted(List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		return true;
	}

}
