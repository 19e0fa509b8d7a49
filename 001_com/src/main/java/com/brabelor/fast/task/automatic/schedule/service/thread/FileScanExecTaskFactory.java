/*
 * Singleton that picks which file-scan thread runs a node, based on the Exec_Type entry of params.
 * Timer yields a FileScanTimerExecTaskThread, while msg, a missing key or any other value yields a
 * FileScanMsgExecTaskThread. Before choosing, it loads the process definition from the cache and
 * looks up the node's task configuration.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.cache.assist.CacheGroup;

import java.util.List;
import java.util.Map;

/**
 * 文件扫描执行线程生产工厂
 */
public final class FileScanExecTaskFactory
{
	
	/**
	 * Created eagerly at class load, so getInstance needs no synchronization.
	 */
	private static FileScanExecTaskFactory instance = new FileScanExecTaskFactory();
	
	private FileScanExecTaskFactory(){}
	
	public static FileScanExecTaskFactory getInstance(){
		return instance;
	}
	
	public Runnable getFileScanExecTaskThread (ProcessInstance processInstance,
			Map<String,List<String>> params,String taskId,String taskInstId){
		
		//扫描类型
		String c_exe_type = "msg";
		if(params.containsKey(ParamConstants.Exec_Type.toString())){
			// Only the first value is read, so the key must map to a non-empty list. Matching is
			// case-sensitive, so a value of timer falls back to msg.
			c_exe_type = params.get(ParamConstants.Exec_Type.toString())
					.get(0);
		}
		
		// 获取节点的特性
		AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
				.getCacheByKey(processInstance.getC_PROCESS_CODE());
		AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, objAutoProcess.getProcessCode());
		
		//返回匹配的线程对象
		if("msg".equals(c_exe_type)){
			return new FileScanMsgExecTaskThread(processInstance, params, taskId, taskInstId);
		}else if("Timer".equals(c_exe_type))
		{
			return new FileScanTimerExecTaskThread(processInstance, params, taskId, taskInstId);
		}
		
		return new FileScanMsgExecTaskThread(processInstance, params, taskId, taskInstId);
	}
}
