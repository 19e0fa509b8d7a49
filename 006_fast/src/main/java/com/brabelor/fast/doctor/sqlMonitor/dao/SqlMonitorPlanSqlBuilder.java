/*
 * Supplies the SQL for SQL monitor plans. Table and column names are resolved through a
 * DBNameResolver using the plan enums, while the query, count, insert and update statements are
 * written out against T_S_MT_SQL_PLAN, and the generic build, recycle and sequence methods return
 * null. Query and count share setWhereSql, which turns parameter names into placeholders in list
 * order, so values must be bound in that same order.
 */
package com.brabelor.fast.doctor.sqlMonitor.dao;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
* 功能说明描述 SQL监控方案
* SQL监控方案 SQL Builder
*/
public class SqlMonitorPlanSqlBuilder implements SQLBuilder{
	
	private static Logger logger = LogManager.getLogger(SqlMonitorPlanSqlBuilder.class);
	
	/**
	 * 返回插入一条记录的SQL
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 返回更新一条记录的SQL
	 */
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 返回删除一条记录的SQL
	 */
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 返回查询记录的SQL
	 */
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 返回实例对象所对应的表名
	 */
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(SqlMonitorPlanTableName.SqlMonitorPlanTableName);
	}

	/**
	 * 返回实例对象所对应的字段名称
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
	    // valueOf is case-sensitive and throws IllegalArgumentException for a name that is not an
	    // enum constant.
	    return dbNameResolver.getColumnName(SqlMonitorPlanColumnName.valueOf(name));
	}

	/**
	 * 返回实例对象所对应的回收站表名
	 */
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 返回实例对象所对应的日志表序列名
	 */
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	/**
	 * 返回数据查询的SQL
	 * @param paraNameList 参数向量
	 * @return SQL语句
	 */
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer whereBuf = new StringBuffer();
		// Twenty columns in a fixed order, including the creator columns that insert does not
		// write.
		buf.append("select a.c_iden, a.c_plan_name, a.c_ip, a.n_port, a.c_type, a.c_metric, a.n_threshold, a.c_threshold_unit, a.n_topn, a.d_begin, a.d_end, a.n_period, a.c_period_unit, a.n_check_state, a.c_check_time, a.c_check_by, a.c_update_by, a.c_update_time, a.c_create_by, a.c_create_time ");
		buf.append(" from T_S_MT_SQL_PLAN a ");
		// Any failure here, such as a null paraNameList, is logged and the method returns an empty
		// string instead of throwing.
		try {
			setWhereSql(whereBuf, paraNameList);
			if(whereBuf.length() > 0) {
				// Each where fragment ends in " and "; cutting 4 characters drops the final "and "
				// and leaves a trailing space. Example: a list holding "c_plan_name" gives " where
				// C_PLAN_NAME like ? ".
				buf.append(" where ").append(whereBuf.substring(0,whereBuf.length()-4));
			}
			retSql = buf.toString();
		} catch(Exception ex) {
			logger.error("获取Sql失败：" + ex.getMessage(), ex);
		} finally {
			// The buffers are cleared only after their text has been copied into retSql.
			StringUtil.clearStringBuffer(buf);
			StringUtil.clearStringBuffer(whereBuf);
		}
		return retSql;
	}
	/**
	 * 返回数据查询结果数目的SQL
	 * @param paraNameList 参数向量
	 * @return 查询的SQL语句
	 */
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		try {
			setWhereSql(valueFieldbuf, paraNameList);
			buf.append(" SELECT count(*) as CNT ");
			buf.append(" FROM T_S_MT_SQL_PLAN a ");
			if(valueFieldbuf.length() > 0){
				// Same trimming as in getQueryConditionSql, so the count statement takes the same
				// placeholders as the query for the same parameter list.
				buf.append(" WHERE ").append(valueFieldbuf.substring(0,valueFieldbuf.length()-4));
			}
			retSql = buf.toString();
		}catch(Exception ex) {
			logger.error("获取Sql失败：" + ex.getMessage(), ex);
		} finally {
			StringUtil.clearStringBuffer(buf);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return retSql;
	}
	public String getInsertSql() {
		// Eighteen placeholders, bound in this column order by SqlMonitorPlanDao.insert.
		return "insert into T_S_MT_SQL_PLAN (c_iden, c_plan_name, c_ip, n_port, c_type, c_metric, n_threshold, c_threshold_unit, n_topn, d_begin, d_end, n_period, c_period_unit, n_check_state, c_check_time, c_check_by, c_update_by, c_update_time) "
				+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	public String getUpdateSql() {
		// Sixteen set columns plus c_iden in the where clause, bound by index in
		// SqlMonitorPlanDao's private updateById.
		return "update T_S_MT_SQL_PLAN set c_ip = ?, n_port = ?, c_type = ?, c_metric = ?, n_threshold = ?, c_threshold_unit = ?, n_topn = ?, d_begin = ?, d_end = ?, n_period = ?, c_period_unit = ?, n_check_state = ?, c_check_time = ?, c_check_by = ?, c_update_by = ?, c_update_time = ? " 
				+ "where c_iden = ? ";
	}
	private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList){
		// Only C_PLAN_NAME, in any letter case, adds a condition; other names are ignored and each
		// repeat adds another placeholder. No wildcards are added here, so any must be in the
		// bound value.
		for(String para : paraNameList) {
			if(para.equalsIgnoreCase("C_PLAN_NAME"))  valueFieldbuf.append(" C_PLAN_NAME like ? and ");
		}
	}
}
