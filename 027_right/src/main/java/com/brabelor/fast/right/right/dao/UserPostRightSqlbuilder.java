/*
 * Builds SQL text for the user-to-post assignment table, T_S_USER_POST, and the per-user function
 * permission table, T_S_USER_POST_EDIT, and leaves execution and parameter binding to the caller.
 * Most statements take lists through "select * from table(?)", where a whole collection is bound
 * to one placeholder. Optional filters add placeholders only when their argument is present, so
 * the caller must bind values in the same order and with the same conditions. The copy builders
 * write the user codes directly into the SQL as quoted literals passed through escapeSql, and they
 * read the logging user and the current time when the string is built.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;

import java.util.List;

public class UserPostRightSqlbuilder implements SQLBuilder {
	/**
	 * Of the SQLBuilder methods, only getTableName and getColumnNameByProperty return a value; the
	 * insert, update, delete, select, recycle, sequence and condition builders all return null.
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver){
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
		// The physical table name comes from the resolver's mapping of the userpostedit constant,
		// so the SQL strings below do not depend on this result.
		return dbNameResolver.getTableName(UserPostRightTableName.userpostedit);
	}
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Enum valueOf throws IllegalArgumentException when name is not a constant of
		// UserPostRightColumnName, and NullPointerException when name is null.
		return dbNameResolver.getColumnName(UserPostRightColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String getQueryOperValuesSql(){
		// Takes no parameters and returns every row of the operation-value table.
		return "select * from t_s_oper_value";
	}

	/**
	 * Binds the user code to the first two placeholders: one for T_S_USER_POST and one for
	 * t_s_Authorization. When postCode is non-empty a third placeholder takes a collection of post
	 * codes. The value of postCode only decides whether that filter is added and is never written
	 * into the SQL.
	 */
	public String getUsersPostCodesSql(String postCode) {
		StringBuffer sqlSb = new StringBuffer("select distinct c_post_code from T_S_USER_POST t where c_user_code =?  and n_check_state=1");
		//授权控制，上级有的岗位才能分配
		sqlSb.append(" and c_post_code in (select distinct c_post_code from t_s_Authorization where c_user_code =? ) ");
		if (!StringUtil.IsNullOrEmpty(postCode)) {
			sqlSb.append(" and c_post_code in(select * from table(?))");
		}
		return sqlSb.toString();
	}

	/**
	 * Returns one row for each post right of each post the user holds. Only post rights with
	 * n_check_state=1 are kept, while the user-post state is returned as a column and not
	 * filtered. Because every join is an inner join, a right whose function is missing from
	 * V_S_FUN is dropped.
	 */
	public String getQueryUserPostRightSql(String postCodes) {
		StringBuffer sqlbuffer = new StringBuffer(
				"SELECT up.n_check_state,up.c_post_code,p.c_post_name,up.c_user_code,u.c_user_name,pr.c_fun_code,f.c_fun_name, pr.c_oper_value,  up.C_CHECK_BY,up.C_CHECK_TIME,up.C_UPDATE_BY,up.C_UPDATE_TIME "
				+ " FROM  T_S_USER_POST UP  JOIN  T_S_POST_RIGHTS PR ON UP.C_POST_CODE = PR.C_POST_CODE  " +
				" join t_s_User u on up.c_user_code = u.c_user_code " +
				" join T_S_POST p on up.c_post_code = p.c_post_code " +
				" join V_S_FUN f on pr.c_fun_code = f.c_fun_code" +
				" WHERE UP.C_USER_CODE = ? and PR.n_check_state=1 ");
		// equalsIgnoreCase("") is true only for the empty string, so any non-empty postCodes adds
		// the second placeholder.
		if (postCodes!=null && !postCodes.equalsIgnoreCase("")){
			sqlbuffer.append(" and up.c_post_code in (select * from table(?) ) ");
		}
		
		return sqlbuffer.toString();
	}
	

	/**
	 * Unlike the query above, this one always needs a function-code collection as its second
	 * parameter, and it skips the V_S_FUN join, so c_fun_name comes back empty. The bind order is
	 * user code, function codes, and then the post codes if postCodes is non-empty.
	 */
	public String getQueryUserPostRightForFunSql(String postCodes) {
		StringBuffer sqlbuffer = new StringBuffer(
				"SELECT up.n_check_state,up.c_post_code,p.c_post_name,up.c_user_code,u.c_user_name,pr.c_fun_code,'' as c_fun_name, pr.c_oper_value,  up.C_CHECK_BY,up.C_CHECK_TIME,up.C_UPDATE_BY,up.C_UPDATE_TIME "
						+ " FROM  T_S_USER_POST UP  JOIN  T_S_POST_RIGHTS PR ON UP.C_POST_CODE = PR.C_POST_CODE  " +
						" join t_s_User u on up.c_user_code = u.c_user_code " +
						" join T_S_POST p on up.c_post_code = p.c_post_code " +
						" WHERE UP.C_USER_CODE = ? and PR.n_check_state=1" +
						" and pr.c_fun_code in (select * from table(?)) ");
				 if (postCodes!=null && !postCodes.equalsIgnoreCase("")){
						sqlbuffer.append(" and up.c_post_code in (select * from table(?) ) ");
					}
				return sqlbuffer.toString();
		
	}

	public String getQueryUserPostRightEditSql(String postCode) {
		// The left join keeps edit rows whose function is missing from V_S_FUN, and c_fun_name is
		// then null. The empty literal columns give this row the same shape as the other edit
		// queries in this file.
		StringBuffer sqlBuffer = new StringBuffer("select upe.*,'' as C_POST_NAME,'' as N_IS_AUTHORIZATION,f.C_FUN_NAME,'' as C_USER_NAME from T_S_USER_POST_EDIT  upe " +
				" left join V_S_FUN f on upe.c_fun_code = f.c_fun_code where upe.c_user_code = ? ");
		if (postCode!=null && !postCode.equalsIgnoreCase("")){
			sqlBuffer.append(" and upe.c_post_code in (select * from table(?) ) ");
		}
		return sqlBuffer.toString();
	}

	public String getQueryUserPostRightEditSqlByUserCodeAndPostCode(){
		// The comma join acts as an inner join, so unlike the query above it drops edit rows that
		// have no matching function. Parameters are the user code, then the post code.
		return "select upe.*,'' as C_POST_NAME,'' as N_IS_AUTHORIZATION,a.c_fun_name,'' as C_USER_NAME from T_S_USER_POST_EDIT  upe " +
				" ,V_S_FUN a where a.c_fun_code = upe.c_fun_code and upe.c_user_code =? and upe.c_post_code = ?" ;
	}

	
	public String getQueryUserPostRightEditSqlByUserCodeAndPostCodeForFuns(){
		// Parameters are the user code, the post code and a function-code collection, in that
		// order.
		return "select upe.*,'' as C_POST_NAME,'' as N_IS_AUTHORIZATION,'' as c_fun_name,'' as C_USER_NAME from T_S_USER_POST_EDIT upe " +
				"where upe.c_user_code =? and upe.c_post_code = ? and upe.c_fun_code in (select * from table(?)) " ;
	}
	
	public String getQueryUserPostRightEditSqlByUserCodeAndFunCode() {
		return "select upe.*,'' as C_POST_NAME,'' as N_IS_AUTHORIZATION,a.c_fun_name,'' as C_USER_NAME from T_S_USER_POST_EDIT  upe " +
		" ,V_S_FUN a where a.c_fun_code = upe.c_fun_code and upe.c_user_code =? and upe.c_fun_code = ? ";
	}
	
	/**
	 * Both placeholders take collections: user codes first, then post codes. A row is deleted when
	 * its user and its post each appear in their list.
	 */
	public String getDeleteBatch() {
		StringBuffer sqlBuffer = new StringBuffer(
				"delete from T_S_USER_POST_EDIT t ");
		
		sqlBuffer.append(" where t.c_user_code in (select * from table(?) ) " );
		sqlBuffer.append(" and t.c_post_code in (select * from table(?) ) " );
		return sqlBuffer.toString();
	}
	/**
	 * The user code is always the first parameter. The post-code and function-code collections
	 * follow only when present, so with neither present every edit row of that user is deleted.
	 */
	public String getDeleteByUserSql(String postCode,List<String> targetFunCodes) {
		StringBuffer sqlBuffer = new StringBuffer(
				"delete from T_S_USER_POST_EDIT t where t.c_user_code= ? "); 

		if (postCode != null && !postCode.equalsIgnoreCase("")) {
			sqlBuffer.append(" and t.c_post_code in (select * from table(?) ) ");
		}
		if(targetFunCodes!=null && targetFunCodes.size()>0){
			sqlBuffer.append(" and t.c_fun_code in (select * from table(?) ) ");
		}
		return sqlBuffer.toString();
	}

	public String getDeleteByUsersSql(List<String> targetFunCodes) {
		StringBuffer sqlBuffer = new StringBuffer(
				"delete from T_S_USER_POST_EDIT t where 1=1 "); 

		if(targetFunCodes!=null){
			sqlBuffer.append(" and t.c_fun_code in (select * from table(?) ) ");
		}
		return sqlBuffer.toString();
	}
	
	/**
	 * Builds one subquery per target user, each selecting the source user's checked posts
	 * relabelled with that target's code, and joins them with union, which also removes duplicate
	 * rows. For example, targets [A, B] and a source holding posts P1 and P2 give four inserted
	 * rows. An empty target list throws IndexOutOfBoundsException at get(0).
	 */
	public String getCopyPostRightsSql(String sourceUserCode,String newStatus,
			List<String> targetUserCodes) {
		StringBuffer sb = new StringBuffer();
		sb.append("insert into T_S_USER_POST (C_IDEN,N_CHECK_STATE,c_user_code,C_POST_CODE,n_Is_Authorization,c_update_by,c_update_time)");
		// newStatus is appended without quotes or escaping, so it is read as SQL text and fills
		// N_CHECK_STATE. up.* expands to the target code, post code and authorization flag, which
		// fill the next three listed columns.
		sb.append(" select SEQU_S_USER_POST.NEXTVAL," + newStatus + ",up.* ");
		// The logging user and the time, formatted yyyyMMdd HH:mm:ss, are fixed when the string is
		// built and are the same on every inserted row.
		sb.append(",'" + ContextFactory.getContext().getLogInfo().getLoggingUserCode() + "',");
		sb.append("'" + DateUtil.getNow("yyyyMMdd HH:mm:ss") + "'");
		sb.append(" from (select * from ");
		sb.append(" (select '")
				.append(escapeSql(targetUserCodes.get(0)))
				.append("', t.c_post_code,t.n_Is_Authorization from t_s_user_post t where t.c_user_code = '")
				.append(escapeSql(sourceUserCode)).append("' and t.n_check_state = '1')");
		for (int i = 1; i < targetUserCodes.size(); i++) {
			sb.append(" union ")
					.append(" (select '")
					.append(escapeSql(targetUserCodes.get(i)))
					.append("', t.c_post_code,t.n_Is_Authorization from t_s_user_post t where t.c_user_code = '")
					.append(escapeSql(sourceUserCode)).append("' and t.n_check_state = '1')");
		}
		sb.append(")up ");

		return sb.toString();
	}

	/**
	 * Same copy as getCopyPostRightsSql, except that the outer where keeps only posts in a bound
	 * collection, which is the statement's only placeholder.
	 */
	public String getCopyPostRightsByPostSql(String userCode,
			String auditStatus, List<String> targetUserCodes) {
		StringBuffer sb = new StringBuffer();
		sb.append("insert into T_S_USER_POST (C_IDEN,N_CHECK_STATE,c_user_code,C_POST_CODE,n_Is_Authorization,c_update_by,c_update_time)");
		sb.append(" select SEQU_S_USER_POST.NEXTVAL," + auditStatus + ",up.* ");
		sb.append(",'" + ContextFactory.getContext().getLogInfo().getLoggingUserCode() + "',");
		sb.append("'" + DateUtil.getNow("yyyyMMdd HH:mm:ss") + "'");
		sb.append(" from (select * from ");
		sb.append(" (select '")
				.append(escapeSql(targetUserCodes.get(0)))
				.append("', t.c_post_code,t.n_Is_Authorization from t_s_user_post t where t.c_user_code = '")
				.append(escapeSql(userCode)).append("' and t.n_check_state = '1')");
		for (int i = 1; i < targetUserCodes.size(); i++) {
			sb.append(" union ")
					.append(" (select '")
					.append(escapeSql(targetUserCodes.get(i)))
					.append("', t.c_post_code,t.n_Is_Authorization from t_s_user_post t where t.c_user_code = '")
					.append(escapeSql(userCode)).append("' and t.n_check_state = '1')");
		}
		sb
			.append(")up where up.c_post_code in (select * from table(?))");

		return sb.toString();
	}

	/**
	 * N_CHECK_STATE and the update columns are not listed, so inserted rows get the table defaults
	 * for them, and there are no placeholders.
	 */
	public String getCopyPostRightsSql(String userCode,
			List<String> targetUserCodes) {
		StringBuffer sb = new StringBuffer();
		sb
				.append("insert into T_S_USER_POST (C_IDEN,c_user_code,C_POST_CODE,n_Is_Authorization)");
		sb
				.append(" select SEQU_S_USER_POST.NEXTVAL,up.* from (select * from ");
		sb.append(" (select '").append(escapeSql(targetUserCodes.get(0)))
				.append("', t.c_post_code,t.n_Is_Authorization from t_s_user_post t where t.c_user_code = '")
				.append(escapeSql(userCode)).append("' and t.n_check_state = '1')");
		for (int i = 1; i < targetUserCodes.size(); i++) {
			sb.append(" union ").append(" (select '").append(escapeSql(targetUserCodes.get(i)))
					.append("', t.c_post_code,t.n_Is_Authorization from t_s_user_post t where t.c_user_code = '")
					.append(escapeSql(userCode)).append("' and t.n_check_state = '1')");
		}
		sb.append(")up ");
		return sb.toString();
	}

	/**
	 * The where condition on p.n_check_state needs a matching user-post row, so the left join acts
	 * as an inner join. Only edit rows whose user and post pairing is checked are copied, each
	 * relabelled with every target user code.
	 */
	public String getCopyPostEditsSql(String userCode,String newStatus,
			List<String> targetUserCodes) {
		StringBuffer sb = new StringBuffer();
		sb
				.append("insert into T_S_USER_POST_EDIT (C_IDEN,N_CHECK_STATE,C_USER_CODE,C_POST_CODE,C_FUN_CODE,C_OPER_VALUE,c_update_by,c_update_time) ");
		sb.append(" select SEQU_S_USER_POST_EDIT.NEXTVAL," + newStatus + ",upe.* ");
		sb.append(",'" + ContextFactory.getContext().getLogInfo().getLoggingUserCode() + "',");
		sb.append("'" + DateUtil.getNow("yyyyMMdd HH:mm:ss") + "'");
		sb.append(" from (select * from ");
		sb
				.append("( select '")
				.append(escapeSql(targetUserCodes.get(0)))
				.append(
						"', t.c_post_code,t.c_fun_code,t.c_oper_value from T_S_USER_POST_EDIT t  left join t_s_User_Post p on (p.c_user_code = t.c_user_code and p.c_post_code = t.c_post_code) where (p.n_check_state = '1' and t.c_user_code ='")
				.append(escapeSql(userCode)).append("'))");
		for (int i = 1; i < targetUserCodes.size(); i++) {
			sb.append(" union ");
			sb.append("( select '").append(escapeSql(targetUserCodes.get(i))).append(
							"', t.c_post_code,t.c_fun_code,t.c_oper_value from T_S_USER_POST_EDIT t  left join t_s_User_Post p on (p.c_user_code = t.c_user_code and p.c_post_code = t.c_post_code) where (p.n_check_state = '1' and t.c_user_code ='")
					.append(escapeSql(userCode)).append("'))");
		}
		sb.append(")upe ");
		return sb.toString();
	}

	/**
	 * Same as the status-setting getCopyPostEditsSql, with an outer filter on a bound post-code
	 * collection as the only placeholder.
	 */
	public String getCopyPostEditsByPostSql(String userCode,
			String auditStatus, List<String> targetUserCodes) {
		StringBuffer sb = new StringBuffer();
		sb
				.append("insert into T_S_USER_POST_EDIT (C_IDEN,N_CHECK_STATE,C_USER_CODE,C_POST_CODE,C_FUN_CODE,C_OPER_VALUE,c_update_by,c_update_time) ");
		sb.append(" select SEQU_S_USER_POST_EDIT.NEXTVAL," + auditStatus + ",upe.* ");
		sb.append(",'" + ContextFactory.getContext().getLogInfo().getLoggingUserCode() + "',");
		sb.append("'" + DateUtil.getNow("yyyyMMdd HH:mm:ss") + "'");
		sb.append(" from (select * from ");
		sb.append("( select '").append(escapeSql(targetUserCodes.get(0))).append(
						"', t.c_post_code,t.c_fun_code,t.c_oper_value from T_S_USER_POST_EDIT t  left join t_s_User_Post p on (p.c_user_code = t.c_user_code and p.c_post_code = t.c_post_code) where (p.n_check_state = '1' and t.c_user_code ='")
				.append(escapeSql(userCode)).append("'))");
		for (int i = 1; i < targetUserCodes.size(); i++) {
			sb.append(" union ");
			sb.append("( select '").append(escapeSql(targetUserCodes.get(i))).append(
							"', t.c_post_code,t.c_fun_code,t.c_oper_value from T_S_USER_POST_EDIT t  left join t_s_User_Post p on (p.c_user_code = t.c_user_code and p.c_post_code = t.c_post_code) where (p.n_check_state = '1' and t.c_user_code ='")
					.append(escapeSql(userCode)).append("'))");
		}
		sb.append(")upe where upe.c_post_code in (select * from table(?))");
		return sb.toString();
	}

	/**
	 * Copies edit rows without setting the check state or the update columns, and it has no
	 * placeholders.
	 */
	public String getCopyPostEditsSql(String userCode,
			List<String> targetUserCodes) {
		StringBuffer sb = new StringBuffer();
		sb
				.append("insert into T_S_USER_POST_EDIT (C_IDEN,C_USER_CODE,C_POST_CODE,C_FUN_CODE,C_OPER_VALUE) ");
		sb
				.append(" select SEQU_S_USER_POST_EDIT.NEXTVAL,upe.* from (select * from ");
		sb.append("( select '").append(escapeSql(targetUserCodes.get(0))).append(
						"', t.c_post_code,t.c_fun_code,t.c_oper_value from T_S_USER_POST_EDIT t  left join t_s_User_Post p on (p.c_user_code = t.c_user_code and p.c_post_code = t.c_post_code) where (p.n_check_state = '1' and t.c_user_code ='")
				.append(escapeSql(userCode)).append("'))");
		for (int i = 1; i < targetUserCodes.size(); i++) {
			sb.append(" union ");
			sb.append("( select '").append(escapeSql(targetUserCodes.get(i))).append(
							"', t.c_post_code,t.c_fun_code,t.c_oper_value from T_S_USER_POST_EDIT t  left join t_s_User_Post p on (p.c_user_code = t.c_user_code and p.c_post_code = t.c_post_code) where (p.n_check_state = '1' and t.c_user_code ='")
					.append(escapeSql(userCode)).append("'))");
		}
		sb.append(")upe ");
		return sb.toString();
	}

	/**
	 * Takes two collection parameters, user codes then post codes.
	 */
	public String getDeleteUserPostByUserAndPostSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("delete from T_S_USER_POST where C_USER_CODE in (select * from table(?)) " +
						"and C_POST_CODE  in (select * from table(?))");
		return sb.toString();
	}

	/**
	 * Builds one placeholder per user code; for example, three codes give "in (?,?,?)". An empty
	 * list still gives a single "?", because the first one is added before the loop.
	 */
	public String getDeleteUserPostByUserSql(List<String> userCodes) {
		StringBuffer sb = new StringBuffer();
		sb.append("delete from T_S_USER_POST where C_USER_CODE in (");
		sb.append("?");
		if (userCodes.size() != 1) {
			for (int i = 1; i < userCodes.size(); i++) {
				sb.append(",?");
			}
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Builds its placeholders the same way as getDeleteUserPostByUserSql, one per user code, but
	 * deletes from the edit table.
	 */
	public String getDeleteUserPostEditSql(List<String> userCodes) {
		StringBuffer sb = new StringBuffer();
		sb.append("delete from T_S_USER_POST_EDIT where C_USER_CODE in (");
		sb.append("?");
		if (userCodes.size() != 1) {
			for (int i = 1; i < userCodes.size(); i++) {
				sb.append(",?");
			}
		}
		sb.append(")");
		return sb.toString();
	}

	public String getDeleteUserPostEditByUserAndPostSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("delete from T_S_USER_POST_EDIT where C_USER_CODE in (select * from table(?)) and C_POST_CODE in (select * from table(?)) ");
		return sb.toString();
	}

	/**
	 * Applies the organization filter only when filter is non-null, has a non-empty auth org code
	 * and a positive N_AUTHORG. Without it, every enabled function is returned.
	 */
	public String getQueryCheckedFunsSql(AuthOrgFilter filter) {
		StringBuffer buf = new StringBuffer("select c_fun_code,c_fun_name,c_fun_code_p,n_order,C_DV_FUN_CLS " +
				"from V_S_FUN t where c_dv_state ='ENAB'");
		if(null!=filter&&!StringUtil.IsNullOrEmpty(filter.getAuthOrgCode())&&filter.getN_AUTHORG()>0)
		{
			// Keeps functions with no auth org, or with one in the subtree under the given code,
			// found by walking from parent to children with CONNECT BY. In Oracle the WHERE on
			// N_CHECK_STATE filters rows after the tree is built, so an unchecked node is left out
			// while its checked descendants still match.
			buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
			buf.append(" select aoc.C_AUTH_ORG_CODE ");
			buf.append(" from T_S_AUTH_ORG aoc");
			buf.append(" where aoc.N_CHECK_STATE = 1 ");
			buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+escapeSql(filter.getAuthOrgCode())+"' ");
			buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
		}
		return buf.toString();
	}

	/**
	 * Placeholders depend on which arguments are present: first funTitle, as a substring match
	 * through '%'||?||'%', then the collection of function classes. The array itself is not
	 * written into the SQL.
	 */
	public String getQueryCheckedFunCodesSql(String funTitle, String[] funClss) {
		String sql = "select c_fun_code,c_fun_name,c_fun_code_p,n_order from V_S_FUN t where c_dv_state ='ENAB' ";
		if (!StringUtil.IsNullOrEmpty(funTitle)) {
			sql += " and c_fun_name like '%'|| ? ||'%' ";
		}
		if (null != funClss && funClss.length > 0) {
			sql += " and C_DV_FUN_CLS in (select * from table(?)) ";
		}
		return sql;
	}

	public String getQueryOperValuesByCodeSql() {
		// The single placeholder takes a collection of operation codes.
		return "select C_OPER_VALUE from T_S_OPER_VALUE t where t.c_oper_code in (select * from table(?)) ";
	}
	
	public String getUserPostRigthByFunCodeSql(){
		
		// Returns the distinct user, post, function and operation-value combinations for one
		// function code. Only rows where the post right, the user-post row and the post are all
		// checked, and the user is enabled, are returned.
		return " select distinct u.c_user_code,                " +
			   "pr.c_post_code,                " +
			   "pr.c_fun_code,                " +
			   "pr.c_oper_value  from t_s_post_rights pr  " +
			   "join t_s_user_post up    on up.c_post_code = pr.c_post_code  " +
			   "join t_s_user u    on up.c_user_code = u.c_user_code where " +
			   "pr.c_fun_code = ?    and pr.n_check_state = '1'   and up.n_check_state = '1'   " +
			   "and u.c_dv_state = 'ENAB'    and exists (select 1            from t_s_post pt          where " +
			   "pr.c_post_code = pt.c_post_code           and pt.n_check_state = '1')";
	}
	
	public String getQueryUserPostEditByFunCodeSql() {

		// The user-post check matches on the user code only. A user with any checked post
		// therefore satisfies it, even when the edit row's own post is unchecked for that user.
		return " select *  from T_S_USER_POST_EDIT edit  where c_fun_code = ?    " +
		"and exists (select 1           from t_s_user_post up          where edit.c_user_code = up.c_user_code            " +
		"and up.n_check_state = '1')" +
		"    and exists (select 1            from t_s_post pt          where edit.c_post_code = pt.c_post_code           " +
		"and pt.n_check_state = '1')";
	}
	
	public String queryOperValueByCodeSql() {
		return " select * from t_s_oper_value where c_oper_code = ? ";
	}

	// Doubles single quotes so a value can be embedded in a quoted SQL literal.
	private static String escapeSql(String value) {
		// A null value stays null, and StringBuffer.append writes it as the text null, which then
		// sits inside the quotes in the SQL.
		return value == null ? null : value.replace("'", "''");
	}
}
