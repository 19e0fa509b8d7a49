/*
 * Holds the physical names of the detail table and its recycle table; the builder passes
 * detailData to the resolver.
 */
package com.brabelor.fast.dataintegration.trep.generate.dao;

public enum DetailDataTableName {
	detailData("T_R_TREP_DATA_DETAIL"),
    recycle("R_R_TREP_DATA_DETAIL_R");
    private String value = null;

    DetailDataTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
    return this.value;
    }
}
