/*
 * Groups global parameter values by string key in a map of lists, alongside the type, task id,
 * process code and sub-process flag that scope them. The map starts as an empty HashMap, so the
 * getter is non-null on a new object. The getter returns the live map, so callers that add to it
 * change this object.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoGloabParamVals extends BasePojo {
	private static final long serialVersionUID = -2839931302172221770L;

	private Map<String, List<AutoGloabParamVal>> autoGloabParamMap = new HashMap<String, List<AutoGloabParamVal>>();
	private int n_TYPE;// 所属类型
	private String c_TASK_ID;// 任务代码
	private String c_PROCESS_CODE;// 流程代码
	/**
	 * A String rather than a boolean, so the accepted values depend entirely on whoever sets it.
	 */
	private String subProcessTaskFlag; // 是否子流程任务实例

	public Map<String, List<AutoGloabParamVal>> getAutoGloabParamMap() {
		return autoGloabParamMap;
	}

	public void setAutoGloabParamMap(Map<String, List<AutoGloabParamVal>> autoGloabParamMap) {
		this.autoGloabParamMap = autoGloabParamMap;
	}

	public int getN_TYPE() {
		return n_TYPE;
	}

	public void setN_TYPE(int n_TYPE) {
		this.n_TYPE = n_TYPE;
	}

	public String getC_TASK_ID() {
		return c_TASK_ID;
	}

	public void setC_TASK_ID(String c_TASK_ID) {
		this.c_TASK_ID = c_TASK_ID;
	}

	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}

	public String getSubProcessTaskFlag() {
		return subProcessTaskFlag;
	}

	public void setSubProcessTaskFlag(String subProcessTaskFlag) {
		this.subProcessTaskFlag = subProcessTaskFlag;
	}

}
