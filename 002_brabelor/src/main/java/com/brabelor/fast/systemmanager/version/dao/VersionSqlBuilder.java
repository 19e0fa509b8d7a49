/*
 * Provides the four fixed SQL statements VersionDao uses on T_S_VERSION: history select, name
 * check, insert and current-version update. Each one is built in a StringBuffer that is cleared
 * after its text is copied out. The generic SQLBuilder members are stubs.
 */
package com.brabelor.fast.systemmanager.version.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class VersionSqlBuilder implements SQLBuilder {

	/**
	 * The generic SQLBuilder members from here on all return null; VersionDao calls the named
	 * builders further down instead.
	 */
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

	public String getTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	/**
	 * Column order matches the index reads in VersionDao.GetHistoryVersions (1 id through 6
	 * current version), and the newest release comes first.
	 */
	public String getVersionHistorySql() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append(" select C_ID,C_VERSION, ");
		buf.append(" D_RELEASEDATE,D_UPDATEDATE,");
		buf.append(" C_UPDATEDESC,C_CURRENTVERSION ");
		buf.append(" from T_S_VERSION ");
		buf.append(" order by D_RELEASEDATE desc ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);

		return sql;
	}

	public String checkVersionSql() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT C_VERSION FROM T_S_VERSION ");
		buf.append(" WHERE C_VERSION = ? ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);

		return sql;
	}

	/**
	 * The five placeholders follow the setter order in insertVersion. C_CURRENTVERSION is not set
	 * here; updateSql fills it afterwards.
	 */
	public String addVersionSql() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append(" INSERT INTO T_S_VERSION ( ");
		buf.append(" C_ID,C_VERSION,D_RELEASEDATE, ");
		buf.append(" D_UPDATEDATE,C_UPDATEDESC ) ");
		buf.append(" VALUES ( ? , ? , ? , ? , ? ) ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);

		return sql;
	}

	/**
	 * With no WHERE clause, the single bound value is written to every row of the table.
	 */
	public String updateSql() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append(" update T_S_VERSION set C_CURRENTVERSION= ? ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
}
