package com.brabelor.fast.task.automatic.taskimp.xbcheck.dao;

/**
 * Constant names are what valueOf matches in getColumnNameByProperty; toString returns the column
 * name instead.
 */
public enum AutoXbCheckColumnName {
    /**解析用*/
    id("C_IDEN"),
	/**流程实例ID*/
	c_PROC_INST_ID("C_PROC_INST_ID"),
	/**任务实例ID*/
	c_TASK_INST_ID("C_TASK_INST_ID"),
	/**结果*/
	c_RESULT("C_RESULT"),
	/**开始时间*/
	c_START_TIME("C_START_TIME"),
	/**结束时间*/
	c_END_TIME("C_END_TIME"),
	/**扫描人*/
	c_UPDATE_BY("C_UPDATE_BY"),
	/**扫描时间*/
	c_SCAN_TIME("C_SCAN_TIME"),
	/**日志*/
	c_LOG("C_LOG");


    private String value;


    /**
     *@param value 列名
     */
    private AutoXbCheckColumnName(String value) {
        this.value = value;
    }


    
    /**
     *@return 返回列名
     */
    public String toString() {
        return value.toString();
    }
}
