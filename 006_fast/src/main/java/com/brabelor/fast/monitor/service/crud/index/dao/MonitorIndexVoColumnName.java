/*
 * Maps view-object property names to result column names for
 * MonitorIndexVoSqlBuilder.getColumnNameByProperty, and toString returns the mapped name. Three
 * constants name computed aliases from that builder's query rather than columns of T_S_MT_INDEX.
 */
package com.brabelor.fast.monitor.service.crud.index.dao;

public enum MonitorIndexVoColumnName {
    id("C_IDEN"),
    code("C_INDEX_CODE"),
    name("C_INDEX_NAME"),
    type("C_VIEW_TYPE"),
    /**
     * These three values must match the aliases written into MonitorIndexVoSqlBuilder's query
     * text, letter for letter.
     */
    viewParamDesc("ViewParamDesc"),
    analyzerParamDesc("AnalyzerParamDesc"),
    bindedDashboardCount("BindedDashboardCount"),
    appName("C_APP_NAME");

    private String value;

    private MonitorIndexVoColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
