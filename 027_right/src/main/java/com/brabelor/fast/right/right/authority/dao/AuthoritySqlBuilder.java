/*
 * Builds the three fixed SQL queries that AuthorityDao runs. Each method assembles its text in a
 * StringBuffer and returns it, and the dao must bind the placeholders in the order the text uses.
 * The remaining SQLBuilder methods all return null.
 */
package com.brabelor.fast.right.right.authority.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class AuthoritySqlBuilder implements SQLBuilder {

	/** 获取功能权限查询sql
	 * @return
	 */
	public String getFunRightTableSql() {

		String sql = "";

		StringBuffer buf = new StringBuffer();

		// Yields one row for each function and operation pair. The dao drops repeated pairs and
		// stores them in a Hashtable, so the ORDER BY does not shape the resulting table.
		buf.append(" SELECT a.c_fun_code, a.c_dv_oper_type ");
		buf.append(" FROM V_s_fun_rights a ");
		buf.append(" ORDER BY a.c_fun_code " );

		sql = buf.toString();

		StringUtil.clearStringBuffer(buf);

		return sql;
	}

	public String getRoleFunTableSql() {

		String sql = "";

		StringBuffer buf = new StringBuffer();

		buf.append(" SELECT a.C_ROLE_CODE, a.C_FUN_CODE ");
		buf.append(" FROM T_S_ROLE_RELA a ");
		buf.append(" WHERE EXISTS  ( ");
		buf.append(" \tSELECT b.C_POST_CODE ");
		buf.append(" \tFROM T_S_POST_RELA b ");
		buf.append(" \tWHERE b.C_ROLE_CODE = a.C_ROLE_CODE ");
		// The single marker takes a SQL array of post codes, read as rows through table(). Any
		// role tied to at least one of those posts returns all its function rows.
		buf.append(" \t\tAND b.C_POST_CODE in (select * from table(?)) ");
		buf.append(" ) ");

		sql = buf.toString();

		StringUtil.clearStringBuffer(buf);

		return sql;
	}

	public String getUserFunOperTableSql() {

		String sql = "";

		StringBuffer buf = new StringBuffer();

		// 岗位关联的角色及其操作
		buf.append(" SELECT a.c_role_code, b.c_og_code, b.c_dv_oper_type ");
		// Because of the LEFT JOIN, a post relation without a matching t_s_og_rela row still
		// returns its role, with a null operation code.
		buf.append(" FROM t_s_post_rela a ");
		buf.append("   LEFT JOIN t_s_og_rela b ");
		buf.append("     ON a.c_og_code = b.c_og_code ");
		buf.append(" WHERE a.c_post_code in (select * from table(?))");
		// 用户在代岗有效期内的岗位
		buf.append(" UNION ALL ");
		buf.append(" SELECT a.c_role_code, b.c_og_code, b.c_dv_oper_type");
		buf.append(" FROM t_s_post_rela a");
		buf.append("   LEFT JOIN t_s_og_rela b ");
		buf.append("     ON a.c_og_code = b.c_og_code");
		// The second branch repeats the first for the same posts but also needs a t_s_bail row for
		// the user that covers today, so such posts come back twice; the dao's duplicate check
		// absorbs this. The markers take array, array, then user code.
		buf.append(" WHERE a.c_post_code in (select * from table(?))");
		buf.append(" AND EXISTS(");
		buf.append(" \tSELECT * ");
		buf.append("\tFROM t_s_bail aa ");
		buf.append("\t WHERE aa.c_user_code = ? ");
		buf.append("\tAND aa.c_post_code = a.c_post_code");
		buf.append("\tAND TRUNC(SYSDATE) ");
		buf.append("\t  BETWEEN TRUNC(aa.d_start) AND TRUNC(aa.d_end)");
		buf.append(" ) ");
		sql = buf.toString();

		StringUtil.clearStringBuffer(buf);

		return sql;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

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

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getTableName(DBNameResolver dbNameResolver) {
		return null;
	}

}
