/*
 * Builds SQL text for post records in T_S_POST and the tables linked to them: user relations,
 * deputies, replacement posts, rights and the authorising-organisation tree. The methods hold no
 * state, and most return fixed statements with ? placeholders that the caller binds in textual
 * order. getQueryConditionSql and getQueryConditionSqlByAuthOrg build their filters through
 * setWhereSQL from a list of parameter names, so the caller must bind values in that list's order.
 * Several methods add an Oracle START WITH / CONNECT BY subquery that keeps posts with no
 * organisation or an organisation in the chosen subtree. Methods that format today's date in Java
 * fix that day into the returned string.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Date;
import java.util.List;

public class PostSqlBuilder implements SQLBuilder {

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
	public String getColumnNameByProperty(DBNameResolver dbnameresolver,
			String propertyName) {
		// Any exception from the PostColumnName lookup or from the resolver is swallowed, so an
		// unmapped property gives an empty string rather than an error.
		try {
			return dbnameresolver.getColumnName(PostColumnName
					.valueOf(propertyName));
		} catch (Exception ex) {
			return "";
		}
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(PostTableName.recycle);
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// getLogSequenceName and getDeletePostByIdSQL use the same PostTableName.userInfo
		// constant, so all three stay on one table.
		return dbNameResolver.getTableName(PostTableName.userInfo);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) {

		// The filter fragment is built first so that its emptiness decides whether an AND joins it
		// to the fixed N_CHECK_STATE >= 0 condition.
		StringBuffer buf = new StringBuffer();
		StringBuffer whereBuf = new StringBuffer();
		whereBuf = setWhereSQL(whereBuf, paraNameList);

		buf.append(" SELECT C_POST_CODE,C_POST_NAME, C_DV_POST_TYPE,N_CHECK_STATE,C_CHECK_BY,C_CHECK_TIME, ");
		buf.append("    C_UPDATE_BY, C_UPDATE_TIME,C_DESC,C_IDEN,C_AUTH_ORG_CODE  ");
		buf.append(" FROM T_S_POST A ");
		buf.append(" WHERE A.N_CHECK_STATE >= 0 ");
		// Because the WHERE clause always holds the N_CHECK_STATE >= 0 test, the extra fragment
		// can be appended with AND and needs no WHERE of its own; an empty fragment adds nothing.
		if (whereBuf.length() > 0) {
			buf.append(" AND ");
			buf.append(whereBuf);
		}
		// 按“审核状态”、“最后更新时间降序”、“标识”排序
		buf.append(" ORDER BY A.N_CHECK_STATE, A.C_UPDATE_TIME DESC, A.C_IDEN DESC ");
		return buf.toString();
	}

	public String getQueryConditionSqlByAuthOrg(List<String> paraNameList,
			String selectedOrgCode) {
		// An explicitly chosen organisation wins; only a null or empty selectedOrgCode falls back
		// to the organisation of the logged-in user, looked up through IUserDataService.
		String authOrgCode = selectedOrgCode;
		if (StringUtil.IsNullOrEmpty(authOrgCode)) {
			String userCode = YssContextFactory.getInstance().getLogInfo()
					.getLoggingUserCode();

			IUserDataService userDataService = YssServiceFactory
					.getInstance().createService(IUserDataService.class);
			authOrgCode = userDataService.getOrgCodeByUserCode(userCode);
		}

		StringBuffer buf = new StringBuffer();
		StringBuffer whereBuf = new StringBuffer();
		whereBuf = setWhereSQL(whereBuf, paraNameList);
		buf.append(" SELECT C_POST_CODE,C_POST_NAME, C_DV_POST_TYPE,N_CHECK_STATE,C_CHECK_BY,C_CHECK_TIME, ");
		buf.append("    C_UPDATE_BY, C_UPDATE_TIME,C_DESC,C_IDEN,C_AUTH_ORG_CODE  ");
		buf.append(" FROM T_S_POST A ");
		buf.append(" WHERE A.N_CHECK_STATE >= 0 ");
		if (whereBuf.length() > 0) {
			buf.append(" AND ");
			buf.append(whereBuf);
		}
		// If neither the argument nor the user lookup gives an organisation code, no organisation
		// restriction is added and posts of every organisation are returned.
		if (!StringUtil.IsNullOrEmpty(authOrgCode)) {
			// Posts whose C_AUTH_ORG_CODE is null always pass; others must match the start
			// organisation or one of its descendants, because CONNECT BY PRIOR walks from each
			// code to the rows whose parent is that code.
			buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
			buf.append(" select aoc.C_AUTH_ORG_CODE ");
			buf.append(" from T_S_AUTH_ORG aoc");
			buf.append(" where aoc.N_CHECK_STATE = 1 ");
			// The code goes in as a literal rather than a placeholder; doubling each single quote
			// keeps it a single SQL string literal, so the caller's bind list stays the same.
			buf.append(" start with aoc.C_AUTH_ORG_CODE= '" + authOrgCode.replace("'", "''")
					+ "' ");
			buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
		}
		// 按“审核状态”、“最后更新时间降序”、“标识”排序
		buf.append(" ORDER BY A.N_CHECK_STATE, A.C_UPDATE_TIME DESC, A.C_IDEN DESC ");
		return buf.toString();
	}

	/**
	 * Returns a two-level tree as flat rows with no placeholders. Approved posts hang under the
	 * fixed parent 'root' and are tagged POST; each user related to an approved post appears with
	 * the user code in c_post_code, the post code as parent, and the tag USER. Example: post P1
	 * linked to users U1 and U2 yields (P1, root, POST), (U1, P1, USER), (U2, P1, USER).
	 */
	public String getUserRelaPostSql() {
		StringBuffer buf = new StringBuffer();
		buf.append(" select ' ' as c_iden, ");
		buf.append("        ' ' as c_DV_POST_TYPE ,");
		buf.append("        a.c_post_code, ");
		buf.append("        a.c_post_name, ");
		buf.append("        'root' as c_post_code_p, ");
		buf.append("        a.c_desc, ");
		buf.append("        a.n_check_state, ");
		buf.append("        a.c_update_by, ");
		buf.append("        a.c_update_time, ");
		buf.append("        a.c_check_by, ");
		buf.append("        a.c_check_time, ");
		buf.append("        'POST' AS c_data_type ");
		buf.append("   from T_S_POST a ");
		buf.append("  where a.N_CHECK_STATE = 1 ");
		buf.append(" union all ");
		// In a UNION ALL the result column names come from the first branch, so the aliases here
		// rename nothing; only the count and order of columns must match. DISTINCT collapses
		// repeated relation rows for the same user and post.
		buf.append(" select distinct ' ' as c_iden, ");
		buf.append("                ' ' as c_DV_POST_TYPE ,");
		buf.append("                 a.c_user_code as c_post_code, ");
		buf.append("                 b.c_user_name as c_user_name, ");
		buf.append("                 a.c_post_code as c_post_code_p, ");
		buf.append("                 ' ' as C_DESC, ");
		buf.append("                 1 as N_CHECH_STATE, ");
		buf.append("                 ' ' as C_UPDATE_BY, ");
		buf.append("                 ' ' as C_UPDATE_TIME, ");
		buf.append("                 ' ' as C_CHECK_BY, ");
		buf.append("                 ' ' as C_CHECH_TIME, ");
		buf.append("                 'USER' AS c_data_type ");
		buf.append("   from t_s_user_rela a ");
		buf.append("   left join t_s_user b ");
		buf.append("     on a.c_user_code = b.c_user_code ");
		buf.append("  where exists (select aa.c_post_code ");
		buf.append("           from T_S_POST aa ");
		buf.append("          where aa.N_CHECK_STATE = 1 ");
		buf.append("            and aa.c_post_code = a.c_post_code) ");

		return buf.toString();
	}

	/**
	 * Three placeholders, bound in order: the user code for t_s_user_rela, the user code for
	 * T_S_BAIL, and the moment tested between D_START and D_END. UNION ALL keeps duplicates, so a
	 * post reached both ways is listed twice.
	 */
	public String getUserAllPostSql() {

		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT t1.c_post_code, t1.c_post_name  FROM T_S_POST t1");
		sqlBuff.append(" WHERE EXISTS (SELECT t2.c_post_code FROM t_s_user_rela t2 WHERE t2.c_user_code = ?");
		sqlBuff.append(" AND t2.c_post_code = t1.c_post_code)");
		sqlBuff.append(" AND t1.n_check_state > 0 ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT t3.c_post_code, t3.c_post_name ");
		sqlBuff.append(" FROM T_S_POST t3 WHERE EXISTS (SELECT t4.c_post_code FROM T_S_BAIL t4 "
				+ "  WHERE t4.c_user_code= ?");
		sqlBuff.append(" and t4.n_check_state = 1 AND ( ? between t4.D_START and  t4.D_END ) AND t4.c_post_code = t3.c_post_code )");
		sqlBuff.append(" AND t3.n_check_state > 0 ");

		return sqlBuff.toString();
	}
	
	/**
	 * One placeholder, the post code; the caller reads N_CHECK_STATE from the result.
	 */
	public String checkPostCheckState() {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT N_CHECK_STATE ");
		sqlBuff.append(" FROM T_S_POST ");
		sqlBuff.append(" WHERE C_POST_CODE = ? ");
		
		return sqlBuff.toString();
	}

	/**
	 * The placeholder must be bound to an Oracle collection, which TABLE() turns into rows for the
	 * IN test; only approved posts among those codes come back.
	 */
	public String getValidPostSQL() {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_post_code");
		sqlBuff.append(" from t_s_post");
		sqlBuff.append(" where n_check_state = '1'");
		sqlBuff.append(" and c_post_code in (select * from table(?))");

		return sqlBuff.toString();
	}

	/**
	 * Lists every post code with no state or other filter.
	 */
	public String getExistPostSQL() {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_post_code");
		sqlBuff.append(" from t_s_post");

		return sqlBuff.toString();
	}

	/**
	 * Two placeholders, the user code and then a collection of post codes; the result holds the
	 * codes from that collection that are related to the user.
	 */
	public String checkPostsForUser() {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_post_code from t_s_user_rela");
		sqlBuff.append(" where c_user_code = ?");
		sqlBuff.append(" and c_post_code in (select * from table(?))");

		return sqlBuff.toString();
	}

	/**
	 * No placeholders. A post qualifies if any user relation points at it, or if an approved
	 * T_S_BAIL row is active at database SYSDATE. UNION removes posts that qualify both ways,
	 * unlike the UNION ALL used elsewhere in this class.
	 */
	public String getAllPostSql() {

		String sql = "";
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t1.C_POST_CODE, ");
		sqlBuff.append(" t1.C_POST_NAME, ");
		sqlBuff.append(" t1.C_DV_POST_TYPE, ");
		sqlBuff.append(" t1.N_CHECK_STATE, ");
		sqlBuff.append(" t1.C_CHECK_BY, ");
		sqlBuff.append(" t1.C_CHECK_TIME, ");
		sqlBuff.append(" t1.C_UPDATE_BY, ");
		sqlBuff.append(" t1.C_UPDATE_TIME, ");
		sqlBuff.append(" t1.C_DESC, ");
		sqlBuff.append(" t1.C_IDEN ");
		sqlBuff.append("  FROM T_S_POST t1 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append(" SELECT t2.c_post_code FROM t_s_user_rela t2 WHERE  "
				+ " t2.c_post_code = t1.c_post_code)");
		sqlBuff.append(" AND t1.n_check_state > 0 ");
		sqlBuff.append(" UNION ");
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t3.C_POST_CODE, ");
		sqlBuff.append(" t3.C_POST_NAME, ");
		sqlBuff.append(" t3.C_DV_POST_TYPE, ");
		sqlBuff.append(" t3.N_CHECK_STATE, ");
		sqlBuff.append(" t3.C_CHECK_BY, ");
		sqlBuff.append(" t3.C_CHECK_TIME, ");
		sqlBuff.append(" t3.C_UPDATE_BY, ");
		sqlBuff.append(" t3.C_UPDATE_TIME, ");
		sqlBuff.append(" t3.C_DESC, ");
		sqlBuff.append(" t3.C_IDEN ");
		sqlBuff.append(" FROM T_S_POST t3 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append("SELECT t4.c_post_code FROM T_S_BAIL t4 WHERE ");
		sqlBuff.append(" t4.n_check_state = 1 ");
		sqlBuff.append(" AND ( SYSDATE between t4.D_START and  t4.D_END ) AND t4.c_post_code = t3.c_post_code ) ");
		sqlBuff.append(" AND t3.n_check_state > 0 ");

		sql = sqlBuff.toString();
		StringUtil.clearStringBuffer(sqlBuff);

		return sql;
	}

	/**
	 * Both placeholders take the same post code, one per branch. With UNION ALL, a post that has a
	 * user relation and also an active deputy row comes back once from each branch.
	 */
	public String getPostByCodeSql() {

		String sql = "";
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t1.C_POST_CODE, ");
		sqlBuff.append(" t1.C_POST_NAME, ");
		sqlBuff.append(" t1.C_DV_POST_TYPE, ");
		sqlBuff.append(" t1.N_CHECK_STATE, ");
		sqlBuff.append(" t1.C_CHECK_BY, ");
		sqlBuff.append(" t1.C_CHECK_TIME, ");
		sqlBuff.append(" t1.C_UPDATE_BY, ");
		sqlBuff.append(" t1.C_UPDATE_TIME, ");
		sqlBuff.append(" t1.C_DESC, ");
		sqlBuff.append(" t1.C_IDEN ");
		sqlBuff.append("  FROM T_S_POST t1 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append(" SELECT t2.c_post_code FROM t_s_user_rela t2 WHERE "
				+ " t2.c_post_code = t1.c_post_code)");
		sqlBuff.append(" AND t1.n_check_state > 0 AND t1.c_post_code = ? ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t3.C_POST_CODE, ");
		sqlBuff.append(" t3.C_POST_NAME, ");
		sqlBuff.append(" t3.C_DV_POST_TYPE, ");
		sqlBuff.append(" t3.N_CHECK_STATE, ");
		sqlBuff.append(" t3.C_CHECK_BY, ");
		sqlBuff.append(" t3.C_CHECK_TIME, ");
		sqlBuff.append(" t3.C_UPDATE_BY, ");
		sqlBuff.append(" t3.C_UPDATE_TIME, ");
		sqlBuff.append(" t3.C_DESC, ");
		sqlBuff.append(" t3.C_IDEN ");
		sqlBuff.append(" FROM T_S_POST t3 WHERE ");
		sqlBuff.append(" EXISTS (SELECT t4.c_post_code  ");
		sqlBuff.append(" FROM T_S_BAIL t4 WHERE t4.c_post_code = t3.c_post_code AND ");
		sqlBuff.append(" t4.n_check_state = 1 ");
		sqlBuff.append(" AND ( SYSDATE between t4.D_START and  t4.D_END ) ) ");
		sqlBuff.append(" AND t3.n_check_state > 0 AND t3.c_post_code = ?  ");

		sql = sqlBuff.toString();
		StringUtil.clearStringBuffer(sqlBuff);
		return sql;
	}

	/**
	 * 获取用户岗位变更最大时间
	 */
	public String getPostCheckTimeByUserSql() {
		// Two placeholders, both the user code: one for the user's own posts and one for posts
		// where the user is the trustee. All T_S_POST check times join the candidates. The
		// ordering sits in an inner query because Oracle assigns ROWNUM before ORDER BY in the
		// same query block, so rownum = 1 on the outer query picks the newest time; NULLS LAST
		// keeps a null from winning while any real time exists.
		String sql = "";
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_check_time ");
		sqlBuff.append("  from (select c_check_time ");
		sqlBuff.append("          from (select c_check_time ");
		sqlBuff.append("                  from t_s_user_post ");
		sqlBuff.append("                 where c_user_code = ? ");
		sqlBuff.append("                union all ");
		sqlBuff.append("                select c_check_time ");
		sqlBuff.append("                  from t_s_replace_post ");
		sqlBuff.append("                 where C_TRUSTEE = ? ");
		sqlBuff.append("                union all ");
		sqlBuff.append("                select c_check_time from t_s_post) ");
		sqlBuff.append("         order by c_check_time desc nulls last) ");
		sqlBuff.append(" where rownum = 1 ");
		sql = sqlBuff.toString();
		StringUtil.clearStringBuffer(sqlBuff);
		return sql;
		
	}
	
	/**
	 * Three placeholders, each the user code: posts assigned directly with approved rights, posts
	 * where the user is trustee of an approved replacement with n_type 0 that is active today, and
	 * those with n_type 1 that began on or before today. DISTINCT on the outer query merges
	 * identical rows from different branches.
	 */
	public String getPostByUserSysDateSql(AuthOrgFilter filter) {

		String sql = "";
		StringBuffer sqlBuff = new StringBuffer();

		sqlBuff.append(" SELECT distinct post.* FROM(");
		sqlBuff.append("SELECT ");
		sqlBuff.append(" t1.C_POST_CODE, ");
		sqlBuff.append(" t1.C_POST_NAME, ");
		sqlBuff.append(" t1.C_DV_POST_TYPE, ");
		sqlBuff.append(" t1.N_CHECK_STATE, ");
		sqlBuff.append(" t1.C_CHECK_BY, ");
		sqlBuff.append(" t1.C_CHECK_TIME, ");
		sqlBuff.append(" t1.C_UPDATE_BY, ");
		sqlBuff.append(" t1.C_UPDATE_TIME, ");
		sqlBuff.append(" t1.C_DESC, ");
		sqlBuff.append(" t1.C_AUTH_ORG_CODE, ");
		sqlBuff.append(" t1.C_IDEN ");
		sqlBuff.append("  FROM T_S_POST t1 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append(" SELECT t2.c_post_code FROM t_s_user_post t2,t_s_post_rights t3 WHERE t2"
				+ ".c_post_code = t1.c_post_code and t3.c_post_code = t1.c_post_code and ");
		sqlBuff.append(" t2.c_user_code = ?  AND ");
		sqlBuff.append(" t2.N_CHECK_STATE = 1 AND t3.N_CHECK_STATE = 1 ");
		sqlBuff.append(" )");
		sqlBuff.append(" AND t1.n_check_state > 0 ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t3.C_POST_CODE, ");
		sqlBuff.append(" t3.C_POST_NAME, ");
		sqlBuff.append(" t3.C_DV_POST_TYPE, ");
		sqlBuff.append(" t3.N_CHECK_STATE, ");
		sqlBuff.append(" t3.C_CHECK_BY, ");
		sqlBuff.append(" t3.C_CHECK_TIME, ");
		sqlBuff.append(" t3.C_UPDATE_BY, ");
		sqlBuff.append(" t3.C_UPDATE_TIME, ");
		sqlBuff.append(" t3.C_DESC, ");
		sqlBuff.append(" t3.C_AUTH_ORG_CODE, ");
		sqlBuff.append(" t3.C_IDEN ");
		sqlBuff.append(" FROM T_S_POST t3 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append("SELECT t4.c_post_code FROM t_s_replace_post t4 WHERE ");
		sqlBuff.append(" t4.C_TRUSTEE = ?  ");
		sqlBuff.append(" and t4.n_check_state = 1 ");
		// The date comes from the JVM clock when the string is built and is written in as a
		// literal, so a cached string keeps testing that same day.
		String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
		sqlBuff.append(" AND (to_date('"
				+ date
				+ "','yyyy/MM/dd') between t4.D_BGEIN and t4.D_END) AND t3.C_POST_CODE = t4.c_post_code   and n_type = 0 ) ");
		sqlBuff.append(" AND t3.n_check_state > 0   ");
		sqlBuff.append("  ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t3.C_POST_CODE, ");
		sqlBuff.append(" t3.C_POST_NAME, ");
		sqlBuff.append(" t3.C_DV_POST_TYPE, ");
		sqlBuff.append(" t3.N_CHECK_STATE, ");
		sqlBuff.append(" t3.C_CHECK_BY, ");
		sqlBuff.append(" t3.C_CHECK_TIME, ");
		sqlBuff.append(" t3.C_UPDATE_BY, ");
		sqlBuff.append(" t3.C_UPDATE_TIME, ");
		sqlBuff.append(" t3.C_DESC, ");
		sqlBuff.append(" t3.C_AUTH_ORG_CODE, ");
		sqlBuff.append(" t3.C_IDEN ");
		sqlBuff.append(" FROM T_S_POST t3 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append("SELECT t4.c_post_code FROM t_s_replace_post t4 WHERE ");
		sqlBuff.append(" t4.C_TRUSTEE = ?  ");
		sqlBuff.append(" and t4.n_check_state = 1 ");
		sqlBuff.append(" AND (to_date('" + date
				+ "','yyyy/MM/dd') >= t4.D_BGEIN ) AND t3.C_POST_CODE = t4" +
						".c_post_code and    n_type = 1 ) ");
		sqlBuff.append(" AND t3.n_check_state > 0  ");
		sqlBuff.append("  ");
		sqlBuff.append(" ) post ");
		// The organisation filter is applied only when the filter is non-null, its code is
		// non-empty and getN_AUTHORG() is positive; otherwise every matching post is returned. It
		// starts with WHERE because the derived table post has no condition yet.
		if (null != filter
				&& !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode())
				&& filter.getN_AUTHORG() > 0) {
			sqlBuff.append(" where (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
			sqlBuff.append(" select aoc.C_AUTH_ORG_CODE ");
			sqlBuff.append(" from T_S_AUTH_ORG aoc");
			sqlBuff.append(" where aoc.N_CHECK_STATE = 1 ");
			sqlBuff.append(" start with aoc.C_AUTH_ORG_CODE= '"
					+ filter.getAuthOrgCode().replace("'", "''") + "' ");
			sqlBuff.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc" +
					".C_AUTH_ORG_CODE_P ))");
		}
		// The ORDER BY comes after the optional organisation clause so that both variants end in
		// valid SQL.
		sqlBuff.append(" ORDER BY post.C_POST_CODE");

		sql = sqlBuff.toString();
		StringUtil.clearStringBuffer(sqlBuff);

		return sql;
	}

	/**
	 * Same three sources and bind order as the filtered overload, without the C_AUTH_ORG_CODE
	 * column and with no organisation restriction.
	 */
	public String getPostByUserSysDateSql() {

		String sql = "";
		StringBuffer sqlBuff = new StringBuffer();

		sqlBuff.append(" SELECT distinct post.* FROM(");
		sqlBuff.append("SELECT ");
		sqlBuff.append(" t1.C_POST_CODE, ");
		sqlBuff.append(" t1.C_POST_NAME, ");
		sqlBuff.append(" t1.C_DV_POST_TYPE, ");
		sqlBuff.append(" t1.N_CHECK_STATE, ");
		sqlBuff.append(" t1.C_CHECK_BY, ");
		sqlBuff.append(" t1.C_CHECK_TIME, ");
		sqlBuff.append(" t1.C_UPDATE_BY, ");
		sqlBuff.append(" t1.C_UPDATE_TIME, ");
		sqlBuff.append(" t1.C_DESC, ");
		sqlBuff.append(" t1.C_IDEN ");
		sqlBuff.append("  FROM T_S_POST t1 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append(" SELECT t2.c_post_code FROM t_s_user_post t2,t_s_post_rights t3 WHERE t2"
				+ ".c_post_code = t1.c_post_code and t3.c_post_code = t1.c_post_code and ");
		sqlBuff.append(" t2.c_user_code = ?  AND ");
		sqlBuff.append(" t2.N_CHECK_STATE = 1 AND t3.N_CHECK_STATE = 1 ");
		sqlBuff.append(" )");
		sqlBuff.append(" AND t1.n_check_state > 0 ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t3.C_POST_CODE, ");
		sqlBuff.append(" t3.C_POST_NAME, ");
		sqlBuff.append(" t3.C_DV_POST_TYPE, ");
		sqlBuff.append(" t3.N_CHECK_STATE, ");
		sqlBuff.append(" t3.C_CHECK_BY, ");
		sqlBuff.append(" t3.C_CHECK_TIME, ");
		sqlBuff.append(" t3.C_UPDATE_BY, ");
		sqlBuff.append(" t3.C_UPDATE_TIME, ");
		sqlBuff.append(" t3.C_DESC, ");
		sqlBuff.append(" t3.C_IDEN ");
		sqlBuff.append(" FROM T_S_POST t3 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append("SELECT t4.c_post_code FROM t_s_replace_post t4 WHERE ");
		sqlBuff.append(" t4.C_TRUSTEE = ?  ");
		sqlBuff.append(" and t4.n_check_state = 1 ");
		String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
		sqlBuff.append(" AND (to_date('"
				+ date
				+ "','yyyy/MM/dd') between t4.D_BGEIN and t4.D_END) AND t3.C_POST_CODE = t4.c_post_code   and n_type = 0 ) ");
		sqlBuff.append(" AND t3.n_check_state > 0   ");
		sqlBuff.append("  ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t3.C_POST_CODE, ");
		sqlBuff.append(" t3.C_POST_NAME, ");
		sqlBuff.append(" t3.C_DV_POST_TYPE, ");
		sqlBuff.append(" t3.N_CHECK_STATE, ");
		sqlBuff.append(" t3.C_CHECK_BY, ");
		sqlBuff.append(" t3.C_CHECK_TIME, ");
		sqlBuff.append(" t3.C_UPDATE_BY, ");
		sqlBuff.append(" t3.C_UPDATE_TIME, ");
		sqlBuff.append(" t3.C_DESC, ");
		sqlBuff.append(" t3.C_IDEN ");
		sqlBuff.append(" FROM T_S_POST t3 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append("SELECT t4.c_post_code FROM t_s_replace_post t4 WHERE ");
		sqlBuff.append(" t4.C_TRUSTEE = ?  ");
		sqlBuff.append(" and t4.n_check_state = 1 ");
		sqlBuff.append(" AND (to_date('" + date
				+ "','yyyy/MM/dd') >= t4.D_BGEIN ) AND t3.C_POST_CODE = t4" +
						".c_post_code and    n_type = 1 ) ");
		sqlBuff.append(" AND t3.n_check_state > 0  ");
		sqlBuff.append("  ");
		sqlBuff.append(" ) post ORDER BY post.C_POST_CODE");

		sql = sqlBuff.toString();
		StringUtil.clearStringBuffer(sqlBuff);

		return sql;
	}

	/**
	 * Same three sources and three user-code placeholders as getPostByUserSysDateSql, but returns
	 * only the post code with C_SOURCE set to 0 for direct assignment, 1 for a dated replacement
	 * and 2 for an n_type 1 replacement. DISTINCT does not merge sources: a post held directly and
	 * through n_type 1 gives both (P, '0') and (P, '2').
	 */
	public String getPostSourceByUserSql() {
		String sql = "";
		StringBuffer sqlBuff = new StringBuffer();

		sqlBuff.append(" SELECT distinct post.* FROM(");
		sqlBuff.append("SELECT ");
		sqlBuff.append(" t1.C_POST_CODE, ");
		sqlBuff.append(" '0' as C_SOURCE ");       // C_SOURCE 标记岗位来源
		sqlBuff.append("  FROM T_S_POST t1 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append(" SELECT t2.c_post_code FROM t_s_user_post t2,t_s_post_rights t3 WHERE t2"
				+ ".c_post_code = t1.c_post_code and t3.c_post_code = t1.c_post_code and ");
		sqlBuff.append(" t2.c_user_code = ?  AND ");
		sqlBuff.append(" t2.N_CHECK_STATE = 1 AND t3.N_CHECK_STATE = 1 ");
		sqlBuff.append(" )");
		sqlBuff.append(" AND t1.n_check_state > 0 ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t3.C_POST_CODE, ");
		sqlBuff.append(" '1' as C_SOURCE ");
		sqlBuff.append(" FROM T_S_POST t3 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append("SELECT t4.c_post_code FROM t_s_replace_post t4 WHERE ");
		sqlBuff.append(" t4.C_TRUSTEE = ?  ");
		sqlBuff.append(" and t4.n_check_state = 1 ");
		String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
		sqlBuff.append(" AND (to_date('"
				+ date
				+ "','yyyy/MM/dd') between t4.D_BGEIN and t4.D_END) AND t3.C_POST_CODE = t4.c_post_code   and n_type = 0 ) ");
		sqlBuff.append(" AND t3.n_check_state > 0   ");
		sqlBuff.append("  ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT ");
		sqlBuff.append(" t3.C_POST_CODE, ");
		sqlBuff.append(" '2' as C_SOURCE ");
		sqlBuff.append(" FROM T_S_POST t3 ");
		sqlBuff.append(" WHERE EXISTS (");
		sqlBuff.append("SELECT t4.c_post_code FROM t_s_replace_post t4 WHERE ");
		sqlBuff.append(" t4.C_TRUSTEE = ?  ");
		sqlBuff.append(" and t4.n_check_state = 1 ");
		// Here the n_type 1 test counts from D_BGEIN onward, so this branch includes the begin day
		// itself.
		sqlBuff.append(" AND (to_date('" + date
				+ "','yyyy/MM/dd') >= t4.D_BGEIN ) AND t3.C_POST_CODE = t4.c_post_code and    n_type = 1 ) ");
		sqlBuff.append(" AND t3.n_check_state > 0  ");
		sqlBuff.append("  ");
		sqlBuff.append(" ) post ORDER BY post.C_POST_CODE");

		sql = sqlBuff.toString();
		StringUtil.clearStringBuffer(sqlBuff);

		return sql;
	}

	/**
	 * Appends the check-state clause from SqlUtil, then one fragment for each recognised name in
	 * list order, each ending in " AND ". Names not matched here are skipped by the loop. The
	 * resulting placeholders follow the list order, which the caller's bind values must match.
	 */
	public StringBuffer setWhereSQL(StringBuffer whereSqlBuf,
			List<String> paraNameList) {

		whereSqlBuf.append(SqlUtil.getCheckStateClause(paraNameList, "A"));

		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("APPY_USER_REAL")) {
				whereSqlBuf
						.append("A.C_POST_CODE in (select u.C_POST_CODE FROM t_s_user_rela u where ");

				// With exactly two names, the bind order follows the list. Example:
				// ["USER_PORT_CODE", "APPY_USER_REAL"] gives index 0, so the port placeholder
				// comes first. Any other two-element list, including one without USER_PORT_CODE,
				// takes the else path with the user placeholder first and the port placeholder
				// second. indexOf matches case exactly, unlike the equalsIgnoreCase tests.
				if (paraNameList.size() == 2) {

					int i = paraNameList.indexOf("USER_PORT_CODE");
					if (i == 0) {
						whereSqlBuf.append(" u.c_port_code = ? ");
						whereSqlBuf.append(" and u.C_USER_CODE = ? ");
					} else {
						whereSqlBuf.append(" u.C_USER_CODE = ? ");
						whereSqlBuf.append(" and u.c_port_code = ? ");
					}
				} else {
					// With any other list size, only the user code is bound for this subquery.
					whereSqlBuf.append(" u.C_USER_CODE = ? ");
				}

				// Besides the relation subquery, this name also limits results to posts whose
				// C_DV_POST_TYPE is RIGHT.
				whereSqlBuf.append(" ) and A.C_DV_POST_TYPE = 'RIGHT' AND ");

			} else if (fieldedName.equalsIgnoreCase("C_WK_CODE")) {
				whereSqlBuf
						.append(" A.C_POST_CODE in (SELECT C_POST_CODE FROM "
								+ "T_S_WORKSPACEAUTHORITY WHERE C_WK_CODE = " +
								"?) AND ");

			} else if (fieldedName.equalsIgnoreCase("ARRAY_C_POST_CODE")) {
				// As in getValidPostSQL, this placeholder must be bound to an Oracle collection of
				// post codes.
				whereSqlBuf
						.append(" A.C_POST_CODE in (select * from table(?)) AND ");
			}
		}
		// StringUtil.delLastSplitMark gets the buffer and the same " AND " separator that each
		// fragment ends with; an empty buffer skips the call.
		if (whereSqlBuf.length() > 0) {
			StringUtil.delLastSplitMark(whereSqlBuf, " AND ");
		}
		return whereSqlBuf;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(PostTableName.userInfo);
	}

	public String getDeletePostByIdSQL(DBNameResolver dbNameResolver) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" delete from ");
		// The table name comes from the resolver rather than being written literally; the one
		// placeholder is the row's c_iden.
		sqlBuff.append(getTableName(dbNameResolver));
		sqlBuff.append(" where c_iden = ? ");

		return sqlBuff.toString();
	}

	public String getPostByFuncodeAndOgcodeSql() {
		StringBuffer sqlBuff = new StringBuffer();
		
		// Two placeholders: the function code and then C_OG_CODE. The WHERE test on B.C_FUN_CODE
		// drops rows with no matching role, so the LEFT JOIN returns the same rows an inner join
		// would.
		sqlBuff.append("SELECT DISTINCT A.C_POST_CODE FROM T_S_POST_RELA A ");
		sqlBuff.append("LEFT JOIN T_S_ROLE_RELA B ON A.C_ROLE_CODE = B.C_ROLE_CODE ");
		sqlBuff.append("WHERE B.C_FUN_CODE = ? AND A.C_OG_CODE= ?");

		return sqlBuff.toString();
	}

	/**
	 * Emits one placeholder per list element, with a minimum of one: for three codes it gives "in
	 * (?,?,?)", and for an empty list it still writes "(?" and needs one bound value. A null list
	 * fails on size().
	 */
	public String queryPostByPostCodes(List<String> postCodeList , AuthOrgFilter filter){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_post_code,c_post_name");
		sqlBuff.append(" from t_s_post");
		sqlBuff.append(" where n_check_state = '1'");
		sqlBuff.append(" and c_post_code in (?");
		if(postCodeList.size() > 1){
			for(int i = 1 ; i < postCodeList.size() ; i++){
				sqlBuff.append(",?");
			}
		}
		sqlBuff.append(" ) ");
		// Same guard as getPostByUserSysDateSql: null filter, empty code or non-positive
		// getN_AUTHORG() leaves the organisation unrestricted; otherwise the clause is joined with
		// AND to the existing WHERE.
		if (null != filter
				&& !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode())
				&& filter.getN_AUTHORG() > 0) {
			sqlBuff.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
			sqlBuff.append(" select aoc.C_AUTH_ORG_CODE ");
			sqlBuff.append(" from T_S_AUTH_ORG aoc");
			sqlBuff.append(" where aoc.N_CHECK_STATE = 1 ");
			sqlBuff.append(" start with aoc.C_AUTH_ORG_CODE= '"
					+ filter.getAuthOrgCode().replace("'", "''") + "' ");
			sqlBuff.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc" +
					".C_AUTH_ORG_CODE_P ))");
		}
		
		return sqlBuff.toString();
	}
	
	/**
	 * Unlike the other organisation filters in this class, the start organisation here is a bind
	 * placeholder rather than a quoted literal.
	 */
	public String queryPostsByAuthSql(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select * ");
		sqlBuff.append(" from t_s_post");
		sqlBuff.append(" where n_check_state = '1' ");
		sqlBuff.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
		sqlBuff.append(" select aoc.C_AUTH_ORG_CODE ");
		sqlBuff.append(" from T_S_AUTH_ORG aoc");
		sqlBuff.append(" where aoc.N_CHECK_STATE = 1 ");
		sqlBuff.append(" start with aoc.C_AUTH_ORG_CODE = ? ");
		sqlBuff.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc" +
				".C_AUTH_ORG_CODE_P ))");
		return sqlBuff.toString();
		
	}
	
	/**
	 * Same placeholder expansion as queryPostByPostCodes, including the single ? for an empty
	 * list, with no organisation filter.
	 */
	public String queryBrowsePostByPostCodes(List<String> postCodeList){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_post_code,c_post_name");
		sqlBuff.append(" from t_s_post");
		sqlBuff.append(" where n_check_state = '1'");
		sqlBuff.append(" and c_post_code in (?");
		if(postCodeList.size() > 1){
			for(int i = 1 ; i < postCodeList.size() ; i++){
				sqlBuff.append(",?");
			}
		}
		sqlBuff.append(" ) ");
		
		return sqlBuff.toString();
	}

	public String getQueryPostByCodeSql() {
		return "select * from T_S_POST where n_check_state = 1 and c_post_code =?";
	}

	public String setPostAuthOrgSql() {
		// Two placeholders: the new organisation code first, then the post code to update.
		return "update T_S_POST set C_AUTH_ORG_CODE = ? where c_post_code =?";
	}

}
