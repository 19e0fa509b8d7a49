/*
 * Builds SQL text for the replace-post table T_S_REPLACE_POST and resolves its table and column
 * names through a DBNameResolver. The insert, update, delete, select, recycle-table and
 * log-sequence builders return null. getQueryConditionSql and getQueryConditionCountSql share
 * setWhereSql, which turns parameter names into placeholder predicates. Callers must therefore
 * bind values in the order of the recognised names in their list.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ReplacePostSqlbuilder implements SQLBuilder {

	/**
	 * buildInsertSql.
	 * 
	 * @param replacePost
	 *            the replacePost
	 * @return the string
	 */
	public String buildInsertSql(DBNameResolver replacePost) {
		return null;
	}

	/**
	 * buildUpdateSql.
	 * 
	 * @param replacePost
	 *            the replacePost
	 * @return the string
	 */
	public String buildUpdateSql(DBNameResolver replacePost) {
		return null;
	}

	/**
	 * buildDeleteSql.
	 * 
	 * @param replacePost
	 *            the replacePost
	 * @return the string
	 */
	public String buildDeleteSql(DBNameResolver replacePost) {
		return null;
	}

	/**
	 * buildSelectSql.
	 * 
	 * @param replacePost
	 *            the replacePost
	 * @return the string
	 */
	public String buildSelectSql(DBNameResolver replacePost) {
		return null;
	}

	/**
	 * getTableName.
	 * 
	 * @param replacePost
	 *            the replacePost
	 * @return the string
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTableName(com.brabelor
	 *      .framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String getTableName(DBNameResolver replacePost) {
		// The logical table is named by the ReplacePostTableName.replacePost constant, and the
		// resolver maps it to the physical table name.
		return replacePost.getTableName(ReplacePostTableName.replacePost);
	}

	/**
	 * getColumnNameByProperty.
	 * 
	 * @param replacePost
	 *            the replacePost
	 * @param columName
	 *            the columName
	 * @return the column name by property
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getColumnNameByProperty
	 *      (com.brabelor.framework.api.mvc.dao.sql.DBNameResolver,
	 *      java.lang.String)
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver replacePost, String columName) {
		String fieldName;
		try {
			// Enum valueOf is case-sensitive and needs an exact constant name: an unknown name
			// throws IllegalArgumentException and a null name throws NullPointerException.
			fieldName = replacePost.getColumnName(ReplacePostColumnName.valueOf(columName));
		} catch (Exception e) {
			// Any failure, including one inside the resolver, gives an empty string rather than
			// null, so callers can't tell an unknown property from a resolver error.
			return "";
		}
		return fieldName;
	}



	/**
	 * getRecycleTableName.
	 * 
	 * @param replacePost
	 *            the replacePost
	 * @return the string
	 */
	public String getRecycleTableName(DBNameResolver replacePost) {
        // 右链不实现
		return null;
	}

	/**
	 * getLogSequenceName.
	 * 
	 * @param replacePost
	 *            the replacePost
	 * @return the string
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getLogSequenceName(com.
	 *      yss.framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String getLogSequenceName(DBNameResolver replacePost) {
        // 右链不实现
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception{
        StringBuffer valueFieldbuf = new StringBuffer();

        // The join with t_s_post supplies c_post_name, and the join predicate opens the WHERE
        // clause, so filter predicates are joined to it with "and" below.
        StringBuffer buf = new StringBuffer("SELECT a.*,b.c_post_name FROM T_S_REPLACE_POST a ,t_s_post b where a.c_post_code = b.c_post_code ");
        // For example, ["C_TRUSTOR","N_TYPE"] fills the buffer with the trustor and type
        // predicates, which then need two bound values in that order.
        setWhereSql(valueFieldbuf, paraNameList);
		if (valueFieldbuf.length() > 0) {
			buf.append(" and ").append(valueFieldbuf);
		}
        // Newest updates come first; the count query below has no ordering.
        buf.append(" order by a.C_UPDATE_TIME desc ");
		return buf.toString();
	}

    /**
     * 处理对应where语句
     * @param valueFieldbuf       where语句
     * @param paraNameList         条件
     */
    private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList) {
        // Names match case-insensitively. An unrecognised name is skipped and adds no placeholder,
        // and a repeated name adds its predicate and placeholder twice.
        for (String fieldName : paraNameList) {
            if (fieldName.equalsIgnoreCase("C_TRUSTOR")) {
                valueFieldbuf.append("   a.C_TRUSTOR = ?  AND ");
			}else if (fieldName.equalsIgnoreCase("ARRAY_TRUSTOR")) {
				// table(?) expects a collection-typed bind value whose rows are the trustor codes,
				// unlike the single-value C_TRUSTOR form.
				valueFieldbuf.append(" a.C_TRUSTOR IN (SELECT * FROM table(?)) AND ");
			}else if (fieldName.equalsIgnoreCase("C_POST_CODE")) {
				valueFieldbuf.append(" A.C_POST_CODE = ? AND ");
			}else if (fieldName.equalsIgnoreCase("ARRAY_C_TRUSTEE")) {
				valueFieldbuf.append(" A.C_TRUSTEE in (select * from table(?)) AND ");
			}else if (fieldName.equalsIgnoreCase("C_TRUSTEE")) {
				valueFieldbuf.append(" A.C_TRUSTEE = ? AND ");
			}else if (fieldName.equalsIgnoreCase("D_BGEIN")) {
				// Begin and end bounds are bound as strings in yyyy-MM-dd form and converted by
				// TO_DATE. The column and parameter name D_BGEIN is used exactly as spelled.
				valueFieldbuf.append(" A.D_BGEIN >= TO_DATE(?,'yyyy-MM-dd') AND ");
			}else if (fieldName.equalsIgnoreCase("D_END")) {
				valueFieldbuf.append(" A.D_END <= TO_DATE(?,'yyyy-MM-dd') AND ");
			}else if (fieldName.equalsIgnoreCase("N_TYPE")) {
				valueFieldbuf.append(" A.N_TYPE = ? AND ");
			}
        }
        // Every predicate ends with " AND ", which is handed to StringUtil.delLastSplitMark so
        // that no dangling connector is left. The check skips the call when nothing matched.
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
        }
    }
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception{	
		StringBuffer valueFieldbuf = new StringBuffer();
		// There is no join here, so the filters start with "where". The alias a still lets the
		// shared predicates resolve.
		StringBuffer querySql = new StringBuffer("SELECT COUNT(1) FROM T_S_REPLACE_POST a ");
		setWhereSql(valueFieldbuf, paraNameList);
		if (valueFieldbuf.length() > 0) {
			querySql.append(" where ").append(valueFieldbuf);
		}
		return querySql.toString();
	}

	/**
	 * 根据登录人查询替身人对应数据
	 *
	 * @return
	 */
	public String getQueryByTypeSql() {
		// The query binds two values, the trustor code first and the check state second.
		StringBuilder sb = new StringBuilder(
				"SELECT * FROM T_S_REPLACE_POST A WHERE 1 = 1 ");
		sb.append(" AND A.C_TRUSTOR = ? ");
		sb.append(" AND A.N_CHECK_STATE = ? ");
		return sb.toString();
	}

	public String getQueryExpireDataSql() {
		StringBuilder sb = new StringBuilder(
				"SELECT count(*) FROM T_S_REPLACE_POST A WHERE 1 = 1 ");
		// Both dates are bound as strings in yyyy/MM/dd form, a different format from the
		// yyyy-MM-dd used in setWhereSql. A row counts if its end date equals either one.
		sb.append(" AND (A.D_END = TO_DATE(?,'yyyy/MM/dd') or A.D_END = TO_DATE(?,'yyyy/MM/dd'))");
		// Only rows whose check state is the literal 1 are counted.
		sb.append(" AND A.N_CHECK_STATE = 1 ");
		return sb.toString();
	}

}
