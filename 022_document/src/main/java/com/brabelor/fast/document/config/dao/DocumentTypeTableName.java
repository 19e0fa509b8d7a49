/*
 * Enum whose one constant stores the table name T_S_DOCUMENT_TYPE, which toString returns.
 */
package com.brabelor.fast.document.config.dao;

public enum DocumentTypeTableName {
	
	// 文档类型表
	documentType("T_S_DOCUMENT_TYPE");
	
	private String value;
    private DocumentTypeTableName(String value){
        this.value = value;
    }
    public String toString(){
        return value.toString();
    }
    
}
