/*
 * Holds the form-parameter table name; toString returns T_R_TREP_DEF_FORM_PARAM, which the SQL
 * builder puts into its INSERT, DELETE and SELECT statements.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

public enum BasicDefineFormParamTable {
    
    FormParam("T_R_TREP_DEF_FORM_PARAM");


    /**
     * 表名.<br>
     */
    private String value;

    /**
     * 构造函数.<br>
     */
    private BasicDefineFormParamTable(String value) {
        this.value = value;
    }

    /**
     * Returns the table name.<br>
     * 
     * @return String
     */
    @Override
    public String toString() {
        return this.value.toString();
    }
}
