/*
 * Holds a flat set of String codes, flags and times plus one int sortIndex as a mutable bean,
 * filled through setters and read back through getters with no logic in between. Each private
 * field has one plain getter and one setter that store or return the value unchanged, with no
 * trimming, null checks or format checks. Nothing ties fields to one another, so for example
 * processCode and C_PROCESS_CODE_NOVERSION are set independently and can disagree.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ProcessTaskInfo extends BasePojo {

	/**
	 * Fixed serial version; Java serialization compares it when reading a stored instance, so
	 * changing it makes instances written earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field names keep their mixed prefixes and casing (C_, N_, lower camel case); each getter and
	 * setter spells the name after get or set exactly, so renaming a field means renaming its pair
	 * too.
	 */
	private String C_Code;
	private String C_DisplayCode;
	private String C_DisplayName;
	private String C_IS_SET_GLOAB_PARAM;
	private String C_PARAMCODE;
	private String C_PROCESS_CODE_NOVERSION;
	private String C_Parent_Code;
	private String clazz;
	private String dataType;
	/**
	 * Held as text, not a number; nothing here parses it, so a value such as "-1" and a
	 * non-numeric one are stored alike and any arithmetic needs a parse by the reader.
	 */
	private String daysOffset;
	private String hdaycode;
	private String instanceType;
	private String isDealHdayBusi;
	private String monitor;
	private String msgTriggerFlag;
	/**
	 * These two N_ fields are Strings, so an unset one reads back as null.
	 */
	private String N_LATERST_FLAG;
	private String N_SCHEDULE_ENABLE;
	private String name;
	private String otDayCode;
	private String portLevel;
	private String processCode;
	private String processGroupCode;
	private String processName;
	private String productCode;
	/**
	 * The only primitive field, so it starts at 0 rather than null; an instance that never had
	 * setSortIndex called reads back 0 and cannot be told apart from an explicit 0.
	 */
	private int sortIndex;
	private String startType;
	private String subProcFlag;
	private String taskCode;
	private String taskId;
	private String taskName;
	private String taskType;
	/**
	 * Stored as a String with no format check, so any ordering or comparison by time depends on
	 * the text form the caller chose.
	 */
	private String updateTime;
	private String userCode;

	public String getC_Code() {
		return C_Code;
	}

	/**
	 * Setters return void, so calls cannot be chained; each stores the argument as given, null
	 * included.
	 */
	public void setC_Code(String C_Code) {
		this.C_Code = C_Code;
	}

	public String getC_DisplayCode() {
		return C_DisplayCode;
	}

	public void setC_DisplayCode(String C_DisplayCode) {
		this.C_DisplayCode = C_DisplayCode;
	}

	public String getC_DisplayName() {
		return C_DisplayName;
	}

	public void setC_DisplayName(String C_DisplayName) {
		this.C_DisplayName = C_DisplayName;
	}

	public String getC_IS_SET_GLOAB_PARAM() {
		return C_IS_SET_GLOAB_PARAM;
	}

	public void setC_IS_SET_GLOAB_PARAM(String C_IS_SET_GLOAB_PARAM) {
		this.C_IS_SET_GLOAB_PARAM = C_IS_SET_GLOAB_PARAM;
	}

	public String getC_PARAMCODE() {
		return C_PARAMCODE;
	}

	public void setC_PARAMCODE(String C_PARAMCODE) {
		this.C_PARAMCODE = C_PARAMCODE;
	}

	public String getC_PROCESS_CODE_NOVERSION() {
		return C_PROCESS_CODE_NOVERSION;
	}

	public void setC_PROCESS_CODE_NOVERSION(String C_PROCESS_CODE_NOVERSION) {
		this.C_PROCESS_CODE_NOVERSION = C_PROCESS_CODE_NOVERSION;
	}

	public String getC_Parent_Code() {
		return C_Parent_Code;
	}

	public void setC_Parent_Code(String C_Parent_Code) {
		this.C_Parent_Code = C_Parent_Code;
	}

	/**
	 * Returns the stored text only; nothing here loads or resolves it as a class.
	 */
	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDaysOffset() {
		return daysOffset;
	}

	public void setDaysOffset(String daysOffset) {
		this.daysOffset = daysOffset;
	}

	public String getHdaycode() {
		return hdaycode;
	}

	public void setHdaycode(String hdaycode) {
		this.hdaycode = hdaycode;
	}

	public String getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}

	public String getIsDealHdayBusi() {
		return isDealHdayBusi;
	}

	public void setIsDealHdayBusi(String isDealHdayBusi) {
		this.isDealHdayBusi = isDealHdayBusi;
	}

	public String getMonitor() {
		return monitor;
	}

	public void setMonitor(String monitor) {
		this.monitor = monitor;
	}

	public String getMsgTriggerFlag() {
		return msgTriggerFlag;
	}

	public void setMsgTriggerFlag(String msgTriggerFlag) {
		this.msgTriggerFlag = msgTriggerFlag;
	}

	public String getN_LATERST_FLAG() {
		return N_LATERST_FLAG;
	}

	public void setN_LATERST_FLAG(String N_LATERST_FLAG) {
		this.N_LATERST_FLAG = N_LATERST_FLAG;
	}

	public String getN_SCHEDULE_ENABLE() {
		return N_SCHEDULE_ENABLE;
	}

	public void setN_SCHEDULE_ENABLE(String N_SCHEDULE_ENABLE) {
		this.N_SCHEDULE_ENABLE = N_SCHEDULE_ENABLE;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOtDayCode() {
		return otDayCode;
	}

	public void setOtDayCode(String otDayCode) {
		this.otDayCode = otDayCode;
	}

	public String getPortLevel() {
		return portLevel;
	}

	public void setPortLevel(String portLevel) {
		this.portLevel = portLevel;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getProcessGroupCode() {
		return processGroupCode;
	}

	public void setProcessGroupCode(String processGroupCode) {
		this.processGroupCode = processGroupCode;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	/**
	 * Accepts any int, negative included; no range is enforced.
	 */
	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public String getStartType() {
		return startType;
	}

	public void setStartType(String startType) {
		this.startType = startType;
	}

	public String getSubProcFlag() {
		return subProcFlag;
	}

	public void setSubProcFlag(String subProcFlag) {
		this.subProcFlag = subProcFlag;
	}

	public String getTaskCode() {
		return taskCode;
	}

	/**
	 * taskCode and taskId are separate fields with separate setters; setting one leaves the other
	 * unchanged.
	 */
	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}


}
