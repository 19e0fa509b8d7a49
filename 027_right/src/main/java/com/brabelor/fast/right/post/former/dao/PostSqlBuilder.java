/*
 * Builds the SQL text for queries over the post table T_S_POST and its links to users
 * (t_s_user_rela), delegations (T_S_BAIL), authorising organisations and roles. Each method fills
 * a fresh local StringBuffer and returns a string, so the instance holds no state between calls.
 * Most statements carry JDBC "?" placeholders, and the caller must bind values in the order they
 * appear in the text. getQueryConditionSql is the one path that composes its text: setWhereSQL
 * turns the caller's list of parameter names into predicates, and the session's authorising
 * organisation code may then add a hierarchy filter. The framework-facing methods resolve table
 * and column names through a DBNameResolver, while the other queries name their tables directly.
 */
package com.brabelor.fast.right.post.former.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.YssUtil;

import java.util.Date;
import java.util.List;

/**
 * Has no fields, so one instance can serve any number of callers.
 */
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
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
		// The property string is passed as-is to PostColumnName.valueOf, so it must be a name that
		// lookup accepts before the resolver maps it to a column.
		return dbNameResolver.getColumnName(PostColumnName.valueOf(property));
	}
	//返回岗位回收站表名
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		// Uses the same resolver as getTableName but the recycle entry, so the two can resolve to
		// different physical tables.
		return dbNameResolver.getTableName(PostTableName.recycle);
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(PostTableName.userInfo);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) {
		// Read once from the session at the start. It is used only for the organisation filter
		// further down.
		String authOrgCode = YssUtil.getSessionAuthOrgCode();
		
		StringBuffer buf = new StringBuffer();
		StringBuffer whereBuf = new StringBuffer();
		// The predicates are built before the SELECT text so their length can decide whether the
		// joining AND is needed.
		whereBuf = setWhereSQL(whereBuf, paraNameList);

		buf.append(" SELECT C_POST_CODE,C_POST_NAME, C_DV_POST_TYPE,N_CHECK_STATE,C_CHECK_BY,C_CHECK_TIME, ");
		buf.append("    C_UPDATE_BY, C_UPDATE_TIME,C_DESC,C_IDEN, C_AUTH_ORG_CODE,C_AUTH_ORG_CODE ");
		buf.append(" FROM T_S_POST A ");
		// This fixed condition lets each later clause start with AND, whether or not setWhereSQL
		// produced anything.
		buf.append(" WHERE A.N_CHECK_STATE >= 0 ");
		// 动态拼接查询条件SQL
		if (whereBuf.length() > 0) {
			buf.append(" AND ");
			buf.append(whereBuf);
		}
		// Only the exact, case-sensitive entry "N_AUTHORG" enables this block, whereas setWhereSQL
		// matches its names ignoring case. The code is written into the text rather than bound, so
		// this block adds no placeholder.
		if( StringUtil.IsNullOrEmpty(authOrgCode) == false && paraNameList.contains("N_AUTHORG") ){ //账户拥有的可授权机构为空，则不添加条件  ;情景：角色添加用户
			buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
			buf.append(" select aoc.C_AUTH_ORG_CODE ");
			buf.append(" from T_S_AUTH_ORG aoc");
			buf.append(" where aoc.N_CHECK_STATE = 1 ");
			// The hierarchical walk starts at the session's organisation and follows child rows
			// whose C_AUTH_ORG_CODE_P equals the previous row's code. If the session code is X,
			// with Y under X and Z under Y, then posts owned by X, Y or Z pass, as long as that
			// organisation row has check state 1. Posts with no owner always pass.
			buf.append(" start with aoc.C_AUTH_ORG_CODE= '" + authOrgCode + "' ");
			buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ");
			buf.append("))");
		}

		buf.append(" ORDER BY A.N_CHECK_STATE, A.C_UPDATE_TIME DESC, A.C_IDEN DESC "); // 0-审核状态，1-录入时间降序，2-自增序列降序
		return buf.toString();
	}
	/**
	 * 查询所有用户和岗位信息
	 * 对于用户来说c_post_code为用户代码，c_post_code_p为岗位代码，c_post_name为用户姓名，c_data_type为USER
	 * 对于岗位来说c_post_code为岗位代码，c_post_name为岗位名称，c_data_type为POST
	 * */
	public String getUserRelaPostSql() 	{
		// Returns one flat tree: audited posts hang under the literal parent 'root', and users
		// hang under their post code. In a UNION ALL the result column names come from the first
		// branch, so user rows are read through c_post_code, c_post_name and c_post_code_p too.
		// For example, user U linked to audited post P gives (P, P's name, root, POST) and (U, U's
		// name, P, USER).
		StringBuffer buf = new StringBuffer();
		buf.append(" select ' ' as c_iden, ");
		buf.append("        ' ' as c_DV_POST_TYPE ,");
		buf.append("        a.c_post_code, ");
		buf.append("        a.c_post_name, ");
		buf.append("        'root' as c_post_code_p, "); //增加树的顶层
		buf.append("        a.c_desc, ");
		buf.append("        a.n_check_state, ");
		buf.append("        a.c_update_by, ");
		buf.append("        a.c_update_time, ");
		buf.append("        a.c_check_by, ");
		buf.append("        a.c_check_time, ");
		buf.append("        'POST' AS c_data_type ");
		buf.append("   from T_S_POST a ");
		buf.append("  where a.N_CHECK_STATE = 1 ");
		//查询所有岗位及其用户
		buf.append(" union all ");
		// DISTINCT collapses repeated links of the same user to the same post. The left join keeps
		// a link even when no user row matches, which leaves the name null.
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
		// Uses the same audited-post condition as the first branch, so every USER row's parent
		// code also appears as a POST row.
		buf.append("  where exists (select aa.c_post_code ");
		buf.append("           from T_S_POST aa ");
		buf.append("          where aa.N_CHECK_STATE = 1 ");
		buf.append("            and aa.c_post_code = a.c_post_code) ");
		return buf.toString();
	}
	
	//查询用户的岗位代码（含委派岗位）
	public String getUserAllPostSql()
	{
		// Needs three bindings in order: the user code, the same user code again, and the date to
		// test delegations against. A post that is both assigned and delegated to the user comes
		// back twice, because UNION ALL keeps duplicates.
		StringBuffer sqlBuff = new StringBuffer();
		 
		sqlBuff.append(" SELECT t1.c_post_code, t1.c_post_name  FROM T_S_POST t1");
		sqlBuff.append(" WHERE EXISTS (SELECT t2.c_post_code FROM t_s_user_rela t2 WHERE t2.c_user_code = ?");
		sqlBuff.append(" AND t2.c_post_code = t1.c_post_code)");
		sqlBuff.append(" AND t1.n_check_state > 0 ");
		sqlBuff.append(" UNION ALL ");
		sqlBuff.append(" SELECT t3.c_post_code, t3.c_post_name ");
		sqlBuff.append(" FROM T_S_POST t3 WHERE EXISTS (SELECT t4.c_post_code FROM T_S_BAIL t4   WHERE t4.c_user_code= ?");
		// BETWEEN includes both ends, so a delegation counts on its start and end values too.
		sqlBuff.append(" and t4.n_check_state = 1 AND ( ? between t4.D_START and  t4.D_END ) AND t4.c_post_code = t3.c_post_code )");
		sqlBuff.append(" AND t3.n_check_state > 0 ");
		return sqlBuff.toString();
	}
	
	//根据岗位代码读取N_CHECK_STATE
	public String checkPostCheckState(){
		// Binds one post code. If the code is absent it returns no rows rather than a null state.
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT N_CHECK_STATE ");
		sqlBuff.append(" FROM T_S_POST "); 
		sqlBuff.append(" WHERE C_POST_CODE = ? ");
		return sqlBuff.toString();
	}
	/**
	 * 根据岗位代码，返回对应的已审核岗位
	 * */
	public String getValidPostSQL(){
		// The single placeholder is used through TABLE(?), so the caller must bind a collection of
		// post codes, not a scalar. Only codes whose post has check state 1 come back.
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_post_code");
		sqlBuff.append(" from t_s_post");
		sqlBuff.append(" where n_check_state = '1'");
		sqlBuff.append(" and c_post_code in (select * from table(?))");
		return sqlBuff.toString();
	}
	/**
	 * 根据用户代码和岗位代码，返回交集
	 * */
	public String checkPostsForUser(){
		// Binds the user code first, then a collection of post codes. The result is the subset of
		// those codes that are linked to the user.
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_post_code from t_s_user_rela");
		sqlBuff.append(" where c_user_code = ?");
		sqlBuff.append(" and c_post_code in (select * from table(?))");
		return sqlBuff.toString();
	}
	/**
	 * 查询所有有效的正式岗位和委派岗位
	 * @return
	 */
	public String getAllPostSql()
	{
		// Has no placeholders. The plain UNION removes posts that qualify both by a user link and
		// by a delegation. Delegations are checked against the database's SYSDATE.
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
		sqlBuff.append(" SELECT t2.c_post_code FROM t_s_user_rela t2 WHERE  ");
		sqlBuff.append(" t2.c_post_code = t1.c_post_code)");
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
		// The buffer is cleared only after toString has copied its text into sql, so the returned
		// string is unaffected.
		StringUtil.clearStringBuffer(sqlBuff);
		return sql;
	}
	
	/**
	 * 查询系统中所有岗位
	 * @return
	 */
	public String getAllPostsSql()
	{ 
		// Applies no filter at all, so rows of every check state come back, and it also returns
		// C_AUTH_ORG_CODE.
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
		sqlBuff.append(" t1.C_IDEN, ");
		sqlBuff.append(" t1.C_AUTH_ORG_CODE ");
		sqlBuff.append("  FROM T_S_POST t1 ");
		return sqlBuff.toString();
	}
	
	public String getAllCheckedPostMap()
	{
		// Same columns as getAllPostsSql, but only rows with check state 1.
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
		sqlBuff.append(" t1.C_IDEN, ");
		sqlBuff.append(" t1.C_AUTH_ORG_CODE ");
		sqlBuff.append("  FROM T_S_POST t1 ");
		sqlBuff.append("  WHERE t1.N_CHECK_STATE = '1' ");
		return sqlBuff.toString();
	}
	
	/**
	 * 按岗位代码查询（日期）有效的岗位
	 * @return
	 */
	public String getPostByCodeSql()
	{
		// Both placeholders take the same post code, one for each branch. A code that is both
		// linked to a user and under an active delegation yields two rows.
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
		sqlBuff.append(" SELECT t2.c_post_code FROM t_s_user_rela t2 WHERE ");
		sqlBuff.append(" t2.c_post_code = t1.c_post_code)");
		sqlBuff.append(" AND t1.n_check_state > 0 AND t1.c_post_code = ? " );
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
	 * 按用户和当前日期查询其名下（日期）有效的岗位
	 * @return	String	查询SQL
	 */
	public String getPostByUserSysDateSql()
	{
		// Binds the user code twice, first for the t_s_user_rela branch and then for the T_S_BAIL
		// branch. The outer DISTINCT drops the duplicate row a post would produce when it is both
		// assigned and delegated.
		String sql = "";
		
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT distinct post.* FROM(SELECT ");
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
		sqlBuff.append(" SELECT t2.c_post_code FROM t_s_user_rela t2 WHERE  ");
		sqlBuff.append(" t2.c_user_code = ?  AND ");
		// Unlike getUserAllPostSql, a user link counts here only when it has check state 1.
		sqlBuff.append(" t2.N_CHECK_STATE = 1 AND ");
		sqlBuff.append(" t2.c_post_code = t1.c_post_code)");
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
        sqlBuff.append("SELECT t4.c_post_code FROM T_S_BAIL t4 WHERE ");
        sqlBuff.append(" t4.c_user_code = ?  ");
        sqlBuff.append(" and t4.n_check_state = 1 ");        
        // The date comes from the JVM clock and is truncated to the day by the yyyy/MM/dd format.
        // to_date then turns it back into midnight of that day, not the database's current time.
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        sqlBuff.append(" AND (to_date('"+date+"','yyyy/MM/dd') between t4.D_START and t4.D_END) AND t3.C_POST_CODE = t4.c_post_code ) ");
        sqlBuff.append(" AND t3.n_check_state > 0 ");
        sqlBuff.append("  ");
        sqlBuff.append(" ) post ORDER BY post.C_POST_CODE");
		sql = sqlBuff.toString();
		StringUtil.clearStringBuffer(sqlBuff);
		return sql;
	}
	
	/**
	 * Appends one predicate, each ending in " AND ", for every recognised name, ignoring case;
	 * other names add nothing. The same buffer is changed and returned. Placeholders follow the
	 * order of the names in the list, so the caller binds values in that order.
	 */
	public StringBuffer setWhereSQL(StringBuffer whereSqlBuf, List<String> paraNameList) {
		for(String fieldedName : paraNameList) {
			if(fieldedName.equalsIgnoreCase("APPY_USER_REAL")){ // 查询用户分配的所有岗位，用户代码作查询条件
				whereSqlBuf.append("A.C_POST_CODE in (select u.C_POST_CODE FROM t_s_user_rela u where ");
				// The placeholder order follows where USER_PORT_CODE sits in the list. For
				// ["USER_PORT_CODE","APPY_USER_REAL"] the index is 0, giving port then user. For
				// ["APPY_USER_REAL","USER_PORT_CODE"] the index is 1, giving user then port.
				if (paraNameList.size() == 2) {
					int i = paraNameList.indexOf("USER_PORT_CODE");
					if (i == 0) {
						whereSqlBuf.append(" u.c_port_code = ? ");
						whereSqlBuf.append(" and u.C_USER_CODE = ? ");
					} else {
						whereSqlBuf.append(" u.C_USER_CODE = ? ");
						whereSqlBuf.append(" and u.c_port_code = ? ");
					}
				} else
					whereSqlBuf.append(" u.C_USER_CODE = ? ");

				// Besides the user-link condition, posts found this way must have type 'RIGHT'.
				whereSqlBuf.append(" ) and A.C_DV_POST_TYPE = 'RIGHT' AND ");
			} else if (fieldedName.equalsIgnoreCase("C_WK_CODE")) {//查询工作区包含的岗位，工作参数作查询条件
				whereSqlBuf.append(" A.C_POST_CODE in (SELECT C_POST_CODE FROM T_S_WORKSPACEAUTHORITY WHERE C_WK_CODE = ?) AND ");
			}else if (fieldedName.equalsIgnoreCase("ARRAY_C_POST_CODE")) {
				// As in getValidPostSQL, the caller binds a collection of post codes here.
				whereSqlBuf.append(" A.C_POST_CODE in (select * from table(?)) AND ");
			}

		}

		// Strips the trailing " AND " left by the last predicate. An empty list leaves the buffer
		// empty, which getQueryConditionSql treats as having no extra conditions.
		if (whereSqlBuf.length() > 0)
			StringUtil.delLastSplitMark(whereSqlBuf, " AND ");

		return whereSqlBuf;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	/**
	 * Targets the table resolved by getTableName and deletes by the C_IDEN value bound to its
	 * single placeholder.
	 */
	public String getDeletePostByIdSQL(DBNameResolver dbNameResolver){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" delete from ");
		sqlBuff.append(getTableName(dbNameResolver));
		sqlBuff.append(" where c_iden = ? ");
		return sqlBuff.toString();
	}
	
	public String getPostByFuncodeAndOgcodeSql(){
		// Binds the function code first, then the organisation code. The WHERE test on B's column
		// drops post links that have no matching role row. DISTINCT returns each post once even
		// when several of its roles carry the function.
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("SELECT DISTINCT A.C_POST_CODE FROM T_S_POST_RELA A ");
		sqlBuff.append("LEFT JOIN T_S_ROLE_RELA B ON A.C_ROLE_CODE = B.C_ROLE_CODE ");
		sqlBuff.append("WHERE B.C_FUN_CODE = ? AND A.C_OG_CODE= ?");
		return sqlBuff.toString();
	}
	

	/**
	 * 查询所有有效岗位
	 * */
	public String getAllPostNoRightSql()
	{
		// Has no placeholders and keeps every post with a positive check state, whether or not any
		// user or delegation refers to it.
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
		sqlBuff.append(" WHERE t1.N_CHECK_STATE > 0 ");
		sql = sqlBuff.toString();
		StringUtil.clearStringBuffer(sqlBuff);
		return sql;
	}

}
