/*
 * Runs a robot task whose trigger is a timer rather than incoming data. Only setParams does real
 * work. Under a distributed lock, it reads the task's "I" config rows due now. Each row becomes a
 * match-interface record and a linked instance-interface record. The row values and the process
 * code go into the shared params map. The completion check always passes, queryNotHandleInterface
 * returns null and result updates do nothing. If no rows are due or any step throws, setParams
 * returns false.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.enums.AppLock;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 外部机器人-定时触发的任务
 */
public class RobotTriggerTimerExecTaskThread extends RobotTriggerExecTaskThread implements Runnable
{

	/**
	 * 自动任务配置参数service
	 */
	private static IAutomaticTaskConfigParamService paramService = YssServiceFactory
			.getInstance().createService(IAutomaticTaskConfigParamService.class);
	
	public RobotTriggerTimerExecTaskThread(ProcessInstance processInstance,
			Map<String, List<String>> params, String taskId, String taskInstId)
	{
		super(processInstance, params, taskId, taskInstId);
	}

	/**
	 * 查询待处理接口列表
	 * <p>直接返回null</p>
	 */
	@Override
	protected List<AutoMatchInterface> queryNotHandleInterface() {
		return null;
	}

	/**
	 * 定时触发的检查完成情况 直接返回 true
	 */
	@Override
	protected boolean checkTaskCompleted() {
		
		return true;
	}

	/**
	 * 定时触发的参数设置：查询待处理的入参接口并记录，无数据时返回 false
	 */
	@Override
	protected boolean setParams(AutoProcessTask objAutoProcessTask,
			List<AutoMatchInterface> lstAutoMatchInterface) {
		DistributedLockService distributedLockService = YssServiceFactory
				.getInstance().createService(DistributedLockService.class);
		boolean result = true;
		try
		{
			// The lock key joins instance id, task instance id and exec date with no separator,
			// then adds "Timer". The release in finally must build the exact same string, or the
			// lock is never freed.
			distributedLockService.lock(AppLock.FAST,"automatic_setParams/"+processInstance.getC_INSTANCE_ID()+
					taskInstId+processInstance.getC_EXEC_DATE()+"Timer");
			// Rows are filtered by process code, this task's id, the current time and type "I".
			// Only those rows count as due, and nothing else is consulted.
			List<AutoTaskConfigParam> lstAutoTaskConfigParam = paramService.queryNotHandleInterface(
					processInstance.getC_PROCESS_CODE(), taskId, new Date(), "I");
			if (lstAutoTaskConfigParam != null
					&& !lstAutoTaskConfigParam.isEmpty())
			{//有数据
				for (AutoTaskConfigParam autoTaskConfigParam : lstAutoTaskConfigParam)
				{
					// Each row inserts two records inside the lock. If a later row throws, the
					// records already inserted stay and setParams returns false.
					gainAutoMatchInterfaceAndInstanceInterface(lstAutoMatchInterface,autoTaskConfigParam);
				}
				//设置默认查询参数
				List<String> interfaceList = AutomaticHepler.autoTaskConfigParamListToStringList(lstAutoTaskConfigParam);
				// The list of row values is stored under the task item's interface code. It
				// replaces any earlier entry for that key.
				params.put(objAutoProcessTask.getTaskItem().getInterfaceCode(), interfaceList);
				// The process code is wrapped in a one-element list, because params maps every key
				// to a list of strings.
				params.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>()
				{
					{
						add(objAutoProcessTask.getProcessCode());
					}
				});
				
			}
			else
			{
				// A null or empty result also means false, so "nothing due" and "failure" look the
				// same to the caller.
				result = false;
			}
		}
		catch (Exception e)
		{
			// Logs the scheduler id and the full call context before the stack trace. This lets a
			// failed run be matched to its instance.
			LOGGER.log("设置执行参数出错。参数：SCHEDULED_ID={},processInstance={},taskId={},taskInstId={},param={} "
					, new Object[]{TaskHolder.SCHEDULED_ID, processInstance, taskId, taskInstId,params});
			LOGGER.log("设置执行参数出错。", e);
			result = false;
		}finally{
			try
			{
				// Release runs in finally so the lock is freed on both success and failure. A
				// release error is only logged and does not change the returned result.
				distributedLockService.release(AppLock.FAST,"automatic_setParams/"+processInstance.getC_INSTANCE_ID()+
						taskInstId+processInstance.getC_EXEC_DATE()+"Timer");
			}
			catch (Exception e)
			{
				LOGGER.log("释放锁异常.",e);
			}
		}
		return result;
		
	}

	/**
	 * 定时触发的无需处理
	 * @param lstAutoMatchInterface
	 * @param taskResult
	 */
	@Override
	protected void updateInterfaceHandleResult(
			List<AutoMatchInterface> lstAutoMatchInterface,
			TaskExecuteResult taskResult) {
		
	}
	
	/**
	 * 获取所有定时触发的接口，并进行待处理接口记录
	 * @param lstAutoMatchInterface
	 * @param autoTaskConfigParam
	 */
	private void gainAutoMatchInterfaceAndInstanceInterface(List<AutoMatchInterface> lstAutoMatchInterface,AutoTaskConfigParam autoTaskConfigParam)
	{
		// The match record takes its interface code and its group from the same row value. Its
		// type is "I" and its dates come from the process instance.
		AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
		objAutoMatchInterface.setC_INTERFACE(autoTaskConfigParam.getParamValue());
		objAutoMatchInterface.setC_INTERFACE_GROUP(autoTaskConfigParam.getParamValue());//与接口代码相同
		objAutoMatchInterface.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
		objAutoMatchInterface.setC_TASK_ID(taskId);
		objAutoMatchInterface.setC_TYPE("I");//定时触发永远是入参参数
		// Both dates are parsed from the instance strings with the pattern yyyy-MM-dd. So
		// "2024-03-01" on the instance yields midnight of that day.
		objAutoMatchInterface.setD_DATE(DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(), "yyyy-MM-dd"));
		objAutoMatchInterface.setD_BIZ_DATA(DateUtil.stringtoDate(processInstance.getC_BIZ_START_TIME(), "yyyy-MM-dd"));
		objAutoMatchInterface.setC_MATCH_TYPE("2");
		objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
		lstAutoMatchInterface.add(objAutoMatchInterface);
		
		// The instance record is flagged as handled (value 1) and stamped with the current time
		// when it is created.
		AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
		objAutoInstanceInterface.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
		objAutoInstanceInterface.setN_IS_HANDLE(1);
		objAutoInstanceInterface.setC_TASK_INSTANCE_ID(taskInstId);
		objAutoInstanceInterface.setC_START_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
		// The match record is inserted before its id is read. That way the instance-interface row
		// inserted next points to it.
		autoMatchInterfaceService.insert(objAutoMatchInterface);
		objAutoInstanceInterface.setC_INTERFACE_ID(objAutoMatchInterface.getId());
		automaticMatchInstanceInterfaceService.insert(objAutoInstanceInterface);
	}

}
