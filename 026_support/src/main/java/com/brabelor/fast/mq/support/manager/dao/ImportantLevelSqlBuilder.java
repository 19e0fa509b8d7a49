/*
 * Builds the query and count SQL over V_S_MG_IMPT_LV. It starts from a fixed select over alias A,
 * adds placeholder clauses for the recognised parameter names, then adds the base builder's extra
 * condition and order-by. Both of those are reset after each build. Only the query, count and
 * name-lookup methods return values.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ImportantLevelSqlBuilder extends MQBaseSQLBuilder{

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(ImportantLevelTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Resolves a property through ImportantLevelColumnName.valueOf, which needs the exact
		// constant name and throws IllegalArgumentException otherwise.
		return dbNameResolver.getColumnName(ImportantLevelColumnName.valueOf(name));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
        // The view name is written literally here and must match the value in
        // ImportantLevelTableName.
        sqlBuff.append("Select A.* From V_S_MG_IMPT_LV A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("Select Count(1) From V_S_MG_IMPT_LV A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
	}
	
	/**
	 * Matching ignores case, so "c_dv_code" and "C_DV_CODE" give the same clause, and names not
	 * listed are dropped. N_ORDER is the one column compared with =; the rest use LIKE. Each match
	 * adds one placeholder, in list order.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();
        for(String fieldedName : paraNameList) {
            if(fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_DV_CODE")) {
            	valueFieldbuf.append(" A.C_DV_CODE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_DV_NAME")) {
            	valueFieldbuf.append(" A.C_DV_NAME LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_DV_TYPE")) {
            	valueFieldbuf.append(" A.C_DV_TYPE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_DESC")) {
            	valueFieldbuf.append(" A.C_DESC LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("N_ORDER")) {
            	valueFieldbuf.append(" A.N_ORDER = ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_DV_STATE")) {
            	valueFieldbuf.append(" A.C_DV_STATE LIKE ? AND ");
            }
        }
        if (valueFieldbuf.length() > 0) {
            // The buffer ends with " AND " at this point, since every clause is written with it.
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);
            if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(getExtendQueryCondition());
            }
        }else {
            if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" Where ");
                sqlBuff.append(getExtendQueryCondition());
            }
        }
        // The extra condition here and the order-by below are both reset, so neither carries into
        // the next select or count built on this instance.
        setExtendQueryCondition(null);
        if(!StringUtil.IsNullOrEmptyT(getOrderBy())) {
            sqlBuff.append(" Order By ");
            sqlBuff.append(getOrderBy());
        }
        setOrderBy(null);
    }

}
