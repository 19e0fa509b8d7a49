/*
 * Builds Oracle hierarchical SQL text over the T_S_AUTH_ORG table, and over T_S_AUTH_ORG combined
 * with T_S_CORP_ORG, for the DAO and admin classes to run. Table, column and log-sequence names
 * come from the DBNameResolver the caller passes in. The insert, update, delete, select and count
 * builders return null. The tree queries walk parent links with START WITH / CONNECT BY PRIOR code
 * = parent code. The check queries leave ? placeholders for the caller to bind. Most methods fill
 * a StringBuffer, copy it to a String, then clear the buffer with StringUtil.
 */
package com.brabelor.fast.right.right.authorg.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * <p>
 * 权限机构SQL支持类
 * </p>
 */
public class AuthOrgSqlBuilder implements SQLBuilder {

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
		return dbNameResolver.getTableName(AuthOrgTableName.authorg);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The property name is passed straight to AuthOrgColumnName.valueOf, so it must match one
		// of that type's values exactly.
		return dbNameResolver.getColumnName(AuthOrgColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(AuthOrgTableName.recycle);
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(AuthOrgTableName.authorg);
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		// Whatever paraNameList holds, the result is the same fixed list of columns for the whole
		// tree from the '[root]' row, with no N_CHECK_STATE filter, so unchecked rows are
		// included.
		StringBuffer sqlBuffer = new StringBuffer();
		String sql = "";
		try {
			sqlBuffer.append(" select C_IDEN, C_AUTH_ORG_CODE, C_AUTH_ORG_NAME, C_AUTH_ORG_CODE_P, C_DESC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME ");
			sqlBuffer.append(" From T_S_AUTH_ORG a ");
			sqlBuffer.append(" start with C_AUTH_ORG_CODE= '[root]'  connect by prior C_AUTH_ORG_CODE = C_AUTH_ORG_CODE_P  ");
			sql = sqlBuffer.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			// Clearing is safe here because sql already holds its own String copy of the buffer.
			StringUtil.clearStringBuffer(sqlBuffer);
		}
		return sql;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}
	
