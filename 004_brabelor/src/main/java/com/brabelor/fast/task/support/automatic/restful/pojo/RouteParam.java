/*
 * Describes one route parameter by code, name, type and dictCode, all strings with plain getters
 * and setters.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class RouteParam extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String code;
	/**
	 * Kept apart from code, and the class does not check that it refers to anything.
	 */
	private String dictCode;
	private String name;
	private String type;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


}
