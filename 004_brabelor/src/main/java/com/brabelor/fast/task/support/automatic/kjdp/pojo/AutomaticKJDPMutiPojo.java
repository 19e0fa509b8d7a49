/*
 * Holds one row of multi-portfolio progress data: portfolio code, parent code, name, a short name,
 * the current task and instance identifiers, instance status, change and execution times, and a
 * map of per-column statuses. Values arrive only through the setters. Each instance gets its own
 * random message UUID when it is constructed. toString prints the row but leaves out the message
 * UUID and the current instance ID.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AutomaticKJDPMutiPojo  extends BasePojo {
	private String c_PORT_CODE;
	private String c_PORT_CODE_P;
	private String c_PORT_NAME;
	private String c_tgh_jc;
	/**
	 * Starts as an empty map, so getColumnStatusMap returns a non-null map unless the setter is
	 * given null. The getter hands out the same map object, so changes made through it show up in
	 * this row.
	 */
	private Map<String, String> columnStatusMap = new HashMap<String, String>();
	private String c_INSTANCE_STATUS;
	private String c_CURRENT_TASK_ID;
	private String c_CURRENT_TASK_NAME;
	private String c_CURRENT_INSTANCE_ID;
	/**
	 * Primitive long, so a row whose change time was never set reports 0 rather than null.
	 */
	private long changeTime;//变更时间
	private String execTime;//执行时间
	
	public String getMsgUuid() {
		return msgUuid;
	}
	public void setMsgUuid(String msgUuid) {
		this.msgUuid = msgUuid;
	}

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}
	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}
	public String getC_PORT_CODE_P() {
		return c_PORT_CODE_P;
	}
	public void setC_PORT_CODE_P(String c_PORT_CODE_P) {
		this.c_PORT_CODE_P = c_PORT_CODE_P;
	}
	public String getC_PORT_NAME() {
		return c_PORT_NAME;
	}
	public void setC_PORT_NAME(String c_PORT_NAME) {
		this.c_PORT_NAME = c_PORT_NAME;
	}
	public String getC_tgh_jc() {
		return c_tgh_jc;
	}
	public void setC_tgh_jc(String c_tgh_jc) {
		this.c_tgh_jc = c_tgh_jc;
	}
	public String getC_CURRENT_TASK_ID() {
		return c_CURRENT_TASK_ID;
	}
	public void setC_CURRENT_TASK_ID(String c_CURRENT_TASK_ID) {
		this.c_CURRENT_TASK_ID = c_CURRENT_TASK_ID;
	}
	public String getC_CURRENT_TASK_NAME() {
		return c_CURRENT_TASK_NAME;
	}
	public void setC_CURRENT_TASK_NAME(String c_CURRENT_TASK_NAME) {
		this.c_CURRENT_TASK_NAME = c_CURRENT_TASK_NAME;
	}
	public String getC_CURRENT_INSTANCE_ID() {
		return c_CURRENT_INSTANCE_ID;
	}
	public void setC_CURRENT_INSTANCE_ID(String c_CURRENT_INSTANCE_ID) {
		this.c_CURRENT_INSTANCE_ID = c_CURRENT_INSTANCE_ID;
	}
	
	/**
	 * Initialised in the field declaration, so every new instance has its own value before any
	 * setter runs; setMsgUuid replaces it.
	 */
	private String msgUuid = UUID.randomUUID().toString();//每个实例生成独立的uuid
	
	public Map<String, String> getColumnStatusMap() {
		return columnStatusMap;
	}
	/**
	 * Stores the given reference rather than copying its entries, so the caller's map and this row
	 * share state afterwards.
	 */
	public void setColumnStatusMap(Map<String, String> columnStatusMap) {
		this.columnStatusMap = columnStatusMap;
	}
	public String getC_INSTANCE_STATUS() {
		return c_INSTANCE_STATUS;
	}
	public void setC_INSTANCE_STATUS(String c_INSTANCE_STATUS) {
		this.c_INSTANCE_STATUS = c_INSTANCE_STATUS;
	}
	
	public long getChangeTime() {
		return changeTime;
	}
	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}
	public String getExecTime() {
		return execTime;
	}
	public void setExecTime(String execTime) {
		this.execTime = execTime;
	}

	@Override
    public String toString() {
	    return "AutomaticKJDPMutiPojo [c_PORT_CODE=" + c_PORT_CODE + ", c_PORT_CODE_P=" + c_PORT_CODE_P + ", c_PORT_NAME="
	            + c_PORT_NAME + ", c_tgh_jc=" + c_tgh_jc + ", columnStatusMap=" + columnStatusMap + ", c_INSTANCE_STATUS="
	            + c_INSTANCE_STATUS + ", c_CURRENT_TASK_ID=" + c_CURRENT_TASK_ID + ", c_CURRENT_TASK_NAME=" + c_CURRENT_TASK_NAME
	            + ", changeTime=" + changeTime + ", execTime=" + execTime + "]";
    }
}
