/*
 * Produces the SQL strings for the database connection configuration table T_DI_DB_CFG. The
 * insert, update, delete-by-code and belonged-database statements are fixed text with positional
 * placeholders. The plain select takes its column and table names from a DBNameResolver. The
 * filtered list and count queries share buildWhereSql, which builds their WHERE clause from a list
 * of parameter names, so their placeholders follow the order of that list and callers must bind
 * values in the same order. Nothing is kept between calls: each method builds a fresh buffer and
 * returns a new string.
 */
package com.brabelor.fast.systemmanager.resource.dblink.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * <p>Title: DbLinkSqlBuilder.java</p>
 * <p>Description:
 *     <p>
 *          <li>数据库连接信息表SQL组装器</li>
 *     </p>
 * </p>
 */

public class DbLinkSqlBuilder implements SQLBuilder {

    /**
     * 删除SQL组装
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    @Override
    public String buildDeleteSql(DBNameResolver dbnameresolver) {
       return null;
    }

    /**
     * 插入SQL组装
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    public String buildInsertSql(DBNameResolver dbnameresolver) {
      StringBuffer buf = new StringBuffer();
      buf.append("INSERT INTO T_DI_DB_CFG (C_IDEN, C_CONN_NAME, C_CONN_CODE, C_DB_NAME, C_DB_TYPE, C_IP, C_PORT, C_USER, C_PWD, ");
      buf.append("						 N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME, C_DB_MARK, C_DV_LINK_TYPE, ");
      buf.append("						 C_BELONGED_DB, C_QEURY_TIME_OUT)");
      // Eighteen columns and eighteen placeholders: C_IDEN is bound first, so index 1 is the key
      // and index 18 is C_QEURY_TIME_OUT.
      buf.append("values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
      return buf.toString();
    }

    /**
     * 根据条件查询SQL组装
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    public String buildSelectSql(DBNameResolver dbnameresolver) {
        String querySql = null;
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            // Eighteen columns are listed, each name looked up through the resolver; only the last
            // is appended without a comma so the list ends cleanly before FROM.
            sqlBuffer.append("select ");
            //主键
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.id)).append(",");
            //数据连接名称
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_CONN_NAME)).append(",");
            //数据连接编号
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_CONN_CODE)).append(",");
            //数据库名
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_DB_NAME)).append(",");
            //数据库类型
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_DB_TYPE)).append(",");
            //数据库IP
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_IP)).append(",");
            //端口
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_PORT)).append(",");
            //用户名
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_USER)).append(",");
            //密码
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_PWD)).append(",");
            //数据库标志 
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_DB_MARK)).append(",");
            //数据连接类型
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_DV_LINK_TYPE)).append(",");
            //所属数据库
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_BELONGED_DB)).append(",");
            //查询超时
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.c_QEURY_TIME_OUT)).append(",");
            //审核状态
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.auditState)).append(",");
            //修改人
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.modifier)).append(",");
            //修改日期
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.modifyDate)).append(",");
            //审核人
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.operator)).append(",");
            //审核日期
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.auditDate));

            sqlBuffer.append(" from ");
            // The FROM target is looked up with getColumnName on the DbLink table constant, so the
            // resolver's mapping decides the table name here.
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkTableName.DbLink));
            sqlBuffer.append(" where ");
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.auditState));
            // Only rows whose check-state column equals 1 are selected; the literal is written
            // into the text, so this statement has no parameters to bind.
            sqlBuffer.append("=1");
            sqlBuffer.append(" order by ");
            sqlBuffer.append(dbnameresolver.getColumnName(DbLinkColumnName.auditState));
            querySql = sqlBuffer.toString();
        } finally {
            // toString copies the content before the buffer is cleared, so the returned string is
            // not affected by the clear.
            StringUtil.clearStringBuffer(sqlBuffer);
        }
        return querySql;
   }

    /**
     * 更新SQL组装
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    public String buildUpdateSql(DBNameResolver dbnameresolver) {
        StringBuffer buf = new StringBuffer();
        // Seventeen SET placeholders come before the key in the WHERE clause, so C_IDEN is
        // parameter 18 here, while the insert binds it first; the two statements need different
        // binding orders.
        buf.append("UPDATE T_DI_DB_CFG SET C_CONN_NAME=?, C_CONN_CODE=?, C_DB_NAME=?, C_DB_TYPE=?, C_IP=?, C_PORT=?, C_USER=?, C_PWD=?, ");
        buf.append("					   N_CHECK_STATE=?, C_UPDATE_BY=?, C_UPDATE_TIME=?, C_CHECK_BY=?, C_CHECK_TIME=?, C_DB_MARK=?, C_DV_LINK_TYPE=?, ");
        buf.append("					   C_BELONGED_DB=?, C_QEURY_TIME_OUT=? WHERE C_IDEN=?");
        return buf.toString();
    }

    /**
     * 根据属性获得表列名
     * @param dbnameresolver DBNameResolver
     * @param propertyName String
     * @return String
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbnameresolver, String propertyName) {
        // The property name goes through DbLinkColumnName.valueOf and then through the resolver's
        // column mapping to give the physical column name.
        return dbnameresolver.getColumnName(DbLinkColumnName.valueOf(propertyName));
    }

    /**
     * 获取回收表名
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    public String getRecycleTableName(DBNameResolver dbnameresolver) {
        // The recycle name comes from the resolver's log-table lookup for the DbLink entry, not
        // from the recycle constant of DbLinkTableName.
        return dbnameresolver.getLogTableName(DbLinkTableName.DbLink);
    }

    /**
     * 获得表名
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    @Override
    public String getTableName(DBNameResolver dbnameresolver) {
        return dbnameresolver.getTableName(DbLinkTableName.DbLink);
    }

    /**
     * 根据条件查询数据库连接信息数量
     * @param paraNameList List
     * @return String
     */
    @Override
    public String getQueryConditionCountSql(List <String> paraNameList) throws
            Exception {
        String queryCountSql = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer fieldValueBuf = new StringBuffer();
        try {
            // Concatenation calls DbLinkTableName.toString, which yields T_DI_DB_CFG; the alias a
            // matches the a. prefixes that buildWhereSql writes.
            buf.append("SELECT COUNT(*) AS CNT from "+DbLinkTableName.DbLink+" a ");
            buildWhereSql(fieldValueBuf, paraNameList);
            // If buildWhereSql appends nothing, no WHERE is added and the count covers the whole
            // table.
            if (fieldValueBuf.length() > 0) {
                buf.append(" WHERE ").append(fieldValueBuf);
            }
            queryCountSql = buf.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            StringUtil.clearStringBuffer(buf);
        }
        return queryCountSql;
    }

