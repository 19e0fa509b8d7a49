/*
 * Holds one constant whose toString yields its stored table name.
 */
package com.brabelor.fast.right.right.dao;

public enum UserPostDataTableName {
    /** 数据权限表名 */
    userPostDataTableName("T_S_USER_POST_DATA");
    
    private String value;
    UserPostDataTableName(String value) {
        this.value = value;
    }
    /**
     * Returns the table name, not the constant's own name.
     */
    public String toString() {
        return value.toString();
    }
}
