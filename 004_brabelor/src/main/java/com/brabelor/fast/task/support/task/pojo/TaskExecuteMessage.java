/*
 * Serializable holder for running a task. It names what to run (type, group, task item, category,
 * task metadata) and where it belongs (system id, product line, dispatch code), and it carries
 * execute and current-task ids, parameter maps and two monitor flags. No setter validates its
 * input. Each getter returns the stored reference, including the three HashMaps, so changes made
 * through a returned map show up in the message.
 */
package com.brabelor.fast.task.support.task.pojo;

import com.brabelor.framework.api.task.pojo.task.TaskMeta;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TaskExecuteMessage implements Serializable {
	private static final long serialVersionUID = -3045168635752619023L;

	private String type;
	private String group;
	private String sysId;//system id 唯一标识一组任务的所属系统
	//临时任务标识参数tempJobFlag--start
	private String tempJobFlag="0";
	private HashMap<String, String> customParam;//自定义参数
	private String productLine;
	//临时任务标识参数tempJobFlag--end
	private String taskItemCode;
	private String taskCateGory;
	private String dispatchCode;
	public HashMap<String, String> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(HashMap<String, String> customParam) {
		this.customParam = customParam;
	}

	public String getTempJobFlag() {
		return tempJobFlag;
	}

	public void setTempJobFlag(String tempJobFlag) {
		this.tempJobFlag = tempJobFlag;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	public String getTaskCateGory() {
		return taskCateGory;
	}

	public void setTaskCateGory(String taskCateGory) {
		this.taskCateGory = taskCateGory;
	}
	

	/**
	 * monitor has no initializer, so it starts false, like enableMonitor; the two flags are set
	 * independently of each other.
	 */
	public boolean isMonitor() {
		return monitor;
	}

	public void setMonitor(boolean monitor) {
		this.monitor = monitor;
	}

	private boolean monitor;
	public boolean isEnableMonitor() {
		return enableMonitor;
	}

	public void setEnableMonitor(boolean enableMonitor) {
		this.enableMonitor = enableMonitor;
	}

	private boolean enableMonitor=false;
	private String executeId;
	private String curTaskId;
	private TaskMeta taskMeta;
	/**
	 * Maps each parameter key to its list of values; it stays null until setParams is called.
	 */
	private HashMap<String,List<String>> params;
	private HashMap<String,List<String>> otherDimDataMap; //其他可变参数<parameter1,dimList>

	
	
	/**
	 * Like params and customParam, this map is null until set, so readers must allow for null.
	 */
	public HashMap<String, List<String>> getOtherDimDataMap() {
		return otherDimDataMap;
	}

	public void setOtherDimDataMap(HashMap<String, List<String>> otherDimDataMap) {
		this.otherDimDataMap = otherDimDataMap;
	}

	public String getTaskItemCode() {
		return taskItemCode;
	}

	public void setTaskItemCode(String taskItemCode) {
		this.taskItemCode = taskItemCode;
	}

	public String getDispatchCode() {
		return dispatchCode;
	}

	public void setDispatchCode(String dispatchCode) {
		this.dispatchCode = dispatchCode;
	}

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public TaskMeta getTaskMeta() {
		return taskMeta;
	}

	public void setTaskMeta(TaskMeta taskMeta) {
		this.taskMeta = taskMeta;
	}

	public HashMap<String, List<String>> getParams() {
		return params;
	}

	public void setParams(HashMap<String, List<String>> params) {
		this.params = params;
	}

	public String getCurTaskId() {
		return curTaskId;
	}

	public void setCurTaskId(String curTaskId) {
		this.curTaskId = curTaskId;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	/**
	 * Prints only type, group, taskItemCode, dispatchCode, executeId, curTaskId, taskMeta and
	 * params. sysId, tempJobFlag, customParam, productLine, taskCateGory, both monitor flags and
	 * otherDimDataMap are left out of any log built from it.
	 */
	@Override
	public String toString() {
		return "TaskExecuteMessage [type=" + type + ", group=" + group + ", taskItemCode=" + taskItemCode
				+ ", dispatchCode=" + dispatchCode + ", executeId=" + executeId + ", curTaskId=" + curTaskId
				+ ", taskMeta=" + taskMeta + ", params=" + params + "]";
	}

}
