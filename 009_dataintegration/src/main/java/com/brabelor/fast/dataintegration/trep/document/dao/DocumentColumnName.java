/*
 * Maps each document field to its column name in the document table; toString returns the stored
 * column name rather than the constant name.
 */
package com.brabelor.fast.dataintegration.trep.document.dao;

public enum DocumentColumnName {
    c_TEMP_CODE("C_TEMP_CODE"),
    c_TEMP_NAME("C_TEMP_NAME"),
    c_TEMP_VERSION("C_TEMP_VERSION"),
    c_DOC_LIB_PATH("C_DOC_LIB_PATH"),	//文档包部署时，存放的物理路径 默认
    c_INS_NAME("C_INS_NAME"),
    c_INS_SUFF("C_INS_SUFF"),
    c_INS_VERSION("C_INS_VERSION"),
    c_DV_TEMP_MODE("C_DV_TEMP_MODE"),
    c_DV_TEMP_TYPE("C_DV_TEMP_TYPE"),
    c_CONFIG(""), 
    c_DESC("C_DESC"), 
    
    id("C_IDEN");

    private String value;

    private DocumentColumnName(String value) {
        this.value = value;
    }

    /**
     * For example, c_DESC converts to "C_DESC" and id converts to "C_IDEN".
     */
    public String toString() {
        return value.toString();
    }
}
