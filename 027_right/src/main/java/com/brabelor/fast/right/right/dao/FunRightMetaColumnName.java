/*
 * Enum whose constants pair property names with database column names; toString returns the column
 * name, for example url gives C_URL.
 */
package com.brabelor.fast.right.right.dao;

public enum FunRightMetaColumnName {
    id("C_IDEN"),
    appName("APP_NAME"),
    appCode("APP_CODE"),
    type("TYPE"),
    typeName("TYPE_NAME"),
    clazz("CLAZZ"),
    status("STATUS"),
    isInterface("IS_INTERFACE"),
    invokeType("C_INVOKE_TYPE"),
    url("C_URL");

    private String value;

    private FunRightMetaColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }
}
