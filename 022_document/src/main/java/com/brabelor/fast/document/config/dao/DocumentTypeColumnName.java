/*
 * Pairs each document-type property with its database column, which toString returns; for example,
 * auditState gives N_CHECK_STATE and id gives C_IDEN. The constant names keep their mixed casing,
 * as in c_Document_Type_Code.
 */
package com.brabelor.fast.document.config.dao;

/**
 * 
 * @ClassName: DocumentTypeColumnName 
 * 单证类型配置的对应列名
 *
 */
public enum DocumentTypeColumnName {

    id("C_IDEN"),
    c_Document_Type_Code("C_DOCUMENT_TYPE_CODE"),
    c_Document_Type_Code_P("C_DOCUMENT_TYPE_CODE_P"),
    c_Document_Type_Name("C_DOCUMENT_TYPE_NAME"),
    c_Desc("C_DESC"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    auditState("N_CHECK_STATE");

    private String value = null;

    private DocumentTypeColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
