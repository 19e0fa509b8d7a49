/*
 * Maps dictionary record fields to their column names, which toString returns; for example
 * c_DICT_VALUE.toString() gives "c_DICT_VALUE" and modifier.toString() gives "C_UPDATE_BY".
 */
package com.brabelor.fast.atomicdata.dict.dao;

/**   
 * Title: DictCustomColumnName
 * Description: 表列
 */
public enum DictCustomColumnName
{
    id("C_IDEN"),
    c_DICT_TYPE("c_DICT_TYPE"),
    c_DICT_CODE("c_DICT_CODE"),
    c_DICT_VALUE("c_DICT_VALUE"),
    c_DICT_CODE_P("c_DICT_CODE_P"),
    n_ENABLE("n_ENABLE"),
    c_DESC("c_DESC"),
    n_ORDER("n_ORDER"),
    c_AUTH_ORG_CODE("c_AUTH_ORG_CODE"),
    n_EXTEND("n_EXTEND"),
    n_EDIT("n_EDIT"),
    n_DEFAULT("n_DEFAULT"),
    c_ORIGIN("c_ORIGIN"),
    /**
     * This constant and the *_NAME constants after it, like modifierName, operatorName and
     * auditStateName below, hold an empty string, so toString yields "" and names no column.
     */
    c_DICT_VALUE_P(""),
    n_EXTEND_NAME(""),
    n_EDIT_NAME(""),
    n_DEFAULT_NAME(""),
    c_ORIGIN_NAME(""),
    n_ENABLE_NAME(""),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    auditState("N_CHECK_STATE"),
    modifierName(""),
    operatorName(""),
    auditStateName("");

    private String value;

    DictCustomColumnName(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value.toString();
    }

}
