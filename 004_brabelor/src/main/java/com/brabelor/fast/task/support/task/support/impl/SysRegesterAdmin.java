/*
 * Supplies registration data to the task framework: regestItems converts each TaskContext.TASKCFG
 * entry with one Bean2Bean instance into a new list, and getParams resolves parameters by
 * reflection.
 */
package com.brabelor.fast.task.support.task.support.impl;

import com.brabelor.fast.task.support.task.fun.Bean2Bean;
import com.brabelor.fast.task.support.task.pojo.TransTaskParam;
import com.brabelor.framework.api.task.api.I_SystemRegester;
import com.brabelor.framework.api.task.util.TaskContext;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.ReflectionUtil;

import java.util.ArrayList;
import java.util.List;

public class SysRegesterAdmin implements I_SystemRegester {

	public List<TaskItem> regestItems() throws Exception {
		List<TaskItem> taskItems = new ArrayList<TaskItem>();
		Bean2Bean b2b = new Bean2Bean();
		for (TaskItem taskItem : TaskContext.TASKCFG)
			taskItems.add(b2b.convert(taskItem));
		return taskItems;
	}

	public List<TransTaskParam> getParams(String paraKey) throws Exception {
		List<TransTaskParam> params = null;
		// A key without a TASKPARAM entry yields null, not an empty list; otherwise the stored
		// method name, this class and the key go to ReflectionUtil.doMethod, and its result is
		// cast unchecked to the list type.
		if (TaskContext.TASKPARAM.get(paraKey) != null)
			params = (List<TransTaskParam>) ReflectionUtil.doMethod(
					getClass(),
					((TransTaskParam) TaskContext.TASKPARAM.get(paraKey)).getMethodName(),
					new Object[] { paraKey });
		return params;
	}

	public void destory() {
	}
}
