/*
 * Supplies the SQL text that ExportPathExtDao runs against t_r_report_path_ext. It gives a list
 * query ordered by n_order and a MERGE that updates or inserts one entry by code. It also gives
 * two deletes that drop extension and path detail rows whose code is absent from R_S_FAST_CODE.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ExportPathExtSqlBuilder implements SQLBuilder {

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

	public String getTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}
	
	public String queryReportPathExt() {
		return "select c_iden,c_name,n_order,c_code from t_r_report_path_ext order by n_order asc";
	}
	
	/**
	 * Seven placeholders, in this order: the code to match, then order and name for the update,
	 * then id, order, name and code for the insert. Matching is on c_code alone, so an entry
	 * updates every row that has its code.
	 */
	public String saveReportPathExtSql() {
		StringBuffer buf = new StringBuffer();
		buf.append(" merge into t_r_report_path_ext a                          ");
		buf.append(" using (select ? as c_code from dual) b                    ");
		buf.append(" on (a.c_code = b.c_code)                                  ");
		buf.append(" when matched then update set a.n_order = ?, a.c_name = ?  ");
		buf.append(" where a.c_code = b.c_code                                 ");
		buf.append(" when not matched then                                     ");
		buf.append(" insert (c_iden, n_order, c_name, c_code) values (?,?,?,?) ");
		return buf.toString();
	}
	
	/**
	 * Keeps only rows whose code is present in R_S_FAST_CODE; a row with a null code never
	 * satisfies the equality, so it is always deleted.
	 */
	public String delReportPathExtSql() {
		return " delete from t_r_report_path_ext a where not exists (select 1 from r_s_fast_code b where a.c_code = b.c_code) ";
	}
	
	/**
	 * Applies the same code rule to t_r_report_path_detail.
	 */
	public String delReportPathDetailSql() {
		return " delete from t_r_report_path_detail a where not exists (select 1 from r_s_fast_code b where a.c_code = b.c_code) ";
	}
	
}
