/*
 * Records one file entry: task id, process code, file name, update and scan times as strings, a
 * Date, an int type, interface and group names, and process and task instance ids, each behind a
 * plain accessor pair. The class adds no logic, so the int reads 0 and every other field reads
 * null until set. sourceKey is the only member whose getter carries @NoColumnName.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.NoColumnName;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

public class AutoFile extends BasePojo {

	/**
	 * Static accessor for the serialization version. It may read the constant declared below it
	 * because method bodies can refer to fields declared later in the class.
	 */
	public static long getSerialversionuid(){
		return serialVersionUID;
	}
	private static final long serialVersionUID = 1L;
	
	private String c_TASK_ID;
	private String c_PROCESS_CODE;
	private String c_FILENAME;
	/**
	 * Update and scan times are plain strings, unlike d_DATE, so no format is enforced here.
	 * Callers comparing them compare text unless they parse it first.
	 */
	private String c_UPDATE_TIME;
	private Date d_DATE;
	private String c_SCAN_TIME;
	/**
	 * Primitive int, so an unset type reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int n_TYPE;
	private String c_INTERFACE;
	private String c_INTERFACE_GROUP;
	private String c_INSTANCE_ID;
	private String c_TASK_INSTANCE_ID;
	private String sourceKey;
	/**
	 * Only this getter is annotated; its setter and every other accessor carry no annotation.
	 */
	@NoColumnName
	public String getSourceKey() {
		return sourceKey;
	}

	public void setSourceKey(String sourceKey) {
		this.sourceKey = sourceKey;
	}

	public String getC_INSTANCE_ID() {
		return c_INSTANCE_ID;
	}

	public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
		this.c_INSTANCE_ID = c_INSTANCE_ID;
	}

	public String getC_TASK_INSTANCE_ID() {
		return c_TASK_INSTANCE_ID;
	}

	public void setC_TASK_INSTANCE_ID(String c_TASK_INSTANCE_ID) {
		this.c_TASK_INSTANCE_ID = c_TASK_INSTANCE_ID;
	}

	public String getC_INTERFACE() {
		return c_INTERFACE;
	}

	public void setC_INTERFACE(String c_INTERFACE) {
		this.c_INTERFACE = c_INTERFACE;
	}

	public String getC_INTERFACE_GROUP() {
		return c_INTERFACE_GROUP;
	}

	public void setC_INTERFACE_GROUP(String c_INTERFACE_GROUP) {
		this.c_INTERFACE_GROUP = c_INTERFACE_GROUP;
	}

	public String getC_SCAN_TIME() {
		return c_SCAN_TIME;
	}

	public void setC_SCAN_TIME(String c_SCAN_TIME) {
		this.c_SCAN_TIME = c_SCAN_TIME;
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

	public String getC_FILENAME() {
		return c_FILENAME;
	}

	public void setC_FILENAME(String c_FILENAME) {
		this.c_FILENAME = c_FILENAME;
	}

	public String getC_UPDATE_TIME() {
		return c_UPDATE_TIME;
	}

	public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
		this.c_UPDATE_TIME = c_UPDATE_TIME;
	}

	public Date getD_DATE() {
		return d_DATE;
	}

	public void setD_DATE(Date d_DATE) {
		this.d_DATE = d_DATE;
	}
	

}
