/*
 * Supplies the names and SQL that SchemaDefineDao uses. Only the table name, the
 * property-to-column lookup and the report-code query return values; the generic build, recycle,
 * log-sequence and condition methods return null.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class SchemaDefineSqlBuilder implements SQLBuilder {

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(SchemaDefineTableName.SchemaDefine);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// valueOf is case-sensitive: "reportCode" resolves through C_REP_CODE, while a name that
		// is no SchemaDefineColumnName constant throws IllegalArgumentException.
		return dbNameResolver.getColumnName(SchemaDefineColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	/**
	 * @return: String
	 * @Title: getSchemaByReportCodeSQL
	 * @Description: 根据报表编号获取excel关键字位置
	 */
	public String getSchemaByReportCodeSQL() {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_iden,c_rep_code,c_tag,n_col,n_row");
		sqlBuff.append(" from t_r_trep_def_schema");
		sqlBuff.append(" where c_rep_code in (select * from table(?))");// 存储过程解析传入字符串，并进行查询
		// Ordering by row, then column returns tags top to bottom, and left to right within a row.
		sqlBuff.append(" order by n_row, n_col");
		return sqlBuff.toString();
	}

}
