/*
 * Holds one constant mapped to a table name string.
 */
package com.brabelor.fast.right.right.dao;

/**
 * 表名枚举类
 * 
 */
public enum UserPostRightTableName {
	 userpostedit("T_S_USER_POST_EDIT"); 
    private String value;
    UserPostRightTableName(String value) {
        this.value = value;
    }
    /**
     * Gives the table name, not the constant name.
     */
    public String toString() {
        return value.toString();
    }
}
