/*
 * Describes one automated task within a process: its ids, executing user, name, audit and wait
 * settings, timeout, date-range offsets, configuration parameters, checks, item configuration,
 * tag, bound menu, monitor node flag, global variable data and message match type. Under JAXB
 * field access only taskId, processCode, taskCode, executeUser, taskName, messageMatchType and the
 * two integer offsets are bound. Every other instance field is @XmlTransient, so it is neither
 * written to nor filled from XML. The class only stores values, adding no checks or defaults
 * beyond Java's null and zero.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "AutoProcessTask")
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoProcessTask extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient while taskId below is bound, so id is lost on an XML round trip and must be set
	 * again afterwards.
	 */
	@XmlTransient
	private String id;

	private String taskId;

	private String processCode;

	/** 任务编号 */
	private String taskCode;

	/** 执行人 */
	private String executeUser;

	/** 事项名称 */
	private String taskName;
	/** 是否需要审核（默认不需要） */
	@XmlTransient
	private int itemAuditFlag;
	/** 审核岗-指定人员编号(多个以','分割) */
	@XmlTransient
	private String auditPostUser;
	/** 事项等待模式（0：循环等待，1：唤醒等待） */
	@XmlTransient
	private int taskWaitFlag;
	/** 任务执行超时阈值 */
	@XmlTransient
	private String taskOverTime;
	/** 日期范围截止日期偏移量 */
	@XmlTransient
	private String exeDateTo;
	/** 日期范围开始日期偏移量 */
	@XmlTransient
	private String exeDateFrom;
	/** 事项配置参数 **/
	@XmlTransient
	private List<AutoTaskConfigParam> paramList;

	/**
	 * Has no initializer, like paramList, so it is null until setCheckList is called; the getter
	 * hands out the stored list itself, and adding to it changes this task.
	 */
	@XmlTransient
	private List<AutoTaskCheck> checkList;
	/** 事项配置 **/
	@XmlTransient
	private TaskItem taskItem;
	/** 事项标签 **/
	@XmlTransient
	private String taskTag;
	/** 事项绑定菜单 **/
	@XmlTransient
	private String menuCode;
	/** 监控指标绑定结点标识 **/
	@XmlTransient
	private String monitorNodeFlag;

	/** 事项执行说明 **/
	@XmlTransient
	private String taskDetail;

	/** 是否设置了全局变量值 **/
	@XmlTransient
	private String C_IS_SET_GLOAB_PARAM;

	/** 全局变量信息 **/
	@XmlTransient
	private AutoGloabParamVals autoGloabParamVals;

	/** 0,和，1或，2单独 **/
	private int messageMatchType;

	/** 日期范围开始日期偏移量 */
	private int n_EXE_DATE_FROM_OFFSET;
	/** 日期范围截止日期偏移量 */
	private int n_EXE_DATE_TO_OFFSET;

	/**
	 * These integer offsets share their descriptions with the String fields exeDateFrom and
	 * exeDateTo, but they are separate fields: neither setter updates the other, and only the
	 * integer pair is bound to XML.
	 */
	public int getN_EXE_DATE_FROM_OFFSET() {
		return n_EXE_DATE_FROM_OFFSET;
	}

	public void setN_EXE_DATE_FROM_OFFSET(int n_EXE_DATE_FROM_OFFSET) {
		this.n_EXE_DATE_FROM_OFFSET = n_EXE_DATE_FROM_OFFSET;
	}

	public int getN_EXE_DATE_TO_OFFSET() {
		return n_EXE_DATE_TO_OFFSET;
	}

	public void setN_EXE_DATE_TO_OFFSET(int n_EXE_DATE_TO_OFFSET) {
		this.n_EXE_DATE_TO_OFFSET = n_EXE_DATE_TO_OFFSET;
	}

	/**
	 * Any int is accepted; the field comment lists 0, 1 and 2, and an unset value reads as 0.
	 */
	public int getMessageMatchType() {
		return messageMatchType;
	}

	public void setMessageMatchType(int messageMatchType) {
		this.messageMatchType = messageMatchType;
	}

	public AutoGloabParamVals getAutoGloabParamVals() {
		return autoGloabParamVals;
	}

	public void setAutoGloabParamVals(AutoGloabParamVals autoGloabParamVals) {
		this.autoGloabParamVals = autoGloabParamVals;
	}

	public String getC_IS_SET_GLOAB_PARAM() {
		return C_IS_SET_GLOAB_PARAM;
	}

	/**
	 * The field name starts with an uppercase C while the parameter starts with a lowercase c, so
	 * the assignment needs no this qualifier; renaming either to match would turn it into a
	 * self-assignment.
	 */
	public void setC_IS_SET_GLOAB_PARAM(String c_IS_SET_GLOAB_PARAM) {
		C_IS_SET_GLOAB_PARAM = c_IS_SET_GLOAB_PARAM;
	}

	public String getExeDateTo() {
		return exeDateTo;
	}

	public void setExeDateTo(String exeDateTo) {
		this.exeDateTo = exeDateTo;
	}

	public String getExeDateFrom() {
		return exeDateFrom;
	}

	public void setExeDateFrom(String exeDateFrom) {
		this.exeDateFrom = exeDateFrom;
	}

	public String getTaskTag() {
		return taskTag;
	}

	public void setTaskTag(String taskTag) {
		this.taskTag = taskTag;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMonitorNodeFlag() {
		return monitorNodeFlag;
	}

	public void setMonitorNodeFlag(String monitorNodeFlag) {
		this.monitorNodeFlag = monitorNodeFlag;
	}

	public List<AutoTaskCheck> getCheckList() {
		return checkList;
	}

	public void setCheckList(List<AutoTaskCheck> checkList) {
		this.checkList = checkList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getExecuteUser() {
		return executeUser;
	}

	public void setExecuteUser(String executeUser) {
		this.executeUser = executeUser;
	}

	/**
	 * A primitive int, so an unset flag reads as 0 rather than null.
	 */
	public int getItemAuditFlag() {
		return itemAuditFlag;
	}

	public void setItemAuditFlag(int itemAuditFlag) {
		this.itemAuditFlag = itemAuditFlag;
	}

	public String getAuditPostUser() {
		return auditPostUser;
	}

	public void setAuditPostUser(String auditPostUser) {
		this.auditPostUser = auditPostUser;
	}

	/**
	 * An unset value reads as 0, which the field comment lists as loop waiting.
	 */
	public int getTaskWaitFlag() {
		return taskWaitFlag;
	}

	public void setTaskWaitFlag(int taskWaitFlag) {
		this.taskWaitFlag = taskWaitFlag;
	}

	public String getTaskOverTime() {
		return taskOverTime;
	}

	public void setTaskOverTime(String taskOverTime) {
		this.taskOverTime = taskOverTime;
	}

	public List<AutoTaskConfigParam> getParamList() {
		return paramList;
	}

	public void setParamList(List<AutoTaskConfigParam> paramList) {
		this.paramList = paramList;
	}

	public TaskItem getTaskItem() {
		return taskItem;
	}

	public void setTaskItem(TaskItem taskItem) {
		this.taskItem = taskItem;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	@Override
	public String toString() {
		// Covers id through taskItem only, leaving out taskName, the lists, the offsets and the
		// other transient settings. Each value goes through StringBuilder.append, so a null prints
		// as "null", for example "AutoProcessTask [id=null, taskId=…".
		StringBuilder builder = new StringBuilder();
		builder.append("AutoProcessTask [id=").append(id).append(", taskId=").append(taskId).append(", processCode=")
				.append(processCode).append(", taskCode=").append(taskCode).append(", executeUser=").append(executeUser)
				.append(", itemAuditFlag=").append(itemAuditFlag).append(", auditPostUser=").append(auditPostUser)
				.append(", taskWaitFlag=").append(taskWaitFlag).append(", taskOverTime=").append(taskOverTime)
				.append(", taskItem=").append(taskItem).append("]");
		return builder.toString();
	}

	public String getTaskDetail() {
		return taskDetail;
	}

	public void setTaskDetail(String taskDetail) {
		this.taskDetail = taskDetail;
	}

}
