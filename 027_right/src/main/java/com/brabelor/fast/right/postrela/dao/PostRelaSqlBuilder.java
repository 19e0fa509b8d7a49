/*
 * Supplies the SQL and the resolved table and column names that PostRelaDao uses. Names resolve
 * through DBNameResolver using PostRelaColumnName and PostRelaTableName keys. getPostRelaByKeySql
 * builds the statement that reads one post's relation rows together with the post itself and the
 * role and group names.
 */
package com.brabelor.fast.right.postrela.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class PostRelaSqlBuilder implements SQLBuilder {

	public String buildDeleteSql(DBNameResolver dbnameresolver) {
		return null;
	}

	public String buildInsertSql(DBNameResolver dbnameresolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbnameresolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbnameresolver,
			String propertyName) {

		// propertyName must match a PostRelaColumnName constant exactly; otherwise valueOf throws
		// IllegalArgumentException.
		return dbnameresolver.getColumnName(PostRelaColumnName.valueOf(propertyName));
	}

	public String getRecycleTableName(DBNameResolver dbnameresolver) {

		return dbnameresolver.getTableName(PostRelaTableName.recycle);
	}

	@Override
	public String getTableName(DBNameResolver dbnameresolver) {

		return dbnameresolver.getTableName(PostRelaTableName.userInfo);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {

		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {

		return null;
	}

	/**
	 * 描述：查询岗位数据及岗位所对应的贵金属机构和角色信息的Sql
	 * @return
	 */
	public String getPostRelaByKeySql(){
		
		StringBuffer buf = new StringBuffer();
		// Each relation row A joins its post B, its role D and its group E. D and E match only
		// rows with N_CHECK_STATE = 1, so for other states C_ROLE_NAME or C_OG_NAME come back
		// null. The WHERE on B drops rows whose post is missing or has a negative check state. The
		// single placeholder takes the post code.
		buf.append(" SELECT B.*, A.C_ROLE_CODE, A.C_OG_CODE, D.C_ROLE_NAME, E.C_OG_NAME ") 
			.append("   FROM T_S_POST_RELA A ")
			.append("   LEFT JOIN (SELECT * FROM T_S_POST) B ")
			.append("     ON A.C_POST_CODE = B.C_POST_CODE ")
			.append("   LEFT JOIN (SELECT C_ROLE_CODE, C_ROLE_NAME ") 
			.append("                FROM T_S_ROLE ")
			.append("               WHERE N_CHECK_STATE = 1) D ")
			.append("     ON D.C_ROLE_CODE = A.C_ROLE_CODE ")
			.append("   LEFT JOIN (SELECT C_OG_CODE, C_OG_NAME ")
			.append("                FROM T_S_OPER_GROUP ")
			.append("               WHERE N_CHECK_STATE = 1) E ")
			.append("     ON E.C_OG_CODE = A.C_OG_CODE ")
			.append("  WHERE B.N_CHECK_STATE >= 0 ")
			.append("    AND A.C_POST_CODE = ? ");
		return buf.toString();
	}
	
	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

}
