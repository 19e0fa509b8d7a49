/*
 * Defines the calls made on a task node. execute runs it with a data map and returns nothing, so
 * its outcome is read afterwards through getTaskExecuteResult. queryPartitionTask splits the work
 * by the given parameter values, and queryTaskExeResult folds a list of results into one. The
 * remaining calls fetch logs, a log record's detail and a parameter's properties.
 */
package com.brabelor.framework.api.task.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.pojo.automatic.TaskPartition;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;

/** A task node of an automatic process, registered as an OSGi service under "<sysCode>_<taskCode>". */
public interface I_Auto_Task {

	/**
	 * A failure may be thrown as an exception instead of being reported through the result object.
	 */
	void execute(HashMap<String, Object> hmData) throws Exception;

	TaskExecuteResult getTaskExecuteResult();

	TaskPartition queryPartitionTask(Map<String, List<String>> paramMap);

	TaskExecuteResult queryTaskExeResult(List<TaskExecuteResult> taskExecuteResults);

	List<BasePojo> queryLog(String processInstId, String taskInstId);

	BEN_RECORD queryLogDetail(BEN_RECORD record);

	ParamProperty queryParamProperties(CustomParam customParam, HashMap<String, String> dependValueMap);
}
