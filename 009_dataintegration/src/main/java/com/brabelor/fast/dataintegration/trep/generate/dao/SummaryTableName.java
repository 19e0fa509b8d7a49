/*
 * Holds the physical name of the summary table, whose c_iden values detail rows reference through
 * c_id_sum.
 */
package com.brabelor.fast.dataintegration.trep.generate.dao;

public enum SummaryTableName {
	summaryData("T_R_TREP_DATA_SUMM");
    private String value = null;

    SummaryTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
    return this.value.toString();
    }
}
