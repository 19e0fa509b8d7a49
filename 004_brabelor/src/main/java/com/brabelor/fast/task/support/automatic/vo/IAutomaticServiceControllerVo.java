/*
 * Bundles the arguments that the automatic-service calls may use into one mutable bean, with
 * hand-written accessors and no logic. Callers fill only the fields a given call needs, and the
 * rest stay null, 0 or false, so an unset int or boolean looks the same as one set to its default.
 * Dates come as unparsed Strings (bizDate, beginDate, endDate, exeDate, dateStr, bizBeginDate,
 * bizEndDate) and as java.util.Date (date, objBizDate), and nothing here converts between them.
 * Getters return the stored references, so list, map and Date contents can be changed from
 * outside.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * No field has an access modifier, so classes in this package can read and write them directly,
 * without the accessors below.
 */
public class IAutomaticServiceControllerVo {
	String planCode;
	String itemCode;
	/**
	 * Parameters can arrive as this list of AutoTaskConfigParam, as the taskParams map or as
	 * paramMap. The bean never merges them, so a consumer sees only the one its caller filled.
	 */
	List<AutoTaskConfigParam> paramList;
	/**
	 * autoProcess, process and exeProcess are three separate AutoProcess slots, and setting one
	 * leaves the others as they were.
	 */
	AutoProcess autoProcess;
	String bizDate;
	 String beginDate;
	 String endDate;
	List<String> intGroupList;
	/**
	 * daysOffset is a primitive int, so an unset value reads as 0, the same as an explicit offset
	 * of zero.
	 */
	int daysOffset;
	/**
	 * All three flags default to false. Their accessors use the boolean bean pattern,
	 * isFilterPort() with setFilterPort(), and the setter drops the is prefix.
	 */
	boolean isFilterPort;
	boolean isFilterZjzh;
	boolean isMutiInstance;
	HashMap<String,String> taskParams;
	List<String> processList;
	/**
	 * type has no range check here, and when it is unset it reads 0.
	 */
	int type;
	String taskId;
	List<String> pCodeList;
	String todoId;
	HashMap<String,String> paramMap;
	String handleType;
	List<String> todoIds;
	DataimpTriggerMessage resultMsg;
	/**
	 * port is a single String, ports holds Port objects and portStrList holds Strings. The three
	 * are set on their own and are never kept in step.
	 */
	String port;
	/**
	 * insmgrs, dataList and instList each hold their own InstanceManager list, and none is derived
	 * from another.
	 */
	List<InstanceManager> insmgrs;
	String executeId;
	Date date;
	List<String> processInsIds;
	List<InstanceManager> dataList;
	String userCode;
	String bizBeginDate;
	String bizEndDate;
	OperLogBean operLog;
	String userCodeStr;
	List<InstanceManager> instList;
	List<OperLogBean> operLogList;
	String processCode;
	//任务实例
	String procInstId;
	HashMap<String,String> taskIdAndInstId;//taskId,processInstId
	AutoProcess process;
	//任务实例信息
	AutoProcess exeProcess;
	String exeDate;
	TaskItem taskItem;
	CustomParam param;
	/**
	 * Like taskParams, paramMap and taskIdAndInstId, this map is declared as HashMap, so its
	 * setter takes only a HashMap or a subclass, not an arbitrary Map.
	 */
	HashMap<String, String> depandValues;
	Date objBizDate;
	List<Port> ports;
	List<String> portStrList;
	String procCode;
	String dateStr;
	
