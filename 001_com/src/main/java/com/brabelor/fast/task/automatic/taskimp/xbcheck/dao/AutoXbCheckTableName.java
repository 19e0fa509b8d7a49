/*
 * Holds the physical name of the check-result table; toString returns that name, and
 * AutoXbCheckSqlBuilder hands the constant to the name resolver.
 */
package com.brabelor.fast.task.automatic.taskimp.xbcheck.dao;

/**
 *消败检查回写表表名
 */
public enum AutoXbCheckTableName {
    
    	/*消败检查回写表正表*/
	T_T_AUTO_XBCHECK("T_T_AUTO_XBCHECK");
	

    private String value;


    /**
     *@param value 表名
     */
    private AutoXbCheckTableName(String value) {
        this.value = value;
    }


    
    /**
     *@return 返回表名
     */
    public String toString() {
        return value.toString();
    }
}
