/*
 * Provides name resolution for the relation entity through OperRelaColumnName and
 * OperRelaTableName, plus two hand-written queries that OperRelaDao reaches by casting the
 * builder; the generic build, condition and log sequence methods return null.
 */
package com.brabelor.fast.right.operrela.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * <strong>操作组关联信息</strong>
 */
public class OperRelaSqlBuilder  implements  SQLBuilder{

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
		// valueOf throws IllegalArgumentException for a property that is not an OperRelaColumnName
		// constant.
		return dbNameResolver.getColumnName(OperRelaColumnName.valueOf(property));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(OperRelaTableName.recycle);
	}


	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(OperRelaTableName.userInfo);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}


	public String getOperRelaByKeySql(){

		//返回结果字符串
		StringBuffer buf = new StringBuffer();

		// Each relation row returns its operation type as C_OPER_CODE, every column of its group,
		// and the type's display name from the OPER_TYPE entries of V_S_DV_VOC; the one
		// placeholder is the group code.
		buf.append(" SELECT A.C_DV_OPER_TYPE AS C_OPER_CODE, B.*, C.C_DV_NAME AS C_OPER_NAME ");
		buf.append("   FROM T_S_OG_RELA A ");
		buf.append("   LEFT JOIN (SELECT * FROM T_S_OPER_GROUP) B ");
		buf.append("     ON B.C_OG_CODE = A.C_OG_CODE ");
		buf.append("   LEFT JOIN (SELECT * FROM V_S_DV_VOC WHERE C_DV_TYPE = 'OPER_TYPE') C ");
		buf.append("     ON C.C_DV_CODE = A.C_DV_OPER_TYPE ");
		// This condition on B also drops relations whose group row is absent, since the left join
		// then leaves N_CHECK_STATE null.
		buf.append("  WHERE B.N_CHECK_STATE >= 0 ");
		buf.append("    AND A.C_OG_CODE = ? ");

		//返回结果
		return buf.toString();
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getCheckOperTypeByPostAndRoleSQL(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select distinct tspr.c_post_code from t_s_post_rela tspr");
		sqlBuff.append(" left join t_s_og_rela tsor on tspr.c_og_code = tsor.c_og_code");
		// The first and third placeholders take collections read through table(), the second the
		// function code; a post code is returned when its post links to one of the given operation
		// types and one of its roles holds that function.
		sqlBuff.append(" where tspr.c_post_code in (select * from table(?))");
		sqlBuff.append(" and exists");
		sqlBuff.append(" (");
		sqlBuff.append(" \tselect 1 from t_s_role_rela tsrr");
		sqlBuff.append(" \twhere tsrr.c_fun_code = ?");
		sqlBuff.append(" \tand tspr.c_role_code = tsrr.c_role_code");
		sqlBuff.append(" )");
		sqlBuff.append(" and upper(tsor.c_dv_oper_type) in (select * from table(?))");
		return sqlBuff.toString();
	}

}
