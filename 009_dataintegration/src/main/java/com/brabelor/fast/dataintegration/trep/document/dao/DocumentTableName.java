/*
 * Maps logical names to physical table names; for example, recycle converts to R_S_M_DOCUMENT_R.
 */
package com.brabelor.fast.dataintegration.trep.document.dao;

public enum DocumentTableName {
    Document("T_S_M_DOCUMENT"),//模板主表
    recycle("R_S_M_DOCUMENT_R");//部署参数回收站子表

    private String value;

    private DocumentTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
