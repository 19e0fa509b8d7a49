/*
 * Service-bus contract for querying and maintaining SQL diagnostic sample data: full and
 * condition-filtered lists, lookup of one standard record, marking a batch of samples as standard,
 * field-and-value queries over standard SQL and data-source records, and a reset. List queries
 * return QueryRes, while mark and reset return a String.
 */
package com.brabelor.fast.doctor.support.database.service;

import com.brabelor.fast.doctor.support.database.pojo.DiagSQLScriptData;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

public abstract interface IDiagSampleQueryService extends IServiceBus
{
    public abstract QueryRes querySQLDiagDataList();
    public abstract QueryRes querySQLDiagDataListByCondition(HashMap<String,Object> conds);
    /**
     * Unlike the list queries, this returns a single DiagSQLScriptData, selected by source id, SQL
     * text and receiver together.
     */
    public abstract DiagSQLScriptData queryStandardSQLDiagDataBySQL(String sourceId,
                                                                                        String sql,
                                                                                        String receiver);
    public abstract String markSampleDataToStandard(List<DiagSQLScriptData> sampleDataList);
    public abstract QueryRes queryStandardSQLDiagDataList(String field,String value);
    public abstract QueryRes queryStandardDSDiagDataList(String field,String value);
    public abstract QueryRes queryDataSourceDiagDataList();
    public abstract String  resetSQLDiagData();
}
