package com.brabelor.fast.task.automatic.todo.member.dao;

/**
 * toString returns the column name, not the constant name that valueOf matches.
 */
public enum AutoMemberColumnName {
	/**解析用*/
    id("C_IDEN"),
	/**待办ID*/
	c_TODO_ID("C_TODO_ID"),
	/**岗位代码*/
	c_POST_CODE("C_POST_CODE"),
	/**待办用户*/
	c_USER_CODE("C_USER_CODE"),
	/**接收时间*/
	c_RECEIVE_TIME("C_RECEIVE_TIME"),
	/**侦听标记*/
	c_OPER_FLAG("C_OPER_FLAG");


    private String value;


    /**
     *@param value 列名
     */
    private AutoMemberColumnName(String value) {
        this.value = value;
    }


    
    /**
     *@return 返回列名
     */
    public String toString() {
        return value.toString();
    }
}
