/*
 * Supplies the Oracle statements for the platform seal migration, each binding the seal code list
 * as one array through table(?). The generic SQLBuilder members all return null, and
 * SealDataTransferDao uses only the four named getters, in this order: pending codes, seal files,
 * base relations, ext relations.
 */
package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class SealDataTransferSqlBuilder implements SQLBuilder  {

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> conditionList)throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> conditionList) throws Exception {
		return null;
	}

	public String getNeedSealCode4UnifySQL()
	{
		// Codes already in t_s_seal_file are left out, so running again before the history record
		// exists does not duplicate seal files.
		return "select c_seal_code from t_c_cp_seal where c_seal_code not in (select c_seal_code from t_s_seal_file)";
	}

	public String getInsert2SealFileTableFromUnifySQL()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_seal_file (c_iden, c_seal_code,c_seal_name,c_seal_type, c_seal_user,c_img,c_update_by,c_update_time,c_check_by, n_check_state, c_check_time)  ");
		buf.append(" select sequ_s_seal_file.nextval as c_iden, c_seal_code, c_seal_name, c_dv_seal, c_seal_man, c_img,c_update_by,c_update_time,c_check_by,n_check_state,c_check_time ");
		// The MAX(rowid) subquery keeps one source row per c_seal_code, so each code yields one
		// seal file; c_dv_seal becomes the seal type and c_seal_man the seal user.
		buf.append(" from (select * from t_c_cp_seal  where rowid in (select MAX(rowid) from t_c_cp_seal group by(c_seal_code))) where c_seal_code in (select * from table(?)) ");

		return buf.toString();
	}

	public String getInsert2RelaInfoBase4UnifySQL()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_elecseal_base (c_iden,c_seal_code,c_fun_code,C_DIS_PAGE,C_POSITION, c_rela_class,c_update_by, c_update_time,c_check_by,n_check_state,c_check_time)  ");
		// Every source row for a code gets a base relation with the fixed function zhzlMgr, all
		// pages, the top-left position and the class PortSealRelaInfo.
		buf.append(" select sequ_s_elecseal_base.nextval as c_iden, c_seal_code,'zhzlMgr' as c_fun_code,'AllPages' as C_DIS_PAGE ,'TopLeft' as C_POSITION,'PortSealRelaInfo' as c_rela_class, "
				+ " c_update_by, c_update_time,c_check_by,n_check_state, "
				+ " c_check_time ");
		buf.append(" from t_c_cp_seal where c_seal_code in (select * from table(?)) ");

		return buf.toString();
	}

	public String getInsert2RelaInfoExt4UnifySQL()
	{
		StringBuffer buf = new StringBuffer();
		// Adds one C_PORT_CODE ext row of type 0 for each pairing of a base row with a same-code
		// source row that has a port code, keyed by the base row's c_iden.
		buf.append("  insert into t_s_elecseal_ext(c_iden_rela,c_field_code,c_field_value,n_type) select c_iden,'C_PORT_CODE',c_port_code,0 from ( ");
		buf.append("  select a.c_iden,b.c_port_code from t_s_elecseal_base a left join ");
		buf.append("  t_c_cp_seal b  on a.c_seal_code = b.c_seal_code  where a.c_seal_code in (select * from table(?)) and b.c_port_code is not null ) ");

		return buf.toString();
	}
}
