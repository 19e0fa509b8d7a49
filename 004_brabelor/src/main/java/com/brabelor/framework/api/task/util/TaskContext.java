package com.brabelor.framework.api.task.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.brabelor.framework.api.task.xmlPojo.Param;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

/** The configured task items and their parameter definitions (by key), shared in this node. */
public class TaskContext {

	public static final List<TaskItem> TASKCFG = new ArrayList<TaskItem>();

	public static final Map<String, Param> TASKPARAM = new ConcurrentHashMap<String, Param>();
}