	/***
	 * 获取所有机构树
	 * @return
	 */
	public String getAllDataSql(){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		getCommonQuerySqlBuf(buf);
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	/**
	 * In an Oracle hierarchical query the WHERE filter is applied after CONNECT BY. An unchecked
	 * row is dropped from the output, but its checked descendants are still reached. Starting from
	 * rows whose parent code is '[root]' leaves the '[root]' row itself out, unlike the other tree
	 * queries.
	 */
	private void getCommonQuerySqlBuf(StringBuffer buf){
		buf.append(" select a.* ");
		buf.append(" from T_S_AUTH_ORG a ");
		buf.append(" where a.N_CHECK_STATE = 1 ");
		buf.append(" start with C_AUTH_ORG_CODE_P='[root]' ");
		buf.append(" connect by prior C_AUTH_ORG_CODE = C_AUTH_ORG_CODE_P ");
	}
	
	/***
	 * 获取权限机构树
	 * @return
	 */
	public String getAuthOrgTreeSql(AuthOrgFilter filter){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append(" select a.* ");
		buf.append(" from T_S_AUTH_ORG a ");
		buf.append(" where a.N_CHECK_STATE = 1 ");
		// The tree is rooted at the filter's code only when the filter is non-null, the code is
		// non-empty and N_AUTHORG is above 0. For example, code "A01" with N_AUTHORG 1 yields the
		// subtree under A01. The same code with N_AUTHORG 0 yields the whole tree from '[root]'.
		if(null!=filter &&!StringUtil.IsNullOrEmpty(filter.getAuthOrgCode()) && filter.getN_AUTHORG() >0 ){
			// 单引号转义，防止拼接SQL被注入
			buf.append(" start with C_AUTH_ORG_CODE= '"+filter.getAuthOrgCode().replace("'", "''")+"' ");
			buf.append(" connect by prior C_AUTH_ORG_CODE = C_AUTH_ORG_CODE_P ");
		}else{
			buf.append(" start with C_AUTH_ORG_CODE= '[root]' ");
			buf.append(" connect by prior C_AUTH_ORG_CODE = C_AUTH_ORG_CODE_P ");
		}
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	/***
	 * 获取权限机构树
	 * @return
	 */
	public String getAllAuthOrgTreeSql(){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append(" select a.* ");
		buf.append(" from T_S_AUTH_ORG a ");
		buf.append(" where a.N_CHECK_STATE = 1 ");
		buf.append(" start with C_AUTH_ORG_CODE= '[root]' ");
		buf.append(" connect by prior C_AUTH_ORG_CODE = C_AUTH_ORG_CODE_P ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	/***
	 * 查询权限机构和法人树
	 * @return
	 */
	public String getAuthOrgAndCorpOrgTree(AuthOrgFilter filter){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		// Both tables are mapped onto one column set so that CONNECT BY can link corp rows under
		// auth rows. c_org_type is '1' for auth rows and '0' for corp rows. c_auth_value holds the
		// auth-org code for both kinds of row. The check-state filter sits inside each branch, so
		// unchecked rows never enter the hierarchy.
		buf.append("select * from ( ");
		buf.append(" select a.c_auth_org_code as c_auth_org_code,"
				+ "a.c_auth_org_name as c_auth_org_name, "
				+ " a.c_auth_org_code_p as c_auth_org_code_p, '1' as c_org_type, a.c_auth_org_code as c_auth_value, a.N_CHECK_STATE ");
		buf.append(" from T_S_AUTH_ORG a ");
		buf.append(" where a.N_CHECK_STATE = 1 ");
		buf.append(" union all");
		buf.append(" select b.c_corp_org_code as c_auth_org_code,"
				+ "b.c_corp_org_name as c_auth_org_name, "
				+ " b.c_corp_org_code_p as c_auth_org_code_p, '0' as c_org_type,  b.c_auth_org_code as c_auth_value, b.N_CHECK_STATE ");
		buf.append(" from T_S_CORP_ORG b ");
		buf.append(" where b.N_CHECK_STATE = 1 ");
		buf.append(") ");
		// This uses the same rooting rule as getAuthOrgTreeSql, but applied to the merged auth and
		// corp rows.
		if(null!=filter && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode()) && filter.getN_AUTHORG() >0){
			// 单引号转义，防止拼接SQL被注入
			buf.append(" start with c_auth_org_code = '"+filter.getAuthOrgCode().replace("'", "''")+"' ");
			buf.append(" connect by prior c_auth_org_code = c_auth_org_code_p ");
		}else{
			buf.append(" start with c_auth_org_code = '[root]' ");
			buf.append(" connect by prior c_auth_org_code = c_auth_org_code_p ");
		}
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	public String getAllDataByCodesSql(){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		// This query has no check-state filter and no placeholders; Oracle accepts CONNECT BY
		// before START WITH.
		buf.append(" select a.* From T_S_AUTH_ORG a ");
		buf.append(" Connect by prior a.C_AUTH_ORG_CODE = a.C_AUTH_ORG_CODE_P ");
		buf.append(" start with a.C_AUTH_ORG_CODE = '[root]' ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	/**
	 * 权限机构校验
	 * @return
	 */
	public String getCodeNumForOrgSql(){
		String sql="";
		StringBuffer sb = new StringBuffer();
		// There are three ? placeholders, bound in order to an auth-org code, a corp-org code and
		// a user code. The sum is greater than 0 if the value is already used in any of the three
		// tables. For example, one auth-org match plus one user match gives 2.
		sb.append(" select sum(numb) from( ");
		sb.append(" \tselect count(1) as numb ");
		sb.append(" \tFrom T_S_AUTH_ORG a ");
		sb.append(" \twhere a.C_AUTH_ORG_CODE = ? ");
		sb.append(" \tunion all ");
		sb.append(" \tselect count(1) as numb ");
		sb.append(" \tFrom T_S_CORP_ORG b ");
		sb.append(" \t where b.c_corp_org_code = ? ");
		sb.append(" \tunion all ");
		sb.append(" \tselect count(1) as numb ");
		sb.append(" \tFrom T_S_USER c ");
		sb.append(" \t where c.c_user_code = ? ");
		sb.append(" ) ");

		sql = sb.toString();
		StringUtil.clearStringBuffer(sb);
		return sql;
	}
	
	/**
	 * 根据权限机构code的父级编码，判断改权限机构code下是否存子节点
	 * @return
	 */
	public String getCodeNumForParentOrgSql(){
		String sql="";
		StringBuffer sb = new StringBuffer();
		// There are two ? placeholders, for parent codes in T_S_AUTH_ORG and T_S_CORP_ORG. A sum
		// above 0 means the code still has child auth or corp rows.
		sb.append(" select sum(numb) from( ");
		sb.append(" \tselect count(1) as numb ");
		sb.append(" \tFrom T_S_AUTH_ORG a ");
		sb.append(" \twhere a.C_AUTH_ORG_CODE_P = ? ");
		sb.append(" \tunion all ");
		sb.append(" \tselect count(1) as numb ");
		sb.append(" \tFrom T_S_CORP_ORG b ");
		sb.append(" \t where b.c_corp_org_code_p = ? ");
		sb.append(" ) ");

		sql = sb.toString();
		StringUtil.clearStringBuffer(sb);
		return sql;
	}

	/**
	 * 根据code获取已审核的权限机构
	 * @return string
	 */
	public String getCheckedAuthOrgByCodeSql() {
		// One ? placeholder is bound to the auth-org code, and only checked rows (N_CHECK_STATE =
		// 1) match.
		return "select * from T_S_AUTH_ORG a where a.N_CHECK_STATE = 1 and a.C_AUTH_ORG_CODE = ? ";
	}
}
