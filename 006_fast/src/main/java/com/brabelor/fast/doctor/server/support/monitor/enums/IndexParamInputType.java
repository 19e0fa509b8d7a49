package com.brabelor.fast.doctor.server.support.monitor.enums;

/**
 * 指标参数输入类型枚举
 */
public enum IndexParamInputType {
	// 文本输入
	TEXT,
	//数字输入
	NUMBER,
	// 下拉框单选
	SELECT,
	// 下拉框多选
	MUTILSELECT,
}
