/*
 * Holds the one table name the parameter value builder passes to the resolver.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

public enum AutoGloabParamValTableName {

	T_T_AUTO_GLOAB_PARAM_VAL("T_T_AUTO_GLOAB_PARAM_VAL");
	private String value;
    AutoGloabParamValTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
