/*
 * Describes an interface to be matched for a task and process: interface and group names, a type,
 * a port and two dates, plus process and task instance ids and a completion flag. matchFile holds
 * the AutoFile entries for it and starts null, so callers must set a list before adding to it.
 * c_MATCH_TYPE defaults to "1", the run-time mode named in its comment. n_COMPLETE_FLAG defaults
 * to 0, which is neither of its documented values 1 and -1.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;
import java.util.List;

public class AutoMatchInterface extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_IDEN;
	private String c_TASK_ID;
	private String c_PROCESS_CODE;
	private String c_INTERFACE;
	private String c_INTERFACE_GROUP;
	private String c_UPDATE_TIME;
	private Date d_DATE;
	private String c_TYPE;
	/**
	 * Kept apart from d_DATE. Both are java.util.Date and are stored by reference, so mutating a
	 * returned Date changes the value held here.
	 */
	private Date d_BIZ_DATA;
	private String c_MATCH_TYPE = "1"; // 匹配模式, 1 实例运行匹配 2 任务实例定义时匹配
	private String c_PORT;

	private String c_INSTANCE_ID; // 流程实例ID
	private String c_TASK_INSTANCE_ID; // 任务实例ID
	/**
	 * Until set this reads 0, so code testing for 1 or -1 must handle the unset case on its own.
	 */
	private int n_COMPLETE_FLAG; // 是否全部匹配, 1为是, -1为否

	public int getN_COMPLETE_FLAG() {
		return n_COMPLETE_FLAG;
	}

	public void setN_COMPLETE_FLAG(int n_COMPLETE_FLAG) {
		this.n_COMPLETE_FLAG = n_COMPLETE_FLAG;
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

	public Date getD_BIZ_DATA() {
		return d_BIZ_DATA;
	}

	public void setD_BIZ_DATA(Date d_BIZ_DATA) {
		this.d_BIZ_DATA = d_BIZ_DATA;
	}

	public String getC_MATCH_TYPE() {
		return c_MATCH_TYPE;
	}

	public void setC_MATCH_TYPE(String c_MATCH_TYPE) {
		this.c_MATCH_TYPE = c_MATCH_TYPE;
	}

	public String getC_PORT() {
		return c_PORT;
	}

	public void setC_PORT(String c_PORT) {
		this.c_PORT = c_PORT;
	}

	/**
	 * Declared mid-class and left null. getMatchFile returns the stored list itself, so changes
	 * made through it are seen by every holder of this object.
	 */
	private List<AutoFile> matchFile;

	public List<AutoFile> getMatchFile() {
		return matchFile;
	}

	public void setMatchFile(List<AutoFile> matchFile) {
		this.matchFile = matchFile;
	}

	public String getC_INTERFACE_GROUP() {
		return c_INTERFACE_GROUP;
	}

	public void setC_INTERFACE_GROUP(String c_INTERFACE_GROUP) {
		this.c_INTERFACE_GROUP = c_INTERFACE_GROUP;
	}

	public String getC_TYPE() {
		return c_TYPE;
	}

	public void setC_TYPE(String c_TYPE) {
		this.c_TYPE = c_TYPE;
	}

	public String getC_IDEN() {
		return c_IDEN;
	}

	public void setC_IDEN(String c_IDEN) {
		this.c_IDEN = c_IDEN;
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

	public String getC_INTERFACE() {
		return c_INTERFACE;
	}

	public void setC_INTERFACE(String c_INTERFACE) {
		this.c_INTERFACE = c_INTERFACE;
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
