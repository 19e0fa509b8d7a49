/*
 * Maps the field names of an index–dashboard link to database column names; toString returns the
 * column name, so a constant yields that column wherever it is turned into a string.
 */
package com.brabelor.fast.monitor.linkage.dao;

public enum IndexBoardLinkColumnName {
    id("C_IDEN"),
    boardCode("C_DASHBOARDCODE"),
    indexCode("C_INDEX_CODE"),
    boardName("BOARDNAME"),//面板名字，
    indexName("INDEXNAME"),//指标名字，
    indexType("C_TYPE"),//指标类型，
    colOccupation("N_COLS"),//这个指标所占据的布局 N_COLS，
    order("N_ORDER"),
    displayType("C_CHART_TYPE"),
    appName("C_APPNAME");

    private String value;

    private IndexBoardLinkColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }

}
