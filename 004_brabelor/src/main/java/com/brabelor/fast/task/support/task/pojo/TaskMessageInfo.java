/*
 * Pairs a TaskEvent with a parameter map and sorts instances by the map's exeDate and then
 * exeOrder.
 */
package com.brabelor.fast.task.support.task.pojo;

import java.util.HashMap;
import java.util.Map;

public class TaskMessageInfo implements Comparable<TaskMessageInfo>{
	private TaskEvent event;
	private Map<String,Object> params=new HashMap<String,Object>();
	public TaskEvent getEvent() {
		return event;
	}
	public void setEvent(TaskEvent event) {
		this.event = event;
	}
	public Map<String, Object> getParams() {
		return params;
	}
	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
	@Override
	public int compareTo(TaskMessageInfo o) {
		String bizDate=(String) this.params.get("exeDate");
		String o_BizDate=(String) o.params.get("exeDate");
		int exeOrder=(int) this.params.get("exeOrder");
		int o_exeOrder=(int) o.params.get("exeOrder");
		if (bizDate.compareTo(o_BizDate)==0){
			return exeOrder>o_exeOrder?1:(exeOrder<o_exeOrder?-1:0);
		}else{
			return bizDate.compareTo(o_BizDate);
		}
	}
}
