/*
 * Column names of the source key status table. Per its comments, the columns hold the business
 * date, the source key, scan and import status and times, updater details and instance ids.
 * toString returns the column text.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum PortSourceKeyStatusColumnName {

	id("C_IDEN"),  //业务数据id
	d_DATE("D_DATE"),//业务日期
	c_SOURCE_KEY("C_SOURCE_KEY"),//组合群编号 
	c_SCAN_START_TIME("C_SCAN_START_TIME"),//开始扫描时间
	c_SCAN_STATUS("C_SCAN_STATUS"),//扫描状态
	c_SCAN_TIME("C_SCAN_TIME"),//完成扫描时间
	c_IMP_STATUS("C_IMP_STATUS"),//导入状态
	c_IMP_TIME("C_IMP_TIME"),//导入时间
	c_UPDATE_TIME("C_UPDATE_TIME"),//更新时间
	c_UPDATE_BY("C_UPDATE_BY"),//更新用户
	c_INSTANCE_ID("C_INSTANCE_ID"),//组合群批处理实例id
	c_TASK_INSTANCE_ID("C_TASK_INSTANCE_ID"),//接口批处理实例id
	c_SCAN_BIZ_TIME("C_SCAN_BIZ_TIME"),//扫描完成业务时间
	c_IMP_BIZ_TIME("C_IMP_BIZ_TIME");//导入完成业务时间
	;

	private String value;

	private PortSourceKeyStatusColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
