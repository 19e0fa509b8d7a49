/*
 * Base class for automatic tasks that fills in I_Auto_Task hooks with defaults subclasses can
 * override, keeps one TaskExecuteResult per instance, and reads run logs through services created
 * from YssServiceFactory on each call.
 */
package com.brabelor.fast.task.support.task.support.pojo;

import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.pojo.automatic.TaskPartition;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.util.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AutomaticBaseTask extends BaseBean implements I_Auto_Task {
	// 任务执行结果
	protected TaskExecuteResult taskExecuteResult = new TaskExecuteResult();

	/**
	 * Default returns null whatever paramMap holds.
	 */
	public TaskPartition queryPartitionTask(Map<String, List<String>> paramMap) {
		return null;
	}

	/**
	 * 任务详细日志
	 * @param c_PROCESS_INST_ID
	 * @param c_TASK_INST_ID
	 */
	public List<BasePojo> queryLog(String c_PROCESS_INST_ID,
			String c_TASK_INST_ID) {
		IBizRunLogService logService = YssServiceFactory.getInstance().createService(IBizRunLogService.class);
		IProcessInstanceService pis = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		// The process instance's start time string is parsed with pattern yyyy-MM-dd HH:mm:ss and
		// passed with both ids to the log query; if this lookup returns null, the getter call
		// throws a NullPointerException.
		ProcessInstance obj = pis.queryDataByProcInstId(c_PROCESS_INST_ID);
		return logService
				.queryDetailByProcessInstIdAndTaskInstId(c_PROCESS_INST_ID,c_TASK_INST_ID,DateUtil.stringtoDate(obj.getC_START_TIME(),"yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * Passes the record straight to the run-log service, with no lookup of the process instance.
	 */
	public BEN_RECORD queryLogDetail(BEN_RECORD recode) {
		IBizRunLogService logService = YssServiceFactory.getInstance().createService(IBizRunLogService.class);
		return logService.queryDetailByRecode(recode);
	}
	
	/**
	 * 获取任务执行结果
	 */
	public TaskExecuteResult getTaskExecuteResult() {
		// Returns the same instance each time, so changes made through it show up in later calls.
		return taskExecuteResult;
	}
	
	/**
	 * 取执行结果列表中的第一个元素
	 * @param taskExecuteArray
	 * @return	第一个元素，列表为空时返回 null
	 */
	public TaskExecuteResult queryTaskExeResult(
			List<TaskExecuteResult> taskExecuteArray) {
		// A null or empty list returns null; with several results, all but index 0 are ignored.
		if (taskExecuteArray != null && taskExecuteArray.size() >= 1)
			return taskExecuteArray.get(0) ;

		return null;
	}

	/**
	 * 获取参数的属性内容，默认返回 null<br>
	 * <p>说明：参数属性相互之间存在依赖
	 * @param param		某个参数
	 * @param allParams	所依赖的参数值
	 */
	public ParamProperty queryParamProperties(CustomParam param, HashMap<String, String> allParams) {
		// Default returns null for every parameter, whatever allParams holds.
		return null;
	}
}
