/*
 * Carries one virtual directory code with the list of portfolio codes linked to it, as the body of
 * a save; id and modifier come from BasePojo.
 */
package com.brabelor.fast.document.support.config.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * 虚拟目录与组合的关联：一个虚拟路径编码（T_S_RESOURCE_PORT）对应多个组合编码（T_S_RESOURCE_PORT_RELA）
 */
public class PathPortRela extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_VIRTUAL_CODE;// 虚拟路径编码
	/**
	 * The setter keeps the caller's list itself, not a copy, so later changes to that list show
	 * through.
	 */
	private List<String> c_DATA_CODE;// 组合编码

	public String getC_VIRTUAL_CODE() {
		return c_VIRTUAL_CODE;
	}

	public void setC_VIRTUAL_CODE(String c_VIRTUAL_CODE) {
		this.c_VIRTUAL_CODE = c_VIRTUAL_CODE;
	}

	public List<String> getC_DATA_CODE() {
		return c_DATA_CODE;
	}

	public void setC_DATA_CODE(List<String> c_DATA_CODE) {
		this.c_DATA_CODE = c_DATA_CODE;
	}
}
