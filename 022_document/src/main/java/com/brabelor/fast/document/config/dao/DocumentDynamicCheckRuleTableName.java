/*
 * Names the dynamic-check rule table: toString returns T_S_DOC_DYNAMIC_CHECK_RULE, and the SQL
 * builder passes this constant to the DBNameResolver to get the table name.
 */
package com.brabelor.fast.document.config.dao;

/**
 * 
 * @ClassName: DocumentDynamicCheckRuleTableName 
 * 配置表的表名
 *
 */
public enum DocumentDynamicCheckRuleTableName {
    /**
     * 动态审核配置信息
     */
    docDynamicCheckRule("T_S_DOC_DYNAMIC_CHECK_RULE");

    private String value = null;

    private DocumentDynamicCheckRuleTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
