/*
 * Copies task items and registers their parameter definitions in the shared TaskContext.TASKPARAM
 * map.
 */
package com.brabelor.fast.task.support.task.fun;

import com.brabelor.framework.api.task.util.TaskContext;
import com.brabelor.framework.api.task.xmlPojo.Param;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.List;

public class Bean2Bean {

	/**
	 * Copies five fields into a new TaskItem; any other field keeps its default.
	 */
	public TaskItem convert(TaskItem item) {
		TaskItem ti = new TaskItem();
		ti.setParaMeta(item.getParamMeta());
		ti.setDesc(item.getDesc());
		ti.setName(item.getName());
		ti.setCode(item.getCode());
		ti.setClazz(item.getClazz());
		return ti;
	}
	
	public void setCfg(List<TaskItem> items){
		for (TaskItem it:items){
			for (Param p:it.getParamMeta()){
				// A key that is already mapped keeps its first Param, so later duplicates across
				// items are skipped.
				if (TaskContext.TASKPARAM.get(p.getKey())==null){
					TaskContext.TASKPARAM.put(p.getKey(), p);
				}
			}
		}
	}
}
