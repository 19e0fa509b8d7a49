/*
 * Builds SQL text for the form-parameter table. One helper lists the six columns, and the SELECT
 * and INSERT statements both reuse it, so their column order is the same.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class BasicDefineFormParamSqlBuilder implements SQLBuilder{

    /**
     * Produces the comma-separated column list in the fixed order id, pageName, catalogCode,
     * reportCode, paramCode, paramValue, with each name passed through the resolver.
     */
    private String BasicDefineFormParamSelectSql(DBNameResolver dbNameResolver){
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.id)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.pageName)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.catalogCode)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.reportCode)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.paramCode)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.paramValue));
        return sqlBuilder.toString();
    }
    
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
        sqlBuilder.append(getTableName(dbNameResolver)).append(" (");
        // The six placeholders follow the helper's column order, so whoever binds the values must
        // use that same order.
        sqlBuilder.append(BasicDefineFormParamSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?,?,?)");
        return sqlBuilder.toString();
	}
	
	public String buildUpdateSql(DBNameResolver dbNameResolver){
        return null;
    }

	/**
	 * Matches every row for one page, catalog and report key; the DAO binds the placeholders in
	 * that order.
	 */
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.pageName)).append("=?");
		sqlBuilder.append(" and ");
		sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.catalogCode)).append("=?");
		sqlBuilder.append(" and ");
		sqlBuilder.append(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.reportCode)).append("=?");
		return sqlBuilder.toString();
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// The resolver is not used; the name always comes from the BasicDefineFormParamTable
		// constant.
		return BasicDefineFormParamTable.FormParam.toString();
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver){
        return null;
    }
    
    public String getLogSequenceName(DBNameResolver dbNameResolver){
        return null;
    }

	@Override
	public String getColumnNameByProperty(
			DBNameResolver dbNameResolver,
			String name) {
		// valueOf expects an enum constant name such as pageName; a column name such as
		// C_PAGE_NAME, or any unknown name, throws IllegalArgumentException.
		return dbNameResolver.getColumnName(BasicDefineFormParamColumnName.valueOf(name));
	}
	
	public String buildSelectSql(DBNameResolver dbNameResolver){
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(this.BasicDefineFormParamSelectSql(dbNameResolver)).append(" FROM ").append(getTableName(dbNameResolver));
        return sqlBuilder.toString();
    }
	
	public String buildQueryBasicDefineFormParamListSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
		sb.append(buildSelectSql(dbNameResolver)); 
		sb.append(" where ");
		// The WHERE columns come from the enum literals directly, not through the resolver, giving
		// SELECT <columns> FROM T_R_TREP_DEF_FORM_PARAM where C_PAGE_NAME= ?  and C_CATALOG_CODE=
		// ?  and C_REPORT_CODE= ?.
		sb.append(BasicDefineFormParamColumnName.pageName.toString());
		sb.append("= ? ");   
		sb.append(" and ");
		sb.append(BasicDefineFormParamColumnName.catalogCode.toString());
		sb.append("= ? ");   
		sb.append(" and ");
		sb.append(BasicDefineFormParamColumnName.reportCode.toString());
		sb.append("= ? ");  
		return sb.toString();
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

}
