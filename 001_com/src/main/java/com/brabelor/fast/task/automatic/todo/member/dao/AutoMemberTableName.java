/*
 * Holds the physical name of the to-do member table as one constant whose toString returns that
 * name.
 */
package com.brabelor.fast.task.automatic.todo.member.dao;

/**
 *待办成员表表名
 */
public enum AutoMemberTableName {
    
    	/*待办成员表正表*/
	T_T_AUTO_TODO_MEMBER("T_T_AUTO_TODO_MEMBER");
	

    private String value;


    /**
     *@param value 表名
     */
    private AutoMemberTableName(String value) {
        this.value = value;
    }


    
    /**
     *@return 返回表名
     */
    public String toString() {
        return value.toString();
    }
}
