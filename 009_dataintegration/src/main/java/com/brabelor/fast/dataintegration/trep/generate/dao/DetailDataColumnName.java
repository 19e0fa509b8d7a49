/*
 * Maps DetailData property names to detail-table columns; toString gives the column, looked up by
 * DetailDataSqlBuilder through valueOf.
 */
package com.brabelor.fast.dataintegration.trep.generate.dao;

public enum DetailDataColumnName {
	id("C_IDEN"),summaryID("C_ID_SUM"),tag("C_TAG"),result("C_VALUE"),order("N_ORDER");
    private String value = null;

    DetailDataColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
    return this.value.toString();
    }
}
