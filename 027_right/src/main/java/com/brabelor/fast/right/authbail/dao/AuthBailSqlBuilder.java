/*
 * Builds the SQL text that the AuthBail DAO runs against T_S_BAIL, plus table, column and
 * log-sequence names resolved through a DBNameResolver. The count and list queries share one FROM
 * clause that left-joins active posts and users. Both take their WHERE text from setWhereSql,
 * which turns each parameter name in paraNameList into a predicate with a ? placeholder, so the
 * order of names in that list is the order in which callers must bind values. The fixed delete
 * statements each bind one code, or one collection of port codes.
 */
package com.brabelor.fast.right.authbail.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class AuthBailSqlBuilder implements SQLBuilder {
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // Enum valueOf needs name to match an AuthBailColumnName constant exactly, otherwise it
        // throws IllegalArgumentException; the resolver then maps that constant to its column.
        return dbNameResolver.getColumnName(AuthBailColumnName.valueOf(name));
    }
	
	public String getBrowsColumnNameByProperty(DBNameResolver dbNameResolver, String name){
		// Same lookup as getColumnNameByProperty, but against the AuthBailBrowsColumnName
		// constants.
		return dbNameResolver.getColumnName(AuthBailBrowsColumnName.valueOf(name));
	}
	
	public String getDeleteSql( List<String> paraNameList )
	{
		// Stays empty when setWhereSql produces no text, so the caller gets "" instead of a DELETE
		// without a WHERE.
		String sql = "";
		StringBuffer buf = new StringBuffer( " DELETE T_S_BAIL A ");
		StringBuffer whereBuf = new StringBuffer();
		
		this.setWhereSql( whereBuf, paraNameList );
		
		if( whereBuf.length() > 0 )
		{
			buf.append( " WHERE ").append( whereBuf );
			// The delete reaches only rows whose N_CHECK_STATE is 0, on top of the caller's
			// conditions.
			buf.append( " and A.N_CHECK_STATE = 0 ");
			sql = buf.toString();
		}
		
		// The buffers are cleared only after sql has taken its String copy, so the returned text
		// is unaffected.
		StringUtil.clearStringBuffer( buf );
		StringUtil.clearStringBuffer( whereBuf );
		
		return sql;
	}
	/**
     * 查询记录数--按条件 [返回sql]
	 * @param paraNameList
	 * @return
	 * @throws Exception 
     */
    @Override
	public String getQueryConditionCountSql( List<String> paraNameList ) throws Exception {
		
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer(); 
		try
		{
			this.setWhereSql( valueFieldbuf, paraNameList );
			
			// Uses the same joins as getQueryConditionSql, so the count matches the rows that
			// query returns for the same conditions.
			buf.append(" select COUNT(*) AS CNT ");
			buf.append(" from T_S_BAIL a ");
			buf.append("  left join ( ");
			buf.append("    select c_post_name,c_post_code ");
			buf.append("    from T_S_POST ");
			buf.append("  where N_CHECK_STATE = 1 ");
			buf.append("  ) b ");
			buf.append("  on a.c_post_code = b.c_post_code ");
			buf.append("  left join ( ");
			buf.append("    select C_USER_CODE,C_USER_NAME ");
			buf.append("    from t_s_user ");
			buf.append("  ) c ");
			buf.append("  on c.c_user_code = a.C_BAIL_CODE ");
			
			if( valueFieldbuf.length() > 0 )
			{
				buf.append(" where ").append( valueFieldbuf);
			} else {
                // With no conditions, rows are still limited to bail codes that exist as users in
                // t_s_user.
                buf.append(" where ").append(" a.C_BAIL_CODE in (select C_USER_CODE from t_s_user) ");
            }

			retSql = buf.toString();
		} catch ( Exception ex)
		{
			throw ex;
		} finally
		{
			StringUtil.clearStringBuffer( buf );
			StringUtil.clearStringBuffer( valueFieldbuf );
		}
		return  retSql;
	}
	
	/**
     * 按条件 [返回sql]
	 * @param paraNameList
	 * @return
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getQueryConditionSql(java.util.List)
	 * @throws Exception 
     */
    @Override
	public String getQueryConditionSql( List<String> paraNameList ) throws Exception {
		
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer(); 
		try
		{
			this.setWhereSql( valueFieldbuf, paraNameList );
			
			// Adds the post name, and the user name aliased as C_BAIL_NAME, to every T_S_BAIL
			// column; each is null when its left join finds no match.
			buf.append(" select a.*,b.c_post_name, ");
			buf.append("   c.c_user_name as C_BAIL_NAME ");
			buf.append(" from T_S_BAIL a ");
			buf.append("  left join ( ");
			buf.append("    select c_post_name,c_post_code ");
			buf.append("    from T_S_POST ");
			buf.append("  where N_CHECK_STATE = 1 ");
			buf.append("  ) b ");
			buf.append("  on a.c_post_code = b.c_post_code ");
			buf.append("  left join ( ");
			buf.append("    select C_USER_CODE,C_USER_NAME ");
			buf.append("    from t_s_user ");
			buf.append("  ) c ");
			buf.append("  on c.c_user_code = a.C_BAIL_CODE ");
			
			if( valueFieldbuf.length() > 0 )
			{
				buf.append(" where ").append( valueFieldbuf);
            } else {
                buf.append(" where ").append(" a.C_BAIL_CODE in (select C_USER_CODE from t_s_user) ");
            }

			// Lower N_CHECK_STATE values are listed first.
			buf.append(" order by a.N_CHECK_STATE asc ");
			retSql = buf.toString();
		} catch ( Exception ex)
		{
			throw ex;
		} finally
		{
			StringUtil.clearStringBuffer( buf );
			StringUtil.clearStringBuffer( valueFieldbuf );
		}
		return  retSql;
	}
	
	/**
	 * 取回收站表名
	 * @param dbNameResolver DBNameResolver
	 * @return String
	 */
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(AuthBailTableName.recycle);
	}

	/**
	 * 取表名
	 * @param dbNameResolver DBNameResolver
	 * @return String
	 */
	public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(AuthBailTableName.authBail);
	}


    /**
     * Starts with the check-state clause from SqlUtil for alias "a", then adds one predicate per
     * recognised name, compared case-insensitively; names not listed add neither text nor a
     * placeholder. Each predicate ends in " AND ", and that mark is passed to
     * StringUtil.delLastSplitMark once the buffer is non-empty. Example: ["C_POST_CODE",
     * "D_START"] gives a post predicate and then a start-date predicate, bound in that order.
     */
    private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList) {
        valueFieldbuf.append(SqlUtil.getCheckStateClause(paraNameList, "a"));
        for (String fieldName : paraNameList) {
            if (fieldName.equalsIgnoreCase("C_BAIL_CODE")) {
                valueFieldbuf.append(" a.C_BAIL_CODE = ? AND ");
            } else if (fieldName.equalsIgnoreCase("ARRAY_BAIL_CODE")) {
                // table(?) takes a single collection parameter holding all the bail codes, not one
                // placeholder per code.
                valueFieldbuf.append(" a.C_BAIL_CODE IN (SELECT * FROM table(?)) AND ");
            } else if (fieldName.equalsIgnoreCase("C_CORP_ORG_CODE")) {

                // Matches users whose organisation is the bound org or any org below it: START
                // WITH picks the bound code, and CONNECT BY PRIOR follows C_CORP_ORG_CODE_P down
                // the tree, with orgs filtered to N_CHECK_STATE >= 0. If org X is the parent of Y,
                // users of both X and Y match.
                valueFieldbuf.append("   a.C_BAIL_CODE IN (SELECT C_USER_CODE FROM T_S_USER ");
                valueFieldbuf.append("   WHERE C_CORP_ORG_CODE in (");

                valueFieldbuf.append("select c_corp_org_code from T_S_CORP_ORG  where N_CHECK_STATE >= 0 ");
                valueFieldbuf.append("start with C_CORP_ORG_CODE = ? ");
                valueFieldbuf.append(" connect by prior C_CORP_ORG_CODE = C_CORP_ORG_CODE_P ");

                valueFieldbuf.append("  ) )  AND ");
            } else if (fieldName.equalsIgnoreCase("C_POST_CODE")) {
                valueFieldbuf.append(" A.C_POST_CODE = ? AND ");
            } else if (fieldName.equalsIgnoreCase("C_PORT_CODE")) {
                valueFieldbuf.append(" A.C_PORT_CODE = ? AND ");
            } else if (fieldName.equalsIgnoreCase("C_USER_CODE")) {
                valueFieldbuf.append(" A.C_USER_CODE = ? AND ");
            } else if (fieldName.equalsIgnoreCase("D_START")) {
                // Both date conditions bind a string in yyyy-MM-dd form and are inclusive bounds.
                valueFieldbuf.append(" A.D_START >= TO_DATE(?,'yyyy-MM-dd') AND ");
            } else if (fieldName.equalsIgnoreCase("D_END")) {
                valueFieldbuf.append(" A.D_END <= TO_DATE(?,'yyyy-MM-dd') AND ");
            }
        }

        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
        }
    }
	   /**
     * 取log 序列名称
     * 
     * @param dbNameResolver
     *            DBNameResolver
     * @return String
     */
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // The sequence is resolved from the main table constant, not the recycle one.
        return dbNameResolver.getLogSequenceName(AuthBailTableName.authBail);
    }
    
    public String getDelBallByUserCodeSQL(DBNameResolver dbNameResolver) {
        StringBuffer sqlBuff = new StringBuffer();
        // Each getDelBallBy... statement uses the resolved table name and binds exactly one code,
        // deleting every matching row whatever its check state.
        sqlBuff.append(" delete from ");
        sqlBuff.append(getTableName(dbNameResolver));
        sqlBuff.append(" where c_user_code = ?");
        
        return sqlBuff.toString();
    }
    
    public String getDelBallByBailCodeSQL(DBNameResolver dbNameResolver) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from ");
        sqlBuff.append(getTableName(dbNameResolver));
        sqlBuff.append(" where C_BAIL_CODE = ?");
        
        return sqlBuff.toString();
    }

	/**
	 * 获取删除SQL.
	 *
	 * @param dbNameResolver 	参数.
	 * @return 					删除SQL.
	 */
	public String getDelBallByPortCodeSQL(DBNameResolver dbNameResolver) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from ");
        sqlBuff.append(getTableName(dbNameResolver));
        sqlBuff.append(" where c_port_code = ? ");

        return sqlBuff.toString();
    }

	/**
	 * 根据岗位删除授权信息.
	 *
	 * @param dbNameResolver
	 * @return
	 */
	public String getDelBallByPostCodeSQL(DBNameResolver dbNameResolver) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" delete from ");
		sqlBuff.append(getTableName(dbNameResolver));
		sqlBuff.append(" where c_post_code = ? ");

		return sqlBuff.toString();
	}

	/**
	 * 根据组合删除
	 */
	public String getDeleteBailByPortCodesSql() {
		// Unlike the resolver-based deletes, the table name here is fixed as T_S_BAIL, and the
		// single ? takes a collection of port codes through table().
		return "delete from T_S_BAIL where c_port_code in (select * from table(?))";
	}
}
