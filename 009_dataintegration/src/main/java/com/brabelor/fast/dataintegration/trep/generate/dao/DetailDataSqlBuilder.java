/*
 * Supplies detail-table SQL to DetailDataDao and resolves property and table names through the
 * detail enums for result-set mapping. The generic build, sequence and query-condition methods
 * return null; the DAO uses the three named SQL getters instead.
 */
package com.brabelor.fast.dataintegration.trep.generate.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DetailDataSqlBuilder implements SQLBuilder{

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
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// A property name that is not a DetailDataColumnName constant makes valueOf throw
		// IllegalArgumentException.
		return dbNameResolver.getColumnName(DetailDataColumnName.valueOf(name));
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(DetailDataTableName.detailData);
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getSaveDetailDataValueSQL(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" insert into t_r_trep_data_detail");
		sqlBuff.append(" (c_iden,c_id_sum,c_tag,c_value,n_order)");
		// c_iden comes from the sequence; the four placeholders take summary ID, tag, value and
		// order, in the order the DAO binds them.
		sqlBuff.append(" values(sequ_r_trep_data_detail.nextval,?,?,?,?)");
		return sqlBuff.toString();
	}
	public String getDetailDataBySummaryDataSQL(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select a.* from  t_r_trep_data_detail a");
		// Sorting by c_tag then n_order lets the DAO build each tag's list in order just by
		// appending rows.
		sqlBuff.append(" where a.c_id_sum in (select distinct c_iden from  t_r_trep_data_summ where c_rep_code = ? and d_begin =? and d_end = ? ) order by c_tag,n_order asc");
		return sqlBuff.toString();
	}

	public String getDelDetailDataBySumIds(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" delete from t_r_trep_data_detail");
		// table(?) turns the array bound by the DAO into rows, so one parameter can carry any
		// number of summary IDs.
		sqlBuff.append(" where c_id_sum in (select * from table(?))");
		return sqlBuff.toString();
	}
}
