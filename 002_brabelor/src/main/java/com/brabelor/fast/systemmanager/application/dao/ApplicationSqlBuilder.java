/*
 * Builds the SQL text used by the application data access layer for two tables: the application
 * table and its link table. Each method is stateless and returns a new string, with table, column
 * and sequence names mostly taken from the DBNameResolver passed in, keyed by
 * ApplicationTableName, ApplicationColumnName and ApplicationLinkColumnName constants. The select
 * statements left-join the application table to the link table on application code. An application
 * with no link rows still comes back once with null link columns, and one with several link rows
 * comes back once per link row. Values are left as ? placeholders that the caller binds by
 * position, in the order the columns are written.
 */
package com.brabelor.fast.systemmanager.application.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 该类作为DataAccessObject中用来产生SQL语句的SQLBuilder的实现
 */
public class ApplicationSqlBuilder implements SQLBuilder {

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
	

	/**
	 * The caller does not bind the id: it comes from NEXTVAL, Oracle style, of the sequence the
	 * resolver names for the application table. The caller binds exactly three values, in the
	 * order appCode, appName, version; for a sequence S the tail reads "VALUES (S.NEXTVAL,?,?,?)".
	 */
	public String buildInsertSql(DBNameResolver apiReflector)
	{
		StringBuffer buf = new StringBuffer();
		buf.append(" INSERT INTO ");
		buf.append(apiReflector.getTableName(ApplicationTableName.appInfo));
		buf.append(" (");
		// This column order must match the value list at the end: id first for the sequence value,
		// then the three placeholders.
		buf.append(apiReflector.getColumnName(ApplicationColumnName.id)).append(",");
		buf.append(apiReflector.getColumnName(ApplicationColumnName.appCode)).append(",");
		buf.append(apiReflector.getColumnName(ApplicationColumnName.appName)).append(",");
		buf.append(apiReflector.getColumnName(ApplicationColumnName.version));
		buf.append(") VALUES (");
		buf.append(apiReflector.getSequenceName(ApplicationTableName.appInfo)).append(".NEXTVAL");
		buf.append(",?,?,?)");
		return buf.toString();
	}
	

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver)	{
		return null;
	}
	
	/**
	 * Turns a property name into a column name in two steps. ApplicationColumnName.valueOf picks
	 * the constant whose name equals the text exactly, then the resolver maps that constant to its
	 * physical column; "appName", for example, gives whatever column the resolver returns for
	 * ApplicationColumnName.appName.
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver fresolver,
			String fproperty) {
		return fresolver.getColumnName(ApplicationColumnName.valueOf(fproperty));
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}
	/**
	 * Unlike the list-based overload above, this one builds a full select with no WHERE clause and
	 * no placeholders, so it reads every application together with its link rows. The result holds
	 * six application columns, then five link columns, in the order appended, and code that reads
	 * by position depends on that order.
	 */
	public String getQueryConditionSql(DBNameResolver dbNameResolver) {
	    StringBuffer sqlBuff = new StringBuffer();
	    sqlBuff.append(" select");
	    // t_s_app 
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.appCode)).append(",");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.appName)).append(",");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.version)).append(",");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.feature)).append(",");
	    sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.c_LOG_LINK)).append(",");
	    sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.c_DB_LINK)).append(",");

	    // t_s_app_link
	    sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.appCode)).append(",");
	    sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.ip)).append(",");
	    sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.port)).append(",");
	    sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.webContent)).append(",");
        // The last select column has no trailing comma because the from clause follows directly.
        sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.c_Type));
	    sqlBuff.append(" from ");
	    sqlBuff.append(dbNameResolver.getTableName(ApplicationTableName.appInfo)).append(" tsa");
	    sqlBuff.append(" left join ");
	    sqlBuff.append(dbNameResolver.getTableName(ApplicationTableName.appDbLink)).append(" tsal ");
	    sqlBuff.append(" on ");
	    // Joining on application code ties each link row to its application, and the left join
	    // keeps applications that have no link row.
	    sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.appCode)).append(" = ").append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.appCode));
	    return sqlBuff.toString();
	}
	
	/**
	 * Uses the same join as getQueryConditionSql plus a filter on application code, so the caller
	 * binds one value. The DB link column comes before the log link column here, the reverse of
	 * getQueryConditionSql, so positions 5 and 6 differ between the two results.
	 */
	public String getAppInfoByCodeSql(DBNameResolver dbNameResolver) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select");
        // t_s_app 
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.appCode)).append(",");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.appName)).append(",");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.version)).append(",");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.feature)).append(",");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.c_DB_LINK)).append(",");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.c_LOG_LINK)).append(",");
        // t_s_app_link
        sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.appCode)).append(",");
        sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.ip)).append(",");
        sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.port)).append(",");
        sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.webContent)).append(",");
        sqlBuff.append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.c_Type));
        sqlBuff.append(" from ");
        sqlBuff.append(dbNameResolver.getTableName(ApplicationTableName.appInfo)).append(" tsa");
        sqlBuff.append(" left join ");
        sqlBuff.append(dbNameResolver.getTableName(ApplicationTableName.appDbLink)).append(" tsal ");
        sqlBuff.append(" on ");
        // The WHERE keyword is appended right after the join condition, and the filter applies to
        // the application-side alias tsa.
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.appCode)).append(" = ").append(" tsal.").append(dbNameResolver.getColumnName(ApplicationLinkColumnName.appCode)).append(" where ");
        sqlBuff.append(" tsa.").append(dbNameResolver.getColumnName(ApplicationColumnName.appCode)).append(" = ? ");
        return sqlBuff.toString();
    }
	/**
	 * The recycle table name is the resolver's log table name for the application table, not a
	 * separate table constant.
	 */
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogTableName(ApplicationTableName.appInfo);
	}
	
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(ApplicationTableName.appInfo);
	}
	

	/**
	 * Lists every application with its id first, joined to its link address fields and sorted by
	 * the id column; it takes no parameters. The link values come back null for applications
	 * without a link row.
	 */
	public String getApplicationListSql(DBNameResolver apiReflector) {
	    StringBuffer buf = new StringBuffer();
	    buf.append(" SELECT ");
	    buf.append(" ");
	    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.id)).append(",");
	    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.appCode)).append(",");
	    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.appName)).append(",");
	    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.version)).append(",");
	    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.feature)).append(",");
	    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.c_DB_LINK)).append(",");
	    buf.append("b.").append(apiReflector.getColumnName(ApplicationLinkColumnName.ip)).append(",");
	    buf.append("b.").append(apiReflector.getColumnName(ApplicationLinkColumnName.port)).append(",");
	    buf.append("b.").append(apiReflector.getColumnName(ApplicationLinkColumnName.webContent));
	    buf.append(" ");
	    buf.append(" FROM  ");
	    buf.append(apiReflector.getTableName(ApplicationTableName.appInfo)).append(" a LEFT JOIN ");
	    buf.append(apiReflector.getTableName(ApplicationTableName.appDbLink)).append(" b ");
	    buf.append(" ON a.").append(apiReflector.getColumnName(ApplicationColumnName.appCode)).append("=b.").append(apiReflector.getColumnName(ApplicationLinkColumnName.appCode));
	    buf.append(" ORDER BY "+apiReflector.getColumnName(ApplicationColumnName.id));
	    return buf.toString();
	}
	/**
	 * Selects the same nine columns as getApplicationListSql but limits them to one application
	 * code, so the caller binds a single value; there is no ORDER BY.
	 */
	public String buildGetAppByAppCodeIncludeIpSql(DBNameResolver apiReflector) {
		 StringBuffer buf = new StringBuffer();
		    buf.append(" SELECT ");
		    buf.append(" ");
		    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.id)).append(",");
		    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.appCode)).append(",");
		    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.appName)).append(",");
		    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.version)).append(",");
		    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.feature)).append(",");
		    buf.append("a.").append(apiReflector.getColumnName(ApplicationColumnName.c_DB_LINK)).append(",");
		    buf.append("b.").append(apiReflector.getColumnName(ApplicationLinkColumnName.ip)).append(",");
		    buf.append("b.").append(apiReflector.getColumnName(ApplicationLinkColumnName.port)).append(",");
		    buf.append("b.").append(apiReflector.getColumnName(ApplicationLinkColumnName.webContent));
		    buf.append(" ");
		    buf.append(" FROM  ");
		    buf.append(apiReflector.getTableName(ApplicationTableName.appInfo)).append(" a ");
		    buf.append(" LEFT JOIN ");
		    buf.append(apiReflector.getTableName(ApplicationTableName.appDbLink)).append(" b ");
		    buf.append(" ON a.").append(apiReflector.getColumnName(ApplicationColumnName.appCode));
		    buf.append("=b.").append(apiReflector.getColumnName(ApplicationColumnName.appCode));
		    buf.append(" WHERE ");
		    buf.append(" a.").append(apiReflector.getColumnName(ApplicationColumnName.appCode));
		    buf.append(" =? ");
		    return buf.toString();
	}
	/**
	 * 删除所有ApplicationBaseInfo
	 * @param apiReflector
	 * @return
	 */
	public String delAllBaseInfoSql(DBNameResolver apiReflector) {
	    // With no WHERE clause the statement addresses every row of the application table, and it
	    // takes no parameters.
	    StringBuffer buf = new StringBuffer();
	    buf.append(" DELETE ");
	    buf.append(apiReflector.getTableName(ApplicationTableName.appInfo));
	    return buf.toString();
    }
	/**
	 * 依据应用编码修改应用基本信息
	 * @param apiReflector
	 * @return
	 */
	public String updateBaseInfoByAppCode(DBNameResolver apiReflector) {
	    // Placeholders bind in this order: appName, version, feature, then appCode for the WHERE
	    // clause; the id and link columns are left unchanged.
	    StringBuffer buf = new StringBuffer();
	    buf.append(" UPDATE ");
	    buf.append(apiReflector.getTableName(ApplicationTableName.appInfo));
	    buf.append(" SET ");
	    buf.append(apiReflector.getColumnName(ApplicationColumnName.appName)).append("=?,");
	    buf.append(apiReflector.getColumnName(ApplicationColumnName.version)).append("=?,");
	    buf.append(apiReflector.getColumnName(ApplicationColumnName.feature)).append("=? ");
	    buf.append(" WHERE ");
	    buf.append(apiReflector.getColumnName(ApplicationColumnName.appCode)).append("=?");
	    return buf.toString();
    }
	
	/**
	 * 修改应用注册信息
	 * @param dbNameResolver
	 * @return
	 */
	public String updateAppInfoSql(DBNameResolver dbNameResolver) {
        // Updates only the two link columns; bind the DB link value, then the log link value, then
        // the application code.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" update ");
        sqlBuff.append(dbNameResolver.getTableName(ApplicationTableName.appInfo));
        sqlBuff.append(" set ");
        sqlBuff.append(dbNameResolver.getColumnName(ApplicationColumnName.c_DB_LINK)).append("=?");
        sqlBuff.append(" , ");
        sqlBuff.append(dbNameResolver.getColumnName(ApplicationColumnName.c_LOG_LINK)).append("=?");
        sqlBuff.append(" WHERE ");
        
        sqlBuff.append(dbNameResolver.getColumnName(ApplicationColumnName.appCode)).append("=?");
        return sqlBuff.toString();
    }
	/**
	 * Removes every link row of one application; the single placeholder takes the application
	 * code.
	 */
	public String deleteAppLinkSql(DBNameResolver dbNameResolver) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from ");
        sqlBuff.append(dbNameResolver.getTableName(ApplicationTableName.appDbLink));
        sqlBuff.append(" where ");
        sqlBuff.append(dbNameResolver.getColumnName(ApplicationLinkColumnName.appCode)).append(" = ?");

        return sqlBuff.toString();
    }
	/**
	 * The id comes from NEXTVAL of a sequence named directly in the text rather than through the
	 * resolver, so only five values are bound: appCode, ip, port, webContent and type, in that
	 * order.
	 */
	public String insertAppLinkSql(DBNameResolver dbNameResolver) {
	    StringBuffer sqlBuff = new StringBuffer();
	    sqlBuff.append(" insert into ");
	    sqlBuff.append(dbNameResolver.getTableName(ApplicationTableName.appDbLink));
	    sqlBuff.append(" ( ");
	    sqlBuff.append(dbNameResolver.getTableName(ApplicationLinkColumnName.id)).append(",");
	    sqlBuff.append(dbNameResolver.getTableName(ApplicationLinkColumnName.appCode)).append(",");
	    sqlBuff.append(dbNameResolver.getTableName(ApplicationLinkColumnName.ip)).append(",");
	    sqlBuff.append(dbNameResolver.getTableName(ApplicationLinkColumnName.port)).append(",");
	    sqlBuff.append(dbNameResolver.getTableName(ApplicationLinkColumnName.webContent)).append(",");
        sqlBuff.append(dbNameResolver.getTableName(ApplicationLinkColumnName.c_Type));
	    sqlBuff.append(" ) ");
	    sqlBuff.append(" values ");
	    sqlBuff.append("(SEQU_S_APP_LINK.Nextval,?,?,?,?,?)");
	    return sqlBuff.toString();
    }
    /**
     * Returns the log sequence name the resolver gives for the application table, keyed the same
     * way as getRecycleTableName.
     */
    public String getLogSequenceName(DBNameResolver fresolver) {
        return fresolver.getLogSequenceName(ApplicationTableName.appInfo);
    }
}
