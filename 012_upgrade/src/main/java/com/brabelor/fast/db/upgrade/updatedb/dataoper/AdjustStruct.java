/*
 * Changes table structure over an Oracle connection. A column's current type is read from
 * user_tab_columns, and when it matches, DDL statements run one by one through a shared helper.
 * Statements and result sets are closed in finally through DbFun, and SQL failures are rethrown as
 * DataAccessException.
 */
package com.brabelor.fast.db.upgrade.updatedb.dataoper;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 创建的Preparedstatement时，一定要使用DbFun.closeXXXFinal()关闭连接。
 * 
 */
public class AdjustStruct {

	/**
	 * 对存在结构变化的表进行初始化处理
	 */
	public void adjust() {
	}
	
	/**
	 * 将T_D_OD_TRDDATA_F表中DATE类型的D_TIME字段改为varchar2(14)
	 * @param conn 数据库链接
	 */
	private void adjustT_D_OD_TRDDATA_F(Connection conn){
		String type = getTypeByColumnName("T_D_OD_TRDDATA_F", "D_TIME", conn);
		// The new column is added under a temporary name and the old one is dropped before the
		// rename, because D_TIME stays taken until the drop. Any other type, including an empty
		// string for a missing column, leaves the table unchanged.
		if ("DATE".equals(type)){
			String sql = "alter table T_D_OD_TRDDATA_F add D_TIME_TMP varchar2(14)";
			executeNonQuerySql(sql, conn);
			sql = "alter table T_D_OD_TRDDATA_F drop column D_TIME";
			executeNonQuerySql(sql, conn);
			sql = "alter table T_D_OD_TRDDATA_F rename column D_TIME_TMP to D_TIME";
			executeNonQuerySql(sql, conn);
		}
	}
	
	/**
	 * 执行非查询SQL
	 * @param sql
	 */
	private void executeNonQuerySql(String sql, Connection conn){
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
		} catch (Exception e) {
			// The SQL text goes into the message so the failed step can be identified.
			throw new DataAccessException("执行SQL:" + sql + "失败--- " + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}
	
	/**
	 * 根据字段名与表名，查询字段的类型
	 * @param tableName 表名
	 * @param colName 字段名
	 * @return 字段的类型
	 */
	private String getTypeByColumnName(String tableName, String colName, Connection conn) {
		String type = "";

		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			String sql = "select data_type from user_tab_columns where table_name = ? and column_name = ? ";
			pst = conn.prepareStatement(sql);
			// Both names are upper-cased because the Oracle dictionary stores unquoted names that
			// way.
			pst.setString(1, tableName.toUpperCase());
			pst.setString(2, colName.toUpperCase());
			rs = pst.executeQuery();
			// Only the first row is read; with no row, the empty string is returned.
			if (rs.next()) {
				type = rs.getString(1);
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败:" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.closeResultSetFinal(rs);
		}
		return type;
	}
}
