/*
 * Extends MonitorIndexSqlBuilder for the list view. Its query joins each index to its parameter
 * templates and stored values, adds a count of bound dashboards and per-row parameter
 * descriptions, and reuses the inherited setWhereSql filters. Property names resolve through
 * MonitorIndexVoColumnName instead of the parent's column enum.
 */
package com.brabelor.fast.monitor.service.crud.index.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;

import java.util.List;

public class MonitorIndexVoSqlBuilder extends MonitorIndexSqlBuilder {

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception{
        StringBuilder sb = new StringBuilder();
        sb.append(" SELECT t1.C_IDEN,t1.C_INDEX_CODE,t1.C_INDEX_NAME,t1.C_VIEW_TYPE,t1.C_APP_NAME, t1.C_FILE_NAME,t1.N_ANALYZER_CLEAR_DAY,t1.N_ARCHIVE_CLEAR_DAY,t1.C_CREATE_BY, ");
        // The correlated subquery counts rows in T_S_MT_INDEX_DB for each index, giving 0 when no
        // dashboard uses it.
        sb.append("t1.C_CREATE_TIME,t1.C_MODIFY_BY,t1.C_MODIFY_TIME,t2.c_type, (SELECT COUNT(1) FROM T_S_MT_INDEX_DB NA WHERE NA.C_INDEX_CODE = t1.C_INDEX_CODE) BindedDashboardCount,  ");
        // decode concatenates name, operation and value only for ANALYZER template rows and gives
        // '' otherwise. For example, 'cpu', '>' and '90' become 'cpu>90'.
        sb.append("decode(t2.c_type,'ANALYZER',t3.c_name||t3.c_operation||t3.c_value,'') as AnalyzerParamDesc,  ");
        sb.append("decode(t2.c_type,'VIEW',t3.c_name||t3.c_operation||t3.c_value,'') as ViewParamDesc  ");
        sb.append("FROM T_S_MT_INDEX t1,T_S_MT_INDEX_PARAMS_T t2,T_S_MT_INDEX_PARAMS_V t3  ");
        // These are inner joins, so each matched parameter produces its own row, and an index
        // without a matching template and value pair does not appear.
        sb.append("WHERE t1.c_index_code=t2.c_index_code and t1.c_index_code=t3.c_index_code  ");
        sb.append("and t2.c_code=t3.c_code ");
        setWhereSql(sb, paraNameList);
        return sb.toString();
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propName) {
        // Enum valueOf is case-sensitive, so propName must exactly match a
        // MonitorIndexVoColumnName constant such as bindedDashboardCount.
        return dbNameResolver.getColumnName(MonitorIndexVoColumnName.valueOf(propName));
    }
}
