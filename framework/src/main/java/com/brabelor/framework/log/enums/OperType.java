package com.brabelor.framework.log.enums;

/** The kinds of operation that the operation log tells of. */
public enum OperType {

	add("新增"), edit("修改"), del("删除"), audit("审核"), unaudit("反审核"), getViewData("查询"), clear("清除"), restore("还原"),
	other("其他"), loginOn("登录"), loginOff("注销"), plan("方案"), plansave("方案保存"), plandelete("方案删除");

	public final String value;

	OperType(String value) {
		this.value = value;
	}

	public String getTypeDesc() {
		return value;
	}
}
