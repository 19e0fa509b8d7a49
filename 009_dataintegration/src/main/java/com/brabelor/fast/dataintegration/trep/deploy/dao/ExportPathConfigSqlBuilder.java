/*
 * Supplies the Oracle SQL that ExportPathConfigDao runs against the export path tree and its
 * detail rows; the generic SQLBuilder methods either resolve names through enums or return null.
 * The DAO binds every statement by position, so any change to placeholder order here must be
 * matched in the DAO method that binds it.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

/**
 *  导出接口路径配置sql builder
 *
 */
public class ExportPathConfigSqlBuilder implements SQLBuilder {

	public String buildInsertSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver paramDBNameResolver) {
		// Resolves through ExportPathConfigTableName, whose toString gives T_R_REPORT_PATH.
		return paramDBNameResolver.getTableName(ExportPathConfigTableName.T_R_REPORT_PATH);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver paramDBNameResolver, String name) {
		return paramDBNameResolver.getColumnName(ExportPathConfigColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver paramDBNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver paramDBNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paramList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paramList) throws Exception {
		return null;
	}
	
	/**
	 * 导出接口识别代码 路径配置保存
	 * @return
	 */
	public String saveExportPathConfigWithPortSql() {
		StringBuffer buf = new StringBuffer();
		// Insert-if-absent: eleven placeholders for the row, then three keys for NOT EXISTS; the
		// trailing padding spaces do not affect the SQL.
		buf.append(" insert into t_r_report_path (c_iden,c_code,c_name,c_parent_code,c_display_code,n_type,n_check_state,c_check_time,c_check_by,c_update_by,c_update_time)  ");
		buf.append(" select ?,?,?,?,?,?,?,?,?,?,? from dual                                                                                                                  ");
		buf.append(" where not exists (select 1 from t_r_report_path where c_code = ? and c_parent_code = ? and c_display_code = ?)                                          ");
		return buf.toString();
	}
	
	/**
	 * 获取所有路径信息sql
	 * @return
	 */
	public String queryExportPathConfigDetailSql() {	
		return " select * from t_r_report_path_detail where c_iden_rela = ? ";
	}
	
	/**
	 * 查询一级、二级、三级菜单的所有导出路径数据sql
	 * @param paraMap
	 * @return
	 */
	public String queryExportPathConfigWithPortSql(HashMap<String, Object> paraMap) {	
		String sql=" select a.* from t_r_report_path a where a.c_display_code = ? ";
		// N_CHECK_STATE must be in the map, or toString throws NullPointerException; the DAO
		// applies the same 'SearchAll' test, so both sides agree on one or two placeholders.
		String auditStatus=paraMap.get("N_CHECK_STATE").toString();
		if(!"SearchAll".equalsIgnoreCase(auditStatus)) {
			sql=sql+"and N_CHECK_STATE = ? ";
		}
		return sql;
	}
	
	/**
	 * 修改或者新增路径
	 * @return
	 */
	public String updateDetailSql() {	
		StringBuffer buf = new StringBuffer();
		// A single dual row carries the key (c_iden_rela, c_code); a match updates c_value,
		// otherwise a row is inserted with a new c_iden. The WHERE on the update branch repeats
		// the ON condition.
		buf.append(" merge into t_r_report_path_detail a                               ");
		buf.append(" using (select ? as c_iden_rela, ? as c_code from dual) b         ");
		buf.append(" on (a.c_iden_rela = b.c_iden_rela and a.c_code = b.c_code)      ");
		buf.append(" when matched then update set a.c_value = ?                        ");
		buf.append(" where a.c_iden_rela = b.c_iden_rela and a.c_code = b.c_code     ");
		buf.append(" when not matched then                                             ");
		buf.append(" insert (c_iden, c_iden_rela, c_code, c_value) values(?,?,?,?)    ");
		return buf.toString();
	}

	/**
	 * 通过树形结构查询对应的文件路径SQL
	 * @return
	 */
	public String queryExpPortConfigPathSql() {	
		StringBuffer sb=new StringBuffer();
		// The CONNECT BY starts at the node whose C_CODE is the second bind and follows
		// C_PARENT_CODE upward, within the display code of the first bind; UNION adds each type-2
		// node of the third bind's display code and drops duplicates. The result joins to details
		// whose code is the fourth bind, keeping only nodes with N_CHECK_STATE 1 and non-blank
		// values. Lower N_TYPE sorts first, and among equal types the larger numeric C_IDEN wins.
		sb.append(" SELECT * FROM (                                                              ");
		sb.append(" SELECT C_IDEN,C_CODE,N_TYPE,N_CHECK_STATE                                    ");
		sb.append(" FROM (SELECT * FROM T_R_REPORT_PATH WHERE C_DISPLAY_CODE = ?) P              ");
		sb.append(" START WITH P.C_CODE = ?                             \t\t\t\t\t\t ");
		sb.append(" CONNECT BY PRIOR  P.C_PARENT_CODE = P.C_CODE                                 ");
		sb.append(" UNION                                                                        ");
		sb.append(" SELECT C_IDEN,C_CODE,N_TYPE,N_CHECK_STATE FROM T_R_REPORT_PATH P             ");
		sb.append(" WHERE P.N_TYPE = 2 AND P.C_DISPLAY_CODE = ?                                  ");
		sb.append(" ) A,T_R_REPORT_PATH_DETAIL B                                                 ");
		sb.append(" WHERE A.N_CHECK_STATE = 1 AND A.C_IDEN = B.C_IDEN_RELA AND B.C_CODE = ?      ");
		sb.append(" AND TRIM(B.C_VALUE) IS NOT NULL ORDER BY N_TYPE,to_number(A.C_IDEN) DESC     ");
		return sb.toString();
	}
	
	/**
	 * 查询已存在的导出识别编码sql
	 * @return
	 */
	public String queryAllSetDisPlayCodeSql() {	
		// Only type-2 nodes count, and DISTINCT returns each display code once.
		return " select distinct p.c_display_code from t_r_report_path p where p.n_type = 2 ";
	}
}
