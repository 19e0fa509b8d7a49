/*
 * Carries the view of one display column for a process: column id and name, data code and name,
 * process code and name, data type, selected value, business date, trigger type, a schedule flag
 * and an order number. portsMap maps task codes to status strings. autoKjdpColPortsVoList nests
 * further instances of this same class, so columns can form a tree of user-defined groups. Both
 * collections start empty rather than null.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoKjdpColPortsVo{
	
	private String c_COL_ID;
	private String c_COL_NAME;
	private String c_DATA_CODE;
	private String c_DATA_NAME;
	private String processCode;							/*流程编号*/
	private String processName;							/*流程名称*/
	private String dataType;							/*数据类型*/
	private String selectValue;
	private String bizOffDate;							/*业务日期*/
	private String triggerType;							/*调度触发标识*/
	/**
	 * scheduleEnable and nOrder are primitive ints, so an instance that was never configured reads
	 * 0 for both.
	 */
	private int scheduleEnable;	
	private int nOrder;
	/**此处Map-taskCode:状态*/
	private Map<String, String> portsMap = new HashMap<>();
	/**用户分组定义创建的栏目*/
	private List<AutoKjdpColPortsVo> autoKjdpColPortsVoList = new ArrayList<>();
	
	/**
	 * The getter is spelled getnOrder with a lowercase n, so JavaBeans introspection maps it to a
	 * property named nOrder.
	 */
	public int getnOrder() {
		return nOrder;
	}

	public void setnOrder(int nOrder) {
		this.nOrder = nOrder;
	}

	public String getBizOffDate() {
		return bizOffDate;
	}

	public List<AutoKjdpColPortsVo> getAutoKjdpColPortsVoList() {
		return autoKjdpColPortsVoList;
	}

	/**
	 * Stores the caller's list by reference. Passing null replaces the empty default, and readers
	 * of getAutoKjdpColPortsVoList must then expect null.
	 */
	public void setAutoKjdpColPortsVoList(List<AutoKjdpColPortsVo> autoKjdpColPortsVoList) {
		this.autoKjdpColPortsVoList = autoKjdpColPortsVoList;
	}

	public void setBizOffDate(String bizOffDate) {
		this.bizOffDate = bizOffDate;
	}

	public int getScheduleEnable() {
		return scheduleEnable;
	}

	public void setScheduleEnable(int scheduleEnable) {
		this.scheduleEnable = scheduleEnable;
	}

	public String getTriggerType() {
		return triggerType;
	}

	public void setTriggerType(String triggerType) {
		this.triggerType = triggerType;
	}

	public String getC_COL_ID() {
		return c_COL_ID;
	}
	public void setC_COL_ID(String c_COL_ID) {
		this.c_COL_ID = c_COL_ID;
	}
	public String getC_COL_NAME() {
		return c_COL_NAME;
	}
	public void setC_COL_NAME(String c_COL_NAME) {
		this.c_COL_NAME = c_COL_NAME;
	}
	public String getC_DATA_CODE() {
		return c_DATA_CODE;
	}
	public void setC_DATA_CODE(String c_DATA_CODE) {
		this.c_DATA_CODE = c_DATA_CODE;
	}
	public String getC_DATA_NAME() {
		return c_DATA_NAME;
	}
	public void setC_DATA_NAME(String c_DATA_NAME) {
		this.c_DATA_NAME = c_DATA_NAME;
	}
	public String getProcessCode() {
		return processCode;
	}
	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public String getSelectValue() {
		return selectValue;
	}
	public void setSelectValue(String selectValue) {
		this.selectValue = selectValue;
	}
	/**
	 * Returns the map held in the field, so callers that add entries change this object's
	 * task-code-to-status data directly.
	 */
	public Map<String, String> getPortsMap() {
		return portsMap;
	}
	public void setPortsMap(Map<String, String> portsMap) {
		this.portsMap = portsMap;
	}
	
}
