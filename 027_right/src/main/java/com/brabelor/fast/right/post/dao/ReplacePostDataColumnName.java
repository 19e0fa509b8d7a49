/*
 * Maps four constants to column names; toString returns the mapped name, so id gives C_IDEN rather
 * than id.
 */
package com.brabelor.fast.right.post.dao;

public enum ReplacePostDataColumnName {

    id("C_IDEN"),
    c_IDEN_REAL("C_IDEN_REAL"),
    c_DATA_CODE("C_DATA_CODE"),
    c_DATA_TYPE("C_DATA_TYPE");

    private String value;

    ReplacePostDataColumnName(String value) {
       this.value = value;
     }

    @Override
    public String toString() {
        return value.toString();
    }
}
