/*
 * Names the three kinds of OA sync, each carrying a display name that toString returns.
 */
package com.brabelor.fast.atomicdata.oa.pojo;

/**
 * OA同步的数据类型：name() 为类型代码，toString() 为提示信息中的名称
 */
public enum SyncOaType {
	COM("分部"),
	DEPART("部门"),
	USER("用户");

	private String value = null;

	private SyncOaType(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}
}
