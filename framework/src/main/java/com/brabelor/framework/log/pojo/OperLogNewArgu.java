/*
 * Carries one logged call into IOperLogNew.log. The constructor sets the first seven fields.
 * oldDatas, childOldDatas, returnObj and pojoClass have no setters, so they keep what the
 * constructor gave them. OperLogSupportNew fills the rest in order: success through
 * setIsSucByResult, mainOperNewData through getNewData, then argsBasePojoStr through
 * setArgsBasePojoStr, which reads mainOperNewData and so must come after getNewData.
 */
package com.brabelor.framework.log.pojo;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.context.LoggingInfo;

/** What an operation log row is made from: who, which function and method, the data before and after, the result. */
public class OperLogNewArgu {

	/**
	 * Rows as they were before the operation. getOperLogPojoList pairs each new row with the old
	 * row of the same id.
	 */
	private List<OperLogNewArguDataWrapper> oldDatas;
	/**
	 * Child rows before the operation, grouped under a string key.
	 */
	private Map<String, List<OperLogNewArguDataWrapper>> childOldDatas;
	private String funCode;
	private String methodName;
	private Object returnObj;
	private LoggingInfo logginInfo;
	private Class<?> pojoClass;
	/**
	 * The BasePojo arguments of the call, in order, as set by getNewData. Each one becomes its own
	 * log row.
	 */
	private List<OperLogNewArguDataWrapper> mainOperNewData;
	/**
	 * Stays false until setIsSucByResult runs. That method sets true unless the result shows a
	 * fault.
	 */
	private boolean success;
	/**
	 * JSON array of the new pojos, used as C_DETAIL for a row that has no data of its own.
	 */
	private String argsBasePojoStr;

	/**
	 * With this constructor, the four fields that have no setter stay null, because nothing in
	 * this class changes them.
	 */
	public OperLogNewArgu() {
	}

	public OperLogNewArgu(List<OperLogNewArguDataWrapper> oldDatas, Map<String, List<OperLogNewArguDataWrapper>> childOldDatas,
			String funCode, String methodName, Object returnObj, LoggingInfo logginInfo, Class<?> pojoClass) {
		this.oldDatas = oldDatas;
		this.childOldDatas = childOldDatas;
		this.funCode = funCode;
		this.methodName = methodName;
		this.returnObj = returnObj;
		this.logginInfo = logginInfo;
		this.pojoClass = pojoClass;
	}

	public List<OperLogNewArguDataWrapper> getOldDatas() {
		return oldDatas;
	}

	public Map<String, List<OperLogNewArguDataWrapper>> getChildOldDatas() {
		return childOldDatas;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Object getReturnObj() {
		return returnObj;
	}

	public LoggingInfo getLogginInfo() {
		return logginInfo;
	}

	public void setLogginInfo(LoggingInfo logginInfo) {
		this.logginInfo = logginInfo;
	}

	public Class<?> getPojoClass() {
		return pojoClass;
	}

	public List<OperLogNewArguDataWrapper> getMainOperNewData() {
		return mainOperNewData;
	}

	public void setMainOperNewData(List<OperLogNewArguDataWrapper> mainOperNewData) {
		this.mainOperNewData = mainOperNewData;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getArgsBasePojoStr() {
		return argsBasePojoStr;
	}

	public void setArgsBasePojoStr(String argsBasePojoStr) {
		this.argsBasePojoStr = argsBasePojoStr;
	}
}
