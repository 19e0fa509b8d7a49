/*
 * Carries the filter and permission settings for process instances. There is a process code, group
 * codes and a list of process codes, plus type, value and display-value triples for browse, edit,
 * execute and scheduled execute. Most strings start as "" so their getters return empty text
 * before any set. The code, the display values and the list start as null instead. All members are
 * simple getters and setters with no cross-field checks.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * 流程实例授权 VO
 */
public class ProcessRightVo extends BasePojo{
	private static final long serialVersionUID = 3232081362230612368L;
	//流程代码（无版本）
	private String processNoVersionCode;
	//流程分组code
	private String processGroupCode = "";
	//流程分组name
	private String processGroupName="";
	//流程树分组Code
	private String processGroupCodeP="";
	//任务类型
	private String startType="";
	//实例状态
	private String status="";
	//绑定的数据类型
	private String bindDataCount="";
	//数据类型
	private String dataType="";
	//执行人
	private String exeUser="";
	//浏览类型
	private String browseType="";
	//浏览值
	private String browseValue="";
	//编辑类型
	private String editType="";
	//编辑值
	private String editValue="";
	//执行类型
	private String exeType="";
	//执行值
	private String exeValue="";
	//非因子执行 调度
	private String autoExeType="";
	/**
	 * Works with autoExeType the same way each value field works with its type field. Neither is
	 * checked against the other.
	 */
	private String autoExeValue="";
	
	
	//显示的是人还是 组
	private String browseDisplayValue;
	private String editDisplayValue;	
	private String exeDisplayValue;	
	private String autoExeDisplayValue;
	
	
	
	//流程列表
	private List<String> processCodeList;


	public String getAutoExeType() {
		return autoExeType;
	}
	public void setAutoExeType(String autoExeType) {
		this.autoExeType = autoExeType;
	}
	public String getAutoExeValue() {
		return autoExeValue;
	}
	public void setAutoExeValue(String autoExeValue) {
		this.autoExeValue = autoExeValue;
	}
	public String getAutoExeDisplayValue() {
		return autoExeDisplayValue;
	}
	public void setAutoExeDisplayValue(String autoExeDisplayValue) {
		this.autoExeDisplayValue = autoExeDisplayValue;
	}
	public String getProcessNoVersionCode() {
		return processNoVersionCode;
	}

	public void setProcessNoVersionCode(String processNoVersionCode) {
		this.processNoVersionCode = processNoVersionCode;
	}

	public String getBrowseDisplayValue() {
		return browseDisplayValue;
	}

	public void setBrowseDisplayValue(String browseDisplayValue) {
		this.browseDisplayValue = browseDisplayValue;
	}

	public String getEditDisplayValue() {
		return editDisplayValue;
	}

	public void setEditDisplayValue(String editDisplayValue) {
		this.editDisplayValue = editDisplayValue;
	}

	public String getExeDisplayValue() {
		return exeDisplayValue;
	}

	public void setExeDisplayValue(String exeDisplayValue) {
		this.exeDisplayValue = exeDisplayValue;
	}

	public String getBrowseType() {
		return browseType;
	}

	public void setBrowseType(String browseType) {
		this.browseType = browseType;
	}

	public String getBrowseValue() {
		return browseValue;
	}

	public void setBrowseValue(String browseValue) {
		this.browseValue = browseValue;
	}

	public String getEditType() {
		return editType;
	}

	public void setEditType(String editType) {
		this.editType = editType;
	}

	public String getEditValue() {
		return editValue;
	}

	public void setEditValue(String editValue) {
		this.editValue = editValue;
	}

	public String getExeType() {
		return exeType;
	}

	public void setExeType(String exeType) {
		this.exeType = exeType;
	}

	public String getExeValue() {
		return exeValue;
	}

	public void setExeValue(String exeValue) {
		this.exeValue = exeValue;
	}

	public String getExeUser() {
		return exeUser;
	}

	public void setExeUser(String exeUser) {
		this.exeUser = exeUser;
	}

	public String getStartType() {
		return startType;
	}

	public void setStartType(String startType) {
		this.startType = startType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	public String getBindDataCount() {
		return bindDataCount;
	}

	public void setBindDataCount(String bindDataCount) {
		this.bindDataCount = bindDataCount;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getProcessGroupCode() {
		return processGroupCode;
	}

	public void setProcessGroupCode(String processGroupCode) {
		this.processGroupCode = processGroupCode;
	}

	public String getProcessGroupName() {
		return processGroupName;
	}

	public void setProcessGroupName(String processGroupName) {
		this.processGroupName = processGroupName;
	}

	public String getProcessGroupCodeP() {
		return processGroupCodeP;
	}

	public void setProcessGroupCodeP(String processGroupCodeP) {
		this.processGroupCodeP = processGroupCodeP;
	}

	public List<String> getProcessCodeList() {
		return processCodeList;
	}

	public void setProcessCodeList(List<String> processCodeList) {
		this.processCodeList = processCodeList;
	}
	
	
}
