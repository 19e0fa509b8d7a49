package com.brabelor.uco.workflow.support.wf.bpm.service.listener;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

/** Condition expressions of process gateways (in this part: its data, TaskDynamicData, is the task API's). */
public interface ICustomExpresionService {

	/** The business operations an expression may name, code to name. */
	HashMap<String, String> queryBussiOpers();

	/** Whether the instance variable compares to value under the operation (the gateway's condition). */
	boolean checkExpression(YSSDelegateExecution yssDelegateExecution, String varName, String operation, String value);

	/** The values an expression may compare with, by kind. */
	HashMap<String, List<TaskDynamicData>> queryAllData();
}
