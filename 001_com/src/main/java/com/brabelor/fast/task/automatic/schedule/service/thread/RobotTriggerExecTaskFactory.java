/*
 * Provides one shared instance that chooses the robot-trigger thread for a process instance and
 * task. It reads the exec type from params, with "msg" as the default, and loads the process and
 * its task configuration from the cache. A "msg" task that has not timed out gets the message
 * thread. "Timer", or a "msg" task that has timed out, gets the timer thread. Any other type gets
 * the other thread.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.cache.assist.CacheGroup;

import java.util.List;
import java.util.Map;

/**
 * 任务执行线程生成器
 */
public final class RobotTriggerExecTaskFactory {

	/** 单例**/
	private static RobotTriggerExecTaskFactory instance = new RobotTriggerExecTaskFactory();
	
	private RobotTriggerExecTaskFactory(){}
	
	/**
	 * 获取实例
	 * @return
	 */
	public static RobotTriggerExecTaskFactory getInstance() {
		return instance;
	}
	
	/**
	 * 获得线程
	 * @param processInstance     实例
	 * @param params			   参数
	 * @param taskId  taskId
	 * @return
	 */
	public Runnable getRobotTriggerExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,String taskId,String taskInstId) {
		String c_exe_type = "msg";
		if (params.containsKey(ParamConstants.Exec_Type.toString())) {
			// Only the first value of the Exec_Type list is used.
			c_exe_type = params.get(ParamConstants.Exec_Type.toString()).get(0);
		}
		// The process is looked up in the cache by process code and then used without a null
		// check.
		AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, objAutoProcess.getProcessCode());
		// The exec types are compared with case-sensitive equals, so a value such as "MSG" or
		// "timer" falls through to the other thread.
		if("msg".equals(c_exe_type) && !AutomaticHepler.isOverTime(objAutoProcessTask.getTaskOverTime())) {// 消息触发
			return new RobotTriggerMsgExecTaskThread(processInstance, params, taskId,taskInstId);
		}else if("Timer".equals(c_exe_type) 
				|| (("msg".equals(c_exe_type) && AutomaticHepler.isOverTime(objAutoProcessTask.getTaskOverTime())))) {// 定时触发或消息超时
			return new RobotTriggerTimerExecTaskThread(processInstance, params, taskId,taskInstId);
		}
		return new RobotTriggerOtherExecTaskThread(processInstance, params, taskId,taskInstId);
	}
}
