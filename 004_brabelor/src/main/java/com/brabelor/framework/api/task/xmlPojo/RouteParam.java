/*
 * Describes one route parameter as ten String properties and one list of strings; TaskItem keeps
 * these in its routeParam list. The accessors store and return values unchanged, with no checks.
 * Because the spellings defalutValue and depandParam appear in the accessors too, they are the
 * property names a JavaBeans-style mapper sees.
 */
package com.brabelor.framework.api.task.xmlPojo;

import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;

public class RouteParam extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String code;
	private String defalutValue;
	/**
	 * Held by reference: the getter returns the same list object the setter received, so changes
	 * made through either side are shared. Nothing keeps it in step with defalutValue.
	 */
	private List<String> defaultList;
	private String depandParam;
	private String dictCode;
	private String implClass;
	/**
	 * A String, not a boolean; no value is interpreted here.
	 */
	private String must;
	private String name;
	private String paramGroupCode;
	private String paramGroupName;
	private String type;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDefalutValue() {
		return defalutValue;
	}

	public void setDefalutValue(String defalutValue) {
		this.defalutValue = defalutValue;
	}

	public List<String> getDefaultList() {
		return defaultList;
	}

	public void setDefaultList(List<String> defaultList) {
		this.defaultList = defaultList;
	}

	public String getDepandParam() {
		return depandParam;
	}

	public void setDepandParam(String depandParam) {
		this.depandParam = depandParam;
	}

	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	public String getMust() {
		return must;
	}

	public void setMust(String must) {
		this.must = must;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParamGroupCode() {
		return paramGroupCode;
	}

	public void setParamGroupCode(String paramGroupCode) {
		this.paramGroupCode = paramGroupCode;
	}

	public String getParamGroupName() {
		return paramGroupName;
	}

	public void setParamGroupName(String paramGroupName) {
		this.paramGroupName = paramGroupName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


}
