/*
 * Carries the settings of one automated workflow process, plus details of one running instance,
 * and acts as a job object through IJobObject. JAXB binds it by field under the root element
 * AutoProcess, so every non-static field goes to XML unless marked XmlTransient. Scheduling,
 * permission, view-user, instance and update-time data therefore stay out of XML. Codes,
 * execution-user settings, variables, the ProcessInfo definition and the task list are bound, the
 * tasks as repeated ProcessTask elements. The IJobObject methods read the trigger list, the
 * holiday list and the process code. The other members are plain accessors that pass references
 * through.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.fast.task.support.automatic.IJobObject;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * pojo类，流程参数
 * 
 */
@XmlRootElement(name = "AutoProcess")
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoProcess extends BasePojo implements IJobObject {

	/** UID */
	private static final long serialVersionUID = 1L;
	
	// ==============自动化基本信息=====================
	/** 流程编码 */
	private String processCode;
	/** 流程名称 */
	private String processName;
	/** 年休假编号 */
	private String hdaycode;
	/** 几个工作日 */
	private int daysOffset;
	/** 流程创建人员信息 */
	private String userCode;
	/** 更新时间 */
	@XmlTransient
	private Date updateTime;
	/** 流程生成实例数据 1:单实例，0：多实例 */
	private int startType;
	/** 实例类型（1：实例，0：模板） */
	private int instanceType;
	/** 数据类型 */
	private String dataType;
	/** 执行人员 */
	private String exeUserType;
	/**
	 * Execution users are held as one String here, while the view and edit users are List<String>.
	 * exeUserListStr and exeUserDisplay sit beside it as further text forms, and all three are
	 * bound to XML because none is XmlTransient.
	 */
	private String exeUserList;
	private String exeUserListStr;
	private String exeUserDisplay;
	
	/** 自动执行人员 */
	private String autoExeUserType;
	/**
	 * The automatic-execution user fields mirror the execution user fields one for one. Unlike the
	 * view and edit user fields, they are written to XML.
	 */
	private String autoExeUserList;
	private String autoExeUserListStr;
	private String autoExeUserDisplay;
	
	/** 消息触发状态 （Y：启用，N：不启用） */
	private String msgTriggerFlag;
	
	/** 是否处理休息日节假日业务（Y：启用处理节假日业务,N：不启用处理节假日业务） */
	private String isDealHdayBusi;
	
	/** 流程编码（无版本号）*/
	private String c_PROCESS_CODE_NOVERSION;
	
	/** 是否最新流程 */
	private int n_LATERST_FLAG;
	
	/** 0：组合级  1：产品级 */
	private String portLevel;
			
	/** 流程组code */
	private String processGroupCode;
	
	/** 加班日 */
	private String otDayCode;
	
	/** 流程定义 ProessInfo对象 */
	private ProcessInfo processInfo;
	
	/** 流程参数变量列表 */
	private List<AutoProcessVar> processVarList;
	
	/** 显示顺序 */
	private int sortIndex;
	
	/** 顺序执行的流程组 流程标志 */
	private String subProcFlag;
	
	/** 流程执行结果返回调用URL */
	private String callBackUrl;
	
	/** 数据列表 */
	private List<String> datas;

	/** 其它参数 */
	private String otherParam;
	
	/** 是否设置自定义变量值 */
	private String c_IS_SET_GLOAB_PARAM;
	
	/**
	 * Not marked XmlTransient, so JAXB writes the custom variable values as a nested element
	 * beside the c_IS_SET_GLOAB_PARAM text flag.
	 */
	private AutoGloabParamVals autoGloabParamVals;
	
	/** 流程状态 */
	private String c_STATUS;
	
	/**
	 * Fields marked XmlTransient are skipped by JAXB. After unmarshalling they keep their
	 * initializer value, which is null for c_PLAN_CODE and for the view user fields that follow.
	 */
	@XmlTransient
	private String c_PLAN_CODE;
	
	/**
	 * Unlike exeUserList, view users are held as a List<String>, and the list stays null until
	 * setViewUserList is called.
	 */
	@XmlTransient
	private List<String> viewUserList;
	
	@XmlTransient 
	private String viewUserType;
	
	@XmlTransient
	private String viewUserListStr;
	
	@XmlTransient
	private String viewUserDisplay;
	
    public String getAutoExeUserType() {
		return autoExeUserType;
	}

	public void setAutoExeUserType(String autoExeUserType) {
		this.autoExeUserType = autoExeUserType;
	}

	public String getAutoExeUserList() {
		return autoExeUserList;
	}

	public void setAutoExeUserList(String autoExeUserList) {
		this.autoExeUserList = autoExeUserList;
	}
	
	public String getAutoExeUserListStr() {
		return autoExeUserListStr;
	}

	public void setAutoExeUserListStr(String autoExeUserListStr) {
		this.autoExeUserListStr = autoExeUserListStr;
	}

	public String getAutoExeUserDisplay() {
		return autoExeUserDisplay;
	}

	public void setAutoExeUserDisplay(String autoExeUserDisplay) {
		this.autoExeUserDisplay = autoExeUserDisplay;
	}

	public String getC_IS_SET_GLOAB_PARAM() {
		return c_IS_SET_GLOAB_PARAM;
	}

	public void setC_IS_SET_GLOAB_PARAM(String c_IS_SET_GLOAB_PARAM) {
		this.c_IS_SET_GLOAB_PARAM = c_IS_SET_GLOAB_PARAM;
	}

	public String getPortLevel() {
		return portLevel;
	}

	public void setPortLevel(String portLevel) {
		this.portLevel = portLevel;
	}

	public AutoGloabParamVals getAutoGloabParamVals() {
		return autoGloabParamVals;
	}

	public void setAutoGloabParamVals(AutoGloabParamVals autoGloabParamVals) {
		this.autoGloabParamVals = autoGloabParamVals;
	}
	
	public String getSubProcFlag() {
		return subProcFlag;
	}

	public void setSubProcFlag(String subProcFlag) {
		this.subProcFlag = subProcFlag;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	/**
	 * Returns the stored list, or null when none was set. No copy is made, so edits by the caller
	 * change this object.
	 */
	public List<AutoProcessVar> getProcessVarList() {
		return processVarList;
	}

	public void setProcessVarList(List<AutoProcessVar> processVarList) {
		this.processVarList = processVarList;
	}

	/**
	 * ProcessInfo is bound to XML as a nested element, so JAXB must be able to bind that class too
	 * for marshalling to work.
	 */
	public ProcessInfo getProcessInfo() {
		return processInfo;
	}

	public void setProcessInfo(ProcessInfo processInfo) {
		this.processInfo = processInfo;
	}

	public String getOtDayCode() {
		return otDayCode;
	}

	public void setOtDayCode(String otDayCode) {
		this.otDayCode = otDayCode;
	}

	public String getProcessGroupCode() {
		return processGroupCode;
	}

	public void setProcessGroupCode(String processGroupCode) {
		this.processGroupCode = processGroupCode;
	}

	public String getC_PROCESS_CODE_NOVERSION() {
		return c_PROCESS_CODE_NOVERSION;
	}

	public void setC_PROCESS_CODE_NOVERSION(String c_PROCESS_CODE_NOVERSION) {
		this.c_PROCESS_CODE_NOVERSION = c_PROCESS_CODE_NOVERSION;
	}

	/**
	 * An int that stays 0 when never set, or when the element is absent from the unmarshalled XML.
	 */
	public int getN_LATERST_FLAG() {
		return n_LATERST_FLAG;
	}

	public void setN_LATERST_FLAG(int n_LATERST_FLAG) {
		this.n_LATERST_FLAG = n_LATERST_FLAG;
	}

	/**
	 * A text flag, "Y" or "N" per the field comment, compared as a String rather than as a
	 * boolean.
	 */
	public String getIsDealHdayBusi() {
		return isDealHdayBusi;
	}

	public void setIsDealHdayBusi(String isDealHdayBusi) {
		this.isDealHdayBusi = isDealHdayBusi;
	}

	/** 是否启用 */
	@XmlTransient
	private int n_SCHEDULE_ENABLE = 0;
	
	/** 触发器类型 */
	@XmlTransient
	private String c_TRIGGER_TYPE;
	
	/** 触发器规则 */
	@XmlTransient
	private String c_SCHEDULE_RULE;
	
	/** 维度 */
	@XmlTransient
	private HashMap<String,List<String>> dataDimensionMap;
	
	/** 流程步骤(流程任务集合列表) */
	@XmlElement(name = "ProcessTask")
	private List<AutoProcessTask> processTaskList;
	
	/** 流程实例ID */
	@XmlTransient
	private String processInstId;
	
	/** 流程实例名称 */
	@XmlTransient
	private String processInstName;
	
	/** 流程开始时间 */
	@XmlTransient
	private String processInstStartTime;
	
	/**
	 * Like the other instance fields, the end time is a String rather than a Date, and it is
	 * excluded from XML.
	 */
	@XmlTransient
	private String processInstEndTime;
	
	/** 数据的条数 */
	@XmlTransient
	private String dataCount;
	
	/** 记录流程参数更新信息 */
	@XmlTransient
	private String monitor;
	
	/** 编辑权限 */
	@XmlTransient
	private String editUserType;
	/**
	 * The edit user type, list text, list and display are all XmlTransient, so edit permissions
	 * never travel in the XML form.
	 */
	@XmlTransient
	private String editUserListStr;
	@XmlTransient
	private List<String> editUserList;
	@XmlTransient
	private String editUserDisplay;
	 
	/** 当前用户编辑、执行权限 */ 
	@XmlTransient
	private String editRight;
	/**
	 * editRight and exeRight describe the current user's rights and are excluded from XML, like
	 * the permission lists.
	 */
	@XmlTransient
	private String exeRight;
	

	
	public String getEditRight() {
		return editRight;
	}

	public void setEditRight(String editRight) {
		this.editRight = editRight;
	}

	public String getExeRight() {
		return exeRight;
	}

	public void setExeRight(String exeRight) {
		this.exeRight = exeRight;
	}

	public String getExeUserDisplay() {
		return exeUserDisplay;
	}

	public void setExeUserDisplay(String exeUserDisplay) {
		this.exeUserDisplay = exeUserDisplay;
	}

	public String getViewUserDisplay() {
		return viewUserDisplay;
	}

	public void setViewUserDisplay(String viewUserDisplay) {
		this.viewUserDisplay = viewUserDisplay;
	}

	public String getEditUserDisplay() {
		return editUserDisplay;
	}

	public void setEditUserDisplay(String editUserDisplay) {
		this.editUserDisplay = editUserDisplay;
	}

	public String getExeUserType() {
		return exeUserType;
	}

	public void setExeUserType(String exeUserType) {
		this.exeUserType = exeUserType;
	}

	public String getExeUserList() {
		return exeUserList;
	}

	public void setExeUserList(String exeUserList) {
		this.exeUserList = exeUserList;
	}
	
	public String getExeUserListStr() {
		return exeUserListStr;
	}

	public void setExeUserListStr(String exeUserListStr) {
		this.exeUserListStr = exeUserListStr;
	}

	public String getViewUserType() {
		return viewUserType;
	}

	public void setViewUserType(String viewUserType) {
		this.viewUserType = viewUserType;
	}

	public String getEditUserType() {
		return editUserType;
	}

	public void setEditUserType(String editUserType) {
		this.editUserType = editUserType;
	}

	public String getEditUserListStr() {
		return editUserListStr;
	}

	public void setEditUserListStr(String editUserListStr) {
		this.editUserListStr = editUserListStr;
	}

	public List<String> getEditUserList() {
		return editUserList;
	}

	public void setEditUserList(List<String> editUserList) {
		this.editUserList = editUserList;
	}

	public String getMonitor() {
		return monitor;
	}

	public void setMonitor(String monitor) {
		this.monitor = monitor;
	}

	public String getDataCount() {
		return dataCount;
	}

	public void setDataCount(String dataCount) {
		this.dataCount = dataCount;
	}

	public String getMsgTriggerFlag() {
		return msgTriggerFlag;
	}

	public void setMsgTriggerFlag(String msgTriggerFlag) {
		this.msgTriggerFlag = msgTriggerFlag;
	}

	/** 触发器明细 */
	@XmlTransient
	private List<TriggerDesc> triggerDesc = new ArrayList<TriggerDesc>();

	/**
	 * Returns the live trigger list, so entries a caller adds or removes change what
	 * getTriggerSize and triggerIterator report.
	 */
	public List<TriggerDesc> getTriggerDesc() {
		return triggerDesc;
	}

	/**
	 * Setting null makes getTriggerSize and triggerIterator throw NullPointerException, because
	 * both dereference the field without a check.
	 */
	public void setTriggerDesc(List<TriggerDesc> triggerDesc) {
		this.triggerDesc = triggerDesc;
	}
	
	/** 休息日 */
	@XmlTransient
	private List<Date> holiday = new ArrayList<Date>();
	
	/**
	 * Implements IJobObject by returning the live holiday list. It starts as an empty ArrayList,
	 * so callers get an empty list, not null, until setHoliday replaces it.
	 */
	@Override
	public List<Date> getHoliday() {
		return holiday;
	}

	public void setHoliday(List<Date> holiday) {
		this.holiday = holiday;
	}

	/**
	 * Counts the entries of triggerDesc. The count is 0 on a fresh object because the field starts
	 * as an empty ArrayList.
	 */
	public int getTriggerSize() {
		return triggerDesc.size();
	}
	
	/**
	 * Iterates the live triggerDesc list, so Iterator.remove deletes triggers from this object.
	 * With the default ArrayList, changing the list during iteration makes the iterator throw
	 * ConcurrentModificationException.
	 */
	@Override
	public Iterator<TriggerDesc> triggerIterator() {
		return this.triggerDesc.iterator();
	}

	/**
	 * Starts at 0 and is XmlTransient, so an unmarshalled object reads 0 until
	 * setN_SCHEDULE_ENABLE is called.
	 */
	public int getN_SCHEDULE_ENABLE() {
		return n_SCHEDULE_ENABLE;
	}

	public void setN_SCHEDULE_ENABLE(int n_SCHEDULE_ENABLE) {
		this.n_SCHEDULE_ENABLE = n_SCHEDULE_ENABLE;
	}

	public String getC_TRIGGER_TYPE() {
		return c_TRIGGER_TYPE;
	}

	public void setC_TRIGGER_TYPE(String c_TRIGGER_TYPE) {
		this.c_TRIGGER_TYPE = c_TRIGGER_TYPE;
	}

	public String getC_SCHEDULE_RULE() {
		return c_SCHEDULE_RULE;
	}

	public void setC_SCHEDULE_RULE(String c_SCHEDULE_RULE) {
		this.c_SCHEDULE_RULE = c_SCHEDULE_RULE;
	}

	public String getC_STATUS() {
		return c_STATUS;
	}

	public void setC_STATUS(String c_STATUS) {
		this.c_STATUS = c_STATUS;
	}

	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}

	public void setC_PLAN_CODE(String c_PLAN_CODE) {
		this.c_PLAN_CODE = c_PLAN_CODE;
	}

	public String getViewUserListStr() {
		return viewUserListStr;
	}

	public void setViewUserListStr(String viewUserListStr) {
		this.viewUserListStr = viewUserListStr;
	}

	public String getProcessInstId() {
		return processInstId;
	}

	public void setProcessInstId(String processInstId) {
		this.processInstId = processInstId;
	}
	
	public String getProcessInstName() {
		return processInstName;
	}

	public void setProcessInstName(String processInstName) {
		this.processInstName = processInstName;
	}

	public String getProcessInstStartTime() {
		return processInstStartTime;
	}

	public void setProcessInstStartTime(String processInstStartTime) {
		this.processInstStartTime = processInstStartTime;
	}

	public String getProcessInstEndTime() {
		return processInstEndTime;
	}

	public void setProcessInstEndTime(String processInstEndTime) {
		this.processInstEndTime = processInstEndTime;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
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

	public String getHdaycode() {
		return hdaycode;
	}

	public void setHdaycode(String hdaycode) {
		this.hdaycode = hdaycode;
	}

	public int getDaysOffset() {
		return daysOffset;
	}

	public void setDaysOffset(int daysOffset) {
		this.daysOffset = daysOffset;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * Returns the stored Date itself, so mutating it changes this object. The field is
	 * XmlTransient and never comes from XML.
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * An unset startType is 0, which the field comment gives as the multi-instance case, while 1
	 * selects a single instance.
	 */
	public int getStartType() {
		return startType;
	}

	public void setStartType(int startType) {
		this.startType = startType;
	}

	/**
	 * Defaults to 0, the template case per the field comment, until it is set to 1.
	 */
	public int getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(int instanceType) {
		this.instanceType = instanceType;
	}

	public List<String> getViewUserList() {
		return viewUserList;
	}

	public void setViewUserList(List<String> viewUserList) {
		this.viewUserList = viewUserList;
	}

	/**
	 * Typed as HashMap rather than Map, so the setter accepts only a HashMap or a subclass. The
	 * map is XmlTransient and null until set.
	 */
	public HashMap<String, List<String>> getDataDimensionMap() {
		return dataDimensionMap;
	}

	public void setDataDimensionMap(HashMap<String, List<String>> dataDimensionMap) {
		this.dataDimensionMap = dataDimensionMap;
	}

	public List<AutoProcessTask> getProcessTaskList() {
		return processTaskList;
	}

	public void setProcessTaskList(List<AutoProcessTask> processTaskList) {
		this.processTaskList = processTaskList;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	/**
	 * Because the field has no XmlElement annotation, JAXB writes one element named datas for each
	 * list item. The list is null until set.
	 */
	public List<String> getDatas() {
		return datas;
	}

	public void setDatas(List<String> datas) {
		this.datas = datas;
	}

	public String getOtherParam() {
		return otherParam;
	}

	public void setOtherParam(String otherParam) {
		this.otherParam = otherParam;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints only some fields; the automatic-execution, edit, permission, variable,
		// message-flag and group fields are among those left out, and exeUserListStr is labelled
		// exeUser. Nulls print as "null", and processTaskList prints through List.toString, which
		// calls toString on each AutoProcessTask.
		builder.append("AutoProcess [processCode=").append(processCode).append(", processName=").append(processName).append(", hdaycode=").append(hdaycode)
				.append(", daysOffset=").append(daysOffset).append(", userCode=").append(userCode).append(", updateTime=").append(updateTime)
				.append(", startType=").append(startType).append(", instanceType=").append(instanceType).append(", dataType=").append(dataType)
				.append(", exeUser=").append(exeUserListStr).append(", c_STATUS=").append(c_STATUS).append(", c_PLAN_CODE=").append(c_PLAN_CODE)
				.append(", viewUserList=").append(viewUserList).append(", viewUserListStr=").append(viewUserListStr).append(", n_SCHEDULE_ENABLE=").append(n_SCHEDULE_ENABLE)
				.append(", c_TRIGGER_TYPE=").append(c_TRIGGER_TYPE).append(", c_SCHEDULE_RULE=").append(c_SCHEDULE_RULE)
				.append(", processTaskList=").append(processTaskList).append(", processInstId=").append(processInstId)
				.append(", processInstName=").append(processInstName).append(", processInstStartTime=").append(processInstStartTime)
				.append(", processInstEndTime=").append(processInstEndTime).append("]");
		return builder.toString();
	}

	/**
	 * The job's unique code is the process code, so two objects with the same processCode share
	 * one code, and an unset processCode yields null.
	 */
	@Override
	public String getUniqueCode() {
		return processCode;
	}
	
}