    /**
     * Appends the check-state clause from SqlUtil, then one condition per recognised parameter
     * name, each ending in " AND ", and finally hands the buffer to delLastSplitMark with that
     * separator. For ["C_DB_NAME", "c_belonged_db"] the loop adds " a.C_DB_NAME = ?  AND
     * a.C_BELONGED_DB = ?  AND ", so the values are bound database name first, then belonged
     * database.
     */
    private void buildWhereSql(StringBuffer buf, List paraNameList) {
        buf.append(SqlUtil.getCheckStateClause(paraNameList, "a"));
        for (Iterator iter = paraNameList.iterator(); iter.hasNext(); ) {
            String paramName = (String) iter.next();
            // Names are compared ignoring case. A name listed twice appends its condition twice,
            // and each copy needs its own bound value. Names matching none of the five checks add
            // nothing.
            if (paramName.equalsIgnoreCase("C_CONN_CODE")) {
                buf.append(" a.C_CONN_CODE = ?  AND ");
            }
            if (paramName.equalsIgnoreCase("C_DB_MARK")) {
                buf.append(" a.C_DB_MARK = ?  AND ");
            }
            if (paramName.equalsIgnoreCase("C_DB_MARKS")) {
                // C_DB_MARKS is a separate parameter name that targets the same C_DB_MARK column
                // with LIKE, so any wildcard must be part of the bound value.
                buf.append(" a.C_DB_MARK LIKE ?  AND ");
            }
            if (paramName.equalsIgnoreCase("C_DB_NAME")) {
                buf.append(" a.C_DB_NAME = ?  AND ");
            }
            if (paramName.equalsIgnoreCase("C_BELONGED_DB")) {
                buf.append(" a.C_BELONGED_DB = ?  AND ");
            }
        }
        // The separator removal is skipped when neither the check-state clause nor the loop
        // appended anything.
        if (buf.length() > 0) {
            StringUtil.delLastSplitMark(buf, " AND ");
        }
    }

