/*
 * Supplies fixed SQL text for the T_S_WEBSERVICE table to WebserviceMgrDao, which casts its
 * SQLBuilder to this type to reach these query methods. Of the SQLBuilder methods, only
 * getTableName and getColumnNameByProperty return a value; both resolve names through the given
 * DBNameResolver, and the rest return null. Every statement names the table literally, so in the
 * DAO only the sequence lookup goes through the resolver.
 */
package com.brabelor.fast.systemmanager.webservicemgr.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class WebserviceMgrSqlBuilder implements SQLBuilder {
	
	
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
		return dbNameResolver.getTableName(WebserviceMgrTableName.tableInfo);
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String property) {
		// The property must exactly match a WebserviceMgrColumnName constant name, such as "c_IP"
		// for the C_IP entry; any other string makes valueOf throw IllegalArgumentException, and
		// null throws NullPointerException.
		return dbNameResolver.getColumnName(WebserviceMgrColumnName.valueOf(property));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getQueryConditionSql(List<String> conditionParamNames) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> conditionParamNames) throws Exception {
		return null;
	}
	
	/**
	 * 查询webService信息sql
	 * @return
	 */
	public String getQueryAllSql() {
		StringBuffer buf = new StringBuffer();
		// Selects every row regardless of n_check_state; the eleven columns are the ones the DAO's
		// row mapping reads back.
		buf.append("select c_iden, c_id, c_ip, c_port, c_protocol, c_http, c_targetNamespace, c_server, c_timeout, c_enable, n_check_state from T_S_WEBSERVICE");
		return buf.toString();
	}
	
	/**
	 * 查询webService信息sql(审核)
	 * @return
	 */
	public String getQueryAllSqlAudit() {
		StringBuffer buf = new StringBuffer();
		buf.append("select c_iden, c_id, c_ip, c_port, c_protocol, c_http, c_targetNamespace, c_server, c_timeout, c_enable, n_check_state from T_S_WEBSERVICE where n_check_state = 1");
		return buf.toString();
	}
	/**
	 * 插入webService信息sql
	 * @return
	 */
	public String getInsertSql() {
		StringBuffer buf = new StringBuffer();
		// The DAO binds the ten placeholders in this column order, with c_iden first;
		// n_check_state and the creator and date columns are not set here.
		buf.append("insert into T_S_WEBSERVICE (c_iden, c_id, c_ip, c_port, c_protocol, c_http, c_targetNamespace, c_server, c_timeout, c_enable) values (?,?,?,?,?,?,?,?,?,?)");
		return buf.toString();
	}

	/**
	 * 修改webService信息sql
	 * @return
	 */
	public String getEditSql() {
		StringBuffer buf = new StringBuffer();
		buf.append(" update T_S_WEBSERVICE set c_ip = ?, c_port = ?, c_protocol = ?, c_http = ?, c_targetNamespace = ?, c_server = ?, c_timeout = ?, c_enable = ? where c_id = ? ");
		return buf.toString();
	}
	
	/**
	 * 修改webService信息sql(审核)
	 * @return
	 */
	public String getEditSqlAutied() {
		StringBuffer buf = new StringBuffer();
		// Same as getEditSql but with n_check_state as the ninth placeholder, which moves c_id to
		// the tenth.
		buf.append(" update T_S_WEBSERVICE set c_ip = ?, c_port = ?, c_protocol = ?, c_http = ?, c_targetNamespace = ?, c_server = ?, c_timeout = ?, c_enable = ?, n_check_state = ?  where c_id = ? ");
		return buf.toString();
	}
	
	/**
	 * 根据id查询sql
	 * @return
	 */
	public String getQueryByIdSql() {
		StringBuffer buf = new StringBuffer();
		// The single placeholder filters on c_id rather than c_iden, so the id that callers pass
		// is a c_id value.
		buf.append("select c_iden, c_id, c_ip, c_port, c_protocol, c_http, c_targetNamespace, c_server, c_timeout, c_enable, n_check_state from T_S_WEBSERVICE where c_id = ?");
		return buf.toString();
	}

	/**
	 * 删除webService信息sql
	 * @return
	 */
	public String getDeleteByIdSql() {
		StringBuffer buf = new StringBuffer();
		buf.append("delete from T_S_WEBSERVICE where c_id = ?");
		return buf.toString();
	}

	/**
	 * 修改webService信息sql
	 * @return
	 */
	public String getUpdateByIdSql() {
		StringBuffer buf = new StringBuffer();
		// Same statement as getEditSqlAutied apart from spacing; updateIWebService binds the
		// caller's audit state to the ninth placeholder.
		buf.append("update T_S_WEBSERVICE set c_ip = ?, c_port = ?, c_protocol = ?, c_http = ?, c_targetNamespace = ?, c_server = ?, c_timeout = ?, c_enable = ?, n_check_state = ? where c_id = ?");
		return buf.toString();
	}
}
