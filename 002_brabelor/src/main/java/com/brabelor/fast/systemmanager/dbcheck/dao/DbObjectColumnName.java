package com.brabelor.fast.systemmanager.dbcheck.dao;

/**
 * Maps each constant to a dictionary column name through toString; c_Desc and id map to an empty
 * string.
 */
public enum DbObjectColumnName {
    c_Obj_Name("object_name"), c_Obj_Type("object_type"), c_Owner("owner"), c_Desc(""), c_Desc_Code("status"), id("");

    private String value;

    DbObjectColumnName(String v) {
        value = v;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
