/*
 * Describes one task item: its identifying codes and names, URLs, process and product settings and
 * flags, plus nested lists of Param, RouteParam, CustomParam and TaskMeta records, two keyed maps
 * and a TaskType. Every accessor reads or writes one field as given, with no derivation. Similar
 * fields are therefore independent and must each be set: code, C_Code and taskCode; id and taskId;
 * name, taskName and C_DisplayName; taskType and type. Collections are held by reference and start
 * null, whereas TaskItems starts its list empty.
 */
package com.brabelor.framework.api.task.xmlPojo;

import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.pojo.TaskType;
import java.util.HashMap;
import java.util.List;

public class TaskItem extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * These share their names with TaskItems' appName, productCode and productDimension but are
	 * separate storage; nothing copies the group's values into each item.
	 */
	private String appName;
	private String C_Code;
	private String C_DisplayCode;
	private String C_DisplayName;
	private String C_PARAMCODE;
	private String C_PROCESS_CODE_NOVERSION;
	private String C_Parent_Code;
	/**
	 * A class name kept only as a String; no class is loaded or checked here.
	 */
	private String clazz;
	private String code;
	private List<CustomParam> customParam;
	private String customWindowFlag;
	/**
	 * Declared as HashMap rather than Map in both the field and the accessors, so callers must
	 * pass a HashMap (or a subclass) and get one back.
	 */
	private HashMap<String, List<String>> customeWindowConfigMap;
	private String dataDimension;
	private String dataType;
	private String deployType;
	private String desc;
	/**
	 * Has the same type as the result of ICustomExpresionService.queryAllData, so that map can be
	 * stored here directly. It is kept by reference, so later changes to it show through this
	 * item.
	 */
	private HashMap<String, List<TaskDynamicData>> dynamicParamDataMap;
	/**
	 * Primitive, so it defaults to false and can never be null, unlike the String flags such as
	 * isOsgi, isWorkflow and syncFlag.
	 */
	private boolean empty;
	private String execUrl;
	private String funCode;
	private String id;
	private String interfaceCode;
	private String isOsgi;
	private String isWorkflow;
	private String name;
	private String needDispatch;
	private List<Param> paramMeta;
	private String parentTaskCode;
	private String processCode;
	private String processGroupCode;
	private String processName;
	private String productCode;
	private String productDimension;
	private String resultUrl;
	private List<RouteParam> routeParam;
	private String serviceId;
	private String subProcFlag;
	private String syncFlag;
	private String sysCode;
	private String taskCode;
	private String taskId;
	private List<TaskMeta> taskMetas;
	private String taskName;
	private String taskProtocol;
	private String taskType;
	private TaskType type;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getC_Code() {
		return C_Code;
	}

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

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<CustomParam> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(List<CustomParam> customParam) {
		this.customParam = customParam;
	}

	public String getCustomWindowFlag() {
		return customWindowFlag;
	}

	public void setCustomWindowFlag(String customWindowFlag) {
		this.customWindowFlag = customWindowFlag;
	}

	public HashMap<String, List<String>> getCustomeWindowConfigMap() {
		return customeWindowConfigMap;
	}

	public void setCustomeWindowConfigMap(HashMap<String, List<String>> customeWindowConfigMap) {
		this.customeWindowConfigMap = customeWindowConfigMap;
	}

	public String getDataDimension() {
		return dataDimension;
	}

	public void setDataDimension(String dataDimension) {
		this.dataDimension = dataDimension;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDeployType() {
		return deployType;
	}

	public void setDeployType(String deployType) {
		this.deployType = deployType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public HashMap<String, List<TaskDynamicData>> getDynamicParamDataMap() {
		return dynamicParamDataMap;
	}

	public void setDynamicParamDataMap(HashMap<String, List<TaskDynamicData>> dynamicParamDataMap) {
		this.dynamicParamDataMap = dynamicParamDataMap;
	}

	/**
	 * Returns the stored flag, not a check of the other fields: an item with no fields set still
	 * reports false until setEmpty(true) is called.
	 */
	public boolean isEmpty() {
		return empty;
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
	}

	/**
	 * Kept as a plain String; it is not parsed or validated as a URL here, and the same holds for
	 * resultUrl.
	 */
	public String getExecUrl() {
		return execUrl;
	}

	public void setExecUrl(String execUrl) {
		this.execUrl = execUrl;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInterfaceCode() {
		return interfaceCode;
	}

	public void setInterfaceCode(String interfaceCode) {
		this.interfaceCode = interfaceCode;
	}

	/**
	 * Returns the String flag as stored; JavaBeans naming reads this as a property named isOsgi,
	 * not as a boolean osgi property.
	 */
	public String getIsOsgi() {
		return isOsgi;
	}

	public void setIsOsgi(String isOsgi) {
		this.isOsgi = isOsgi;
	}

	public String getIsWorkflow() {
		return isWorkflow;
	}

	public void setIsWorkflow(String isWorkflow) {
		this.isWorkflow = isWorkflow;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNeedDispatch() {
		return needDispatch;
	}

	public void setNeedDispatch(String needDispatch) {
		this.needDispatch = needDispatch;
	}

	/** Sets the param meta (the same list getParamMeta reads). */
	public void setParaMeta(List<Param> paramMeta) {
		this.paramMeta = paramMeta;
	}

	public List<Param> getParamMeta() {
		return paramMeta;
	}

	/**
	 * Writes the same field as setParaMeta. Under bean naming only this setter pairs with
	 * getParamMeta to form a read-write paramMeta property, while setParaMeta on its own forms a
	 * write-only paraMeta property.
	 */
	public void setParamMeta(List<Param> paramMeta) {
		this.paramMeta = paramMeta;
	}

	public String getParentTaskCode() {
		return parentTaskCode;
	}

	public void setParentTaskCode(String parentTaskCode) {
		this.parentTaskCode = parentTaskCode;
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

	public String getProductDimension() {
		return productDimension;
	}

	public void setProductDimension(String productDimension) {
		this.productDimension = productDimension;
	}

	public String getResultUrl() {
		return resultUrl;
	}

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public List<RouteParam> getRouteParam() {
		return routeParam;
	}

	/**
	 * Stores the caller's list itself, so adding to it or clearing it afterwards changes this
	 * item's route parameters.
	 */
	public void setRouteParam(List<RouteParam> routeParam) {
		this.routeParam = routeParam;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getSubProcFlag() {
		return subProcFlag;
	}

	public void setSubProcFlag(String subProcFlag) {
		this.subProcFlag = subProcFlag;
	}

	public String getSyncFlag() {
		return syncFlag;
	}

	public void setSyncFlag(String syncFlag) {
		this.syncFlag = syncFlag;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * TaskMeta comes from the task pojo package, not from xmlPojo; the list is held by reference
	 * and is null until set.
	 */
	public List<TaskMeta> getTaskMetas() {
		return taskMetas;
	}

	public void setTaskMetas(List<TaskMeta> taskMetas) {
		this.taskMetas = taskMetas;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskProtocol() {
		return taskProtocol;
	}

	public void setTaskProtocol(String taskProtocol) {
		this.taskProtocol = taskProtocol;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	/**
	 * The typed task type. It is a separate field from the String taskType, and setting one leaves
	 * the other unchanged.
	 */
	public TaskType getType() {
		return type;
	}

	public void setType(TaskType type) {
		this.type = type;
	}


}
