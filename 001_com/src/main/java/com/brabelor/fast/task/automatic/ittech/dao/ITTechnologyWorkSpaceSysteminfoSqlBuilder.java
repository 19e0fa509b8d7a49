/*
 * Builds the SQL behind the workbench system-info query. Of the generic SQLBuilder methods, only
 * the table name and the property-to-column lookup return a value. querySysteminfoByDate produces
 * an Oracle query that fills every node/time gap for a date and keeps the latest 30 time points
 * per IP.
 */
package com.brabelor.fast.task.automatic.ittech.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * IT技术保障工作台_配置信息SQLBuilder
 */
public class ITTechnologyWorkSpaceSysteminfoSqlBuilder implements SQLBuilder {
	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}
	
	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}
	
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
	
	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}
	
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return "t_t_system_info";
	}
	
	/**
	 * Resolves through the enum constant name, so "c_NODE_IP" works. "C_NODE_IP" or an unknown
	 * name makes valueOf throw, and the method then returns an empty string.
	 */
	public String getColumnNameByProperty(
			DBNameResolver dbNameResolver, String name) {
		try {
			ITTechnologyWorkSpaceSysteminfoColumnName ct = ITTechnologyWorkSpaceSysteminfoColumnName
					.valueOf(name);
			return dbNameResolver.getColumnName(ct);
		}catch(Exception ex) {
			return "";
		}
	}
	
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}
	
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}
	
	public String querySysteminfoByDate() {
		StringBuilder builder = new StringBuilder();
		builder.append(" with ");
		builder.append(" a as (select distinct c_node_time from t_t_system_info where c_node_date = ?), ");
		builder.append(" b as (select distinct c_node_ip,c_node_name from t_t_system_info where c_node_date = ?), ");
		// Cross join: with 3 distinct times and 2 nodes on the date, d has 6 rows, one per node
		// and time.
		builder.append(" d as (select * from a,b), ");
		builder.append(" c as (select c_iden,c_node_name,c_node_ip,c_node_date,c_node_time,c_node_data from t_t_system_info where c_node_date = ?) , ");
		// The (+) outer join keeps every node/time pair. Where a node has no sample at that time,
		// its data defaults to a JSON with zero cpu and memory.
		builder.append(" e as (select d.c_node_name,d.c_node_ip, ? c_node_date, d.c_node_time,nvl(c.c_node_data,'{\"cpu\":\"0.0\",\"memory\":\"0.0\"}') c_node_data from d,c where d.c_node_ip = c.c_node_ip(+) and d.c_node_time = c.c_node_time(+)) ");
		builder.append(" select * from ( ");
		// Numbering restarts for each IP with the newest time first, so the outer filter keeps at
		// most 30 rows per IP.
		builder.append(" select e.*, row_number() over (partition by c_node_ip order by c_node_time desc) rn  from e ) ");
		builder.append(" where rn <= 30\t");
		return builder.toString();
	}
}
