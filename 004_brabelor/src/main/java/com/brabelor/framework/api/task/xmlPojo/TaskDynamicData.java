/*
 * Holds one selectable data entry as ten String properties with plain accessors. Lists of these
 * entries, grouped under String keys, are the values of TaskItem.dynamicParamDataMap and of
 * ICustomExpresionService.queryAllData, so one map type carries them between the two.
 */
package com.brabelor.framework.api.task.xmlPojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskDynamicData extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The upper-case C_ names carry into the accessors (getC_PARAM_CODE and so on). Under
	 * JavaBeans naming the property derived from those accessors starts with a lower-case c, so it
	 * differs from the field name.
	 */
	private String C_PARAM_CODE;
	private String C_SELECT_VALUE;
	private String C_SYS_MODEL;
	private String code;
	private String disCode;
	private String displayName;
	private String extInfo;
	private String name;
	private String nodeType;
	/**
	 * Stored as given; nothing in this class checks that it matches the code of another entry.
	 */
	private String parentCode;

	public String getC_PARAM_CODE() {
		return C_PARAM_CODE;
	}

	public void setC_PARAM_CODE(String C_PARAM_CODE) {
		this.C_PARAM_CODE = C_PARAM_CODE;
	}

	public String getC_SELECT_VALUE() {
		return C_SELECT_VALUE;
	}

	public void setC_SELECT_VALUE(String C_SELECT_VALUE) {
		this.C_SELECT_VALUE = C_SELECT_VALUE;
	}

	public String getC_SYS_MODEL() {
		return C_SYS_MODEL;
	}

	public void setC_SYS_MODEL(String C_SYS_MODEL) {
		this.C_SYS_MODEL = C_SYS_MODEL;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDisCode() {
		return disCode;
	}

	public void setDisCode(String disCode) {
		this.disCode = disCode;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}


}
