/*
 * Supplies the role DAO with table, column and log-sequence names through a DBNameResolver, and
 * builds the role list query, filtered by the session's authorising organisation.
 */
package com.brabelor.fast.right.role.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.YssUtil;

import java.util.List;

public class RoleSqlBuilder implements SQLBuilder {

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
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		// propertyName must match a RoleColumnName constant exactly, because valueOf looks it up
		// by name.
		return dbNameResolver.getColumnName(RoleColumnName.valueOf(propertyName));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(RoleTableName.recycle);
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(RoleTableName.userInfo);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}
    
    @Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		String authOrgCode = YssUtil.getSessionAuthOrgCode();
		StringBuffer buf = new StringBuffer();
		
		buf.append(" SELECT C_ROLE_CODE,C_ROLE_NAME,C_IS_SYS,C_ROLE_SYSCLS,C_DESC,N_CHECK_STATE, C_UPDATE_BY, ");
		buf.append("        C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,C_IDEN ");
		buf.append("   FROM T_S_ROLE A ");
		// Rows with a negative N_CHECK_STATE are never listed.
		buf.append("  WHERE A.N_CHECK_STATE >= 0 ");
		//组织控制查询的SQL语句
		if(!StringUtil.IsNullOrEmpty(authOrgCode)&&paraNameList.contains("N_AUTHORG")){
			buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
			buf.append(" select aoc.C_AUTH_ORG_CODE ");
			buf.append(" from T_S_AUTH_ORG aoc");
			buf.append(" where aoc.N_CHECK_STATE = 1 ");
			// 转义单引号，防止SQL注入
			buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+authOrgCode.replace("'", "''")+"' ");
			buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P");
			buf.append(" ))");
		}
		// Lowest check state first, then the most recently updated rows.
		buf.append("  ORDER BY A.N_CHECK_STATE, A.C_UPDATE_TIME DESC, A.C_IDEN DESC ");
		
		return buf.toString();
	
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(RoleTableName.userInfo);
	}

}
