/*
 * Carries one process definition between the designer and ProcDefService: code, name, start
 * settings, deploy and audit state, last modifier and time, BPMN file text and node list.
 * ProcDefService writes and reads id, code, name, start type and parameter, deploy and audit
 * state, modifier, modify time and file as columns of T_S_WF_PROCESS_INFO, and writes nodeInfoList
 * to the node tables. It neither stores nor reads the other fields.
 */
package com.brabelor.uco.workflow.support.wf.designer.pojo;

import com.brabelor.framework.api.common.co.BaseBean;
import java.util.List;

/**
 * Needed for the raw List of processTaskList.
 */
@SuppressWarnings("rawtypes")
public class ProcessInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored in and read from N_CHECK_STATE.
	 */
	private int auditState;
	private String autoGloabParamVals;
	/**
	 * The key by which every process, node and node-setting row is looked up and replaced.
	 */
	private String C_PROCESS_CODE;
	/**
	 * BPMN XML text. getProcessSimpleInfoByCode leaves it null, and an update with null keeps the
	 * stored file.
	 */
	private String C_PROCESS_FILE;
	private String C_PROCESS_NAME;
	private String C_SCHEDULE_RULE;
	private String C_START_PARAM;
	private String C_START_TYPE;
	private String C_TRIGGER_TYPE;
	private String dataDimensionMap;
	/**
	 * Set by ProcDefService.insert to the new row id before the row is written.
	 */
	private String id;
	private String modifier;
	/**
	 * Text in the form yyyyMMdd HH:mm:ss. When it is null or empty on save, the current time in
	 * that form is stored instead.
	 */
	private String modifyDate;
	/**
	 * 1 deployed, 0 not, as updateDeployState sets it.
	 */
	private int N_DEPLOY_STATE;
	/**
	 * On save, null lets the nodes come from the file. A non-null list, even an empty one,
	 * replaces every stored node and node setting.
	 */
	private List<NodeInfo> nodeInfoList;
	private String processInfo;
	private List processTaskList;
	private String processVarList;
	private String viewUserList;

	public int getAuditState() {
		return auditState;
	}

	public void setAuditState(int auditState) {
		this.auditState = auditState;
	}

	public String getAutoGloabParamVals() {
		return autoGloabParamVals;
	}

	public void setAutoGloabParamVals(String autoGloabParamVals) {
		this.autoGloabParamVals = autoGloabParamVals;
	}

	public String getC_PROCESS_CODE() {
		return C_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String C_PROCESS_CODE) {
		this.C_PROCESS_CODE = C_PROCESS_CODE;
	}

	public String getC_PROCESS_FILE() {
		return C_PROCESS_FILE;
	}

	public void setC_PROCESS_FILE(String C_PROCESS_FILE) {
		this.C_PROCESS_FILE = C_PROCESS_FILE;
	}

	public String getC_PROCESS_NAME() {
		return C_PROCESS_NAME;
	}

	public void setC_PROCESS_NAME(String C_PROCESS_NAME) {
		this.C_PROCESS_NAME = C_PROCESS_NAME;
	}

	public String getC_SCHEDULE_RULE() {
		return C_SCHEDULE_RULE;
	}

	public void setC_SCHEDULE_RULE(String C_SCHEDULE_RULE) {
		this.C_SCHEDULE_RULE = C_SCHEDULE_RULE;
	}

	public String getC_START_PARAM() {
		return C_START_PARAM;
	}

	public void setC_START_PARAM(String C_START_PARAM) {
		this.C_START_PARAM = C_START_PARAM;
	}

	public String getC_START_TYPE() {
		return C_START_TYPE;
	}

	public void setC_START_TYPE(String C_START_TYPE) {
		this.C_START_TYPE = C_START_TYPE;
	}

	public String getC_TRIGGER_TYPE() {
		return C_TRIGGER_TYPE;
	}

	public void setC_TRIGGER_TYPE(String C_TRIGGER_TYPE) {
		this.C_TRIGGER_TYPE = C_TRIGGER_TYPE;
	}

	public String getDataDimensionMap() {
		return dataDimensionMap;
	}

	public void setDataDimensionMap(String dataDimensionMap) {
		this.dataDimensionMap = dataDimensionMap;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public int getN_DEPLOY_STATE() {
		return N_DEPLOY_STATE;
	}

	public void setN_DEPLOY_STATE(int N_DEPLOY_STATE) {
		this.N_DEPLOY_STATE = N_DEPLOY_STATE;
	}

	public List<NodeInfo> getNodeInfoList() {
		return nodeInfoList;
	}

	public void setNodeInfoList(List<NodeInfo> nodeInfoList) {
		this.nodeInfoList = nodeInfoList;
	}

	public String getProcessInfo() {
		return processInfo;
	}

	public void setProcessInfo(String processInfo) {
		this.processInfo = processInfo;
	}

	public List getProcessTaskList() {
		return processTaskList;
	}

	public void setProcessTaskList(List processTaskList) {
		this.processTaskList = processTaskList;
	}

	public String getProcessVarList() {
		return processVarList;
	}

	public void setProcessVarList(String processVarList) {
		this.processVarList = processVarList;
	}

	public String getViewUserList() {
		return viewUserList;
	}

	public void setViewUserList(String viewUserList) {
		this.viewUserList = viewUserList;
	}


}
