/*
 * Meets the SQLBuilder contract without generating anything. Each build, condition, table-name and
 * column lookup returns null whatever its arguments, and the constructor holds no state.
 */
package com.brabelor.fast.systemmanager.dbcheck.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 空实现的SQLBuilder，所有方法均返回null
 */
public class GetLeftDataDbSqlBuilder implements SQLBuilder {
    public GetLeftDataDbSqlBuilder() {
    }


    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * Returns null for any parameter list, including an empty one, and never throws the declared
     * Exception.
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws
            Exception {
        return null;
    }

    /**
     * Table name lookups, including the recycle table name below, give null for every resolver.
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }
    
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
    	return null;
    }
    
    @Override
    public String getColumnNameByProperty (DBNameResolver dbNameResolver,
			String propertyName){
    	return null;
    }
    
}
