/*
 * Maps summary-record properties to summary-table columns, with toString returning the column
 * name.
 */
package com.brabelor.fast.dataintegration.trep.generate.dao;

public enum SummaryDataColumnName {
	/**
	 * reportName, startUseDate and endUseDate map to empty strings, so they have no column.
	 */
	id("C_IDEN"),d_BEGIN("D_BEGIN"),d_END("D_END"),reportCode("C_REP_CODE"),reportName(""),condition("C_COND"),startUseDate(""),endUseDate(""),modifier("C_UPDATE_BY"),modifyDate("C_UPDATE_TIME");
    private String value = null;

    SummaryDataColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
    return this.value.toString();
    }
}
