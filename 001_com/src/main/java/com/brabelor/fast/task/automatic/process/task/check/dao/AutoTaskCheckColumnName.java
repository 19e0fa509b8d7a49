package com.brabelor.fast.task.automatic.process.task.check.dao;

/**
 * 自动化任务校验信息表 表字段名枚举
 */
public enum AutoTaskCheckColumnName {
	
	// 对应数据库表中列名
	id("C_IDEN"), // 主键标识
	/**
	 * Constant names are the field names. The value is the database column name.
	 */
	taskId("C_TASK_ID"), // 自动任务id
	processCode("C_PROCESS_CODE"), // 流程编码
	interfaceCode("C_INTERFACE_CODE"), // 接口编码
	groupCode("C_GROUP_CODE"), // 数据集编码
	checkType("C_CHECK_TYPE"), // 校验类型
	checkRule("C_CHECK_RULE"); // 校验规则

	private String value;

	/**
	 * 字段名枚举常量构造方法
	 * @param value
	 */
	private AutoTaskCheckColumnName(String value) {
		this.value = value;
	}

	/**
	 * 重写的toString方法
	 * @return
	 */
	@Override
	public String toString() {
		// Returns the column name, e.g. taskId gives "C_TASK_ID".
		return this.value.toString();
	}
}
