package com.brabelor.framework.api.task.api;

import java.util.List;

import com.brabelor.fast.task.support.task.pojo.TransTaskParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

/** Registers a system's task items and answers their parameter lists. */
public interface I_SystemRegester {

	List<TaskItem> regestItems() throws Exception;

	List<TransTaskParam> getParams(String paraKey) throws Exception;

	void destory();
}