	public String getDateStr() {
		return dateStr;
	}
	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}
	public String getProcCode() {
		return procCode;
	}
	public void setProcCode(String procCode) {
		this.procCode = procCode;
	}
	public List<String> getPortStrList() {
		return portStrList;
	}
	public void setPortStrList(List<String> portStrList) {
		this.portStrList = portStrList;
	}
	/**
	 * Returns the stored Date itself. java.util.Date is mutable, so calling setTime on the result
	 * changes this bean's value.
	 */
	public Date getObjBizDate() {
		return objBizDate;
	}
	public void setObjBizDate(Date objBizDate) {
		this.objBizDate = objBizDate;
	}
	public List<Port> getPorts() {
		return ports;
	}
	public void setPorts(List<Port> ports) {
		this.ports = ports;
	}

	public AutoProcess getProcess() {
		return process;
	}
	public void setProcess(AutoProcess process) {
		this.process = process;
	}
	public HashMap<String, String> getTaskIdAndInstId() {
		return taskIdAndInstId;
	}
	public void setTaskIdAndInstId(HashMap<String, String> taskIdAndInstId) {
		this.taskIdAndInstId = taskIdAndInstId;
	}
	public String getProcInstId() {
		return procInstId;
	}
	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}
	public String getProcessCode() {
		return processCode;
	}
	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}
	public List<OperLogBean> getOperLogList() {
		return operLogList;
	}
	public void setOperLogList(List<OperLogBean> operLogList) {
		this.operLogList = operLogList;
	}
	public List<InstanceManager> getInstList() {
		return instList;
	}
	public void setInstList(List<InstanceManager> instList) {
		this.instList = instList;
	}
	public String getUserCodeStr() {
		return userCodeStr;
	}
	public void setUserCodeStr(String userCodeStr) {
		this.userCodeStr = userCodeStr;
	}
	public OperLogBean getOperLog() {
		return operLog;
	}
	public void setOperLog(OperLogBean operLog) {
		this.operLog = operLog;
	}
	public String getBizBeginDate() {
		return bizBeginDate;
	}
	public void setBizBeginDate(String bizBeginDate) {
		this.bizBeginDate = bizBeginDate;
	}
	public String getBizEndDate() {
		return bizEndDate;
	}
	public void setBizEndDate(String bizEndDate) {
		this.bizEndDate = bizEndDate;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public List<String> getProcessInsIds() {
		return processInsIds;
	}
	public void setProcessInsIds(List<String> processInsIds) {
		this.processInsIds = processInsIds;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getExecuteId() {
		return executeId;
	}
	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}
	public List<InstanceManager> getInsmgrs() {
		return insmgrs;
	}
	public void setInsmgrs(List<InstanceManager> insmgrs) {
		this.insmgrs = insmgrs;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public DataimpTriggerMessage getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(DataimpTriggerMessage resultMsg) {
		this.resultMsg = resultMsg;
	}
	public List<String> getTodoIds() {
		return todoIds;
	}
	public void setTodoIds(List<String> todoIds) {
		this.todoIds = todoIds;
	}
	public String getHandleType() {
		return handleType;
	}
	public void setHandleType(String handleType) {
		this.handleType = handleType;
	}
	public HashMap<String, String> getParamMap() {
		return paramMap;
	}
	public void setParamMap(HashMap<String, String> paramMap) {
		this.paramMap = paramMap;
	}
	public String getTodoId() {
		return todoId;
	}
	public void setTodoId(String todoId) {
		this.todoId = todoId;
	}
	/**
	 * The lowercase p after get makes JavaBeans introspection derive the property name pCodeList,
	 * so renaming the method changes the name that binders resolve.
	 */
	public List<String> getpCodeList() {
		return pCodeList;
	}
	public void setpCodeList(List<String> pCodeList) {
		this.pCodeList = pCodeList;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public List<String> getProcessList() {
		return processList;
	}
	public void setProcessList(List<String> processList) {
		this.processList = processList;
	}
	public HashMap<String, String> getTaskParams() {
		return taskParams;
	}
	public void setTaskParams(HashMap<String, String> taskParams) {
		this.taskParams = taskParams;
	}
	public boolean isMutiInstance() {
		return isMutiInstance;
	}
	/**
	 * The setter name drops the is prefix, so bean introspection reads the property as
	 * mutiInstance, not isMutiInstance.
	 */
	public void setMutiInstance(boolean isMutiInstance) {
		this.isMutiInstance = isMutiInstance;
	}
	public boolean isFilterZjzh() {
		return isFilterZjzh;
	}
	public void setFilterZjzh(boolean isFilterZjzh) {
		this.isFilterZjzh = isFilterZjzh;
	}
	public boolean isFilterPort() {
		return isFilterPort;
	}
	public void setFilterPort(boolean isFilterPort) {
		this.isFilterPort = isFilterPort;
	}
	public int getDaysOffset() {
		return daysOffset;
	}
	public void setDaysOffset(int daysOffset) {
		this.daysOffset = daysOffset;
	}
	public List<String> getIntGroupList() {
		return intGroupList;
	}
	public void setIntGroupList(List<String> intGroupList) {
		this.intGroupList = intGroupList;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	/**
	 * Returns the String exactly as it was set, with no format check, so comparing or sorting
	 * these dates depends on the format the caller used.
	 */
	public String getBizDate() {
		return bizDate;
	}
	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}
	public AutoProcess getAutoProcess() {
		return autoProcess;
	}
	public void setAutoProcess(AutoProcess autoProcess) {
		this.autoProcess = autoProcess;
	}
	public String getPlanCode() {
		return planCode;
	}
	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}
	public String getItemCode() {
		return itemCode;
	}
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	public List<AutoTaskConfigParam> getParamList() {
		return paramList;
	}
	public void setParamList(List<AutoTaskConfigParam> paramList) {
		this.paramList = paramList;
	}
	public AutoProcess getExeProcess() {
		return exeProcess;
	}
	public void setExeProcess(AutoProcess exeProcess) {
		this.exeProcess = exeProcess;
	}
	public String getExeDate() {
		return exeDate;
	}
	public void setExeDate(String exeDate) {
		this.exeDate = exeDate;
	}
	public TaskItem getTaskItem() {
		return taskItem;
	}
	public void setTaskItem(TaskItem taskItem) {
		this.taskItem = taskItem;
	}
	public CustomParam getParam() {
		return param;
	}
	public void setParam(CustomParam param) {
		this.param = param;
	}
	/**
	 * Returns the live map, so entries a caller puts into it are visible to every other holder of
	 * this bean.
	 */
	public HashMap<String, String> getDepandValues() {
		return depandValues;
	}
	public void setDepandValues(HashMap<String, String> depandValues) {
		this.depandValues = depandValues;
	}
	/**
	 * Returns the stored list unchanged, or null when setDataList was never called.
	 */
	public List<InstanceManager> getDataList() {
		return dataList;
	}
	public void setDataList(List<InstanceManager> dataList) {
		this.dataList = dataList;
	}
}
