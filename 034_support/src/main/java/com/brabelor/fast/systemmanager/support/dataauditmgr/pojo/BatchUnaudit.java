/*
 * Bean on BasePojo carrying two strings for the unaudited-data check, each read and written
 * through a plain getter and setter; both stay null until set.
 */
package com.brabelor.fast.systemmanager.support.dataauditmgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class BatchUnaudit extends BasePojo {

	private static final long serialVersionUID = 1L;
	private String c_DATA_NUM_SQL;  //未审核数据页签的取数数据量的SQL
	private String c_MODULE_NAME;  //单据的名称用来显示提示信息

	
	
	public String getC_DATA_NUM_SQL() {
		return c_DATA_NUM_SQL;
	}

	public void setC_DATA_NUM_SQL(String c_DATA_NUM_SQL) {
		this.c_DATA_NUM_SQL = c_DATA_NUM_SQL;
	}

	public String getC_MODULE_NAME() {
		return c_MODULE_NAME;
	}

	public void setC_MODULE_NAME(String c_MODULE_NAME) {
		this.c_MODULE_NAME = c_MODULE_NAME;
	}

	
}