    /**
     * 根据条件查询数据库连接信息
     * @param paraNameList List 条件对象
     * @return String
     * @throws Exception
     */
    @Override
    public String getQueryConditionSql(List <String> paraNameList) throws
            Exception {
    	String querySql = null;
      StringBuffer sqlBuffer = new StringBuffer();
      StringBuffer valueFieldbuf = new StringBuffer();
      try {
          sqlBuffer.append("select ");
			//主键
			sqlBuffer.append("a.C_IDEN, ");
			//数据连接名称
          sqlBuffer.append("a.C_CONN_NAME, ");
			//数据连接编号
			sqlBuffer.append("a.C_CONN_CODE, ");
			//数据库名
			sqlBuffer.append("a.C_DB_NAME, ");
			//数据库类型
			sqlBuffer.append("a.C_DB_TYPE, ");
			//数据库IP
			sqlBuffer.append("a.C_IP, ");
			//端口
			sqlBuffer.append("a.C_PORT, ");
			//用户名
          sqlBuffer.append("a.C_USER, ");
			//密码
			sqlBuffer.append("a.C_PWD, ");
			//数据库标志
			sqlBuffer.append("a.C_DB_MARK, ");
			//数据连接类型
			sqlBuffer.append("a.C_DV_LINK_TYPE, ");
			//所属数据库
			sqlBuffer.append("a.C_BELONGED_DB, ");
			//查询超时
			sqlBuffer.append("a.C_QEURY_TIME_OUT, ");
			//审核状态
          sqlBuffer.append("a.N_CHECK_STATE, ");
			//修改人
			sqlBuffer.append("a.C_UPDATE_BY, ");
			//修改日期
			sqlBuffer.append("a.C_UPDATE_TIME, ");
			//审核人
			sqlBuffer.append("a.C_CHECK_BY, ");
			//审核日期
			sqlBuffer.append("a.C_CHECK_TIME ");

      // The same alias a is used as in the count query, so both queries accept the same parameter
      // list and bindings.
      sqlBuffer.append(" from "+DbLinkTableName.DbLink+" a  ");
      buildWhereSql(valueFieldbuf, paraNameList);

      if (valueFieldbuf.length() > 0) {
          sqlBuffer.append(" WHERE ").append(valueFieldbuf);
      }
      // Ordering by check state is applied whether or not a WHERE clause was added.
      sqlBuffer.append(" order by a.N_CHECK_STATE");
        querySql = sqlBuffer.toString();
      }
      catch (Exception ex) {
          throw ex;
     } finally {
          StringUtil.clearStringBuffer(sqlBuffer);
          StringUtil.clearStringBuffer(valueFieldbuf);
      }
    return querySql;
  }
    /**
     * 获取日志序列名
     * @param dbNameResolver DBNameResolver
     * @return String
     */
   public String getLogSequenceName(DBNameResolver dbNameResolver) {
		// The log sequence name is resolved by the resolver from the DbLink table entry.
		return dbNameResolver.getLogSequenceName(DbLinkTableName.DbLink);
	  }

	public String getBelongDb() {
		// Returns the IP and port of every connection whose C_BELONGED_DB equals the single bound
		// value.
		return "SELECT C_IP, C_PORT FROM " + DbLinkTableName.DbLink + " WHERE C_BELONGED_DB = ?";
	}

	public String buildUpdateDbBelongCodeSql() {
		StringBuffer buf = new StringBuffer();
		// Two parameters: the new C_BELONGED_DB value first, then one bound value that table(?)
		// expands into the set of connection codes, so all listed rows change in one statement.
		buf.append("UPDATE "+DbLinkTableName.DbLink+" SET C_BELONGED_DB=? WHERE C_CONN_CODE in (select * from table(?))");
		return buf.toString();
	}

  /**
   * 根据dbLinkCode集合删除数据连接信息
   * @return String
   */
  public String getDeleteByConnCodesSql(){
    // As in the update above, a single bound value expanded by table(?) supplies every connection
    // code to delete.
    return "delete from T_DI_DB_CFG where c_conn_code in (select * from table(?))";
  }
}
