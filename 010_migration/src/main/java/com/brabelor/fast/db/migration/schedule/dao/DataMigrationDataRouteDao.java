/*
 * Runs the route table's hand-written SQL over JDBC, beside the generic queries that GeneralDao
 * builds from the same builder. Both queries take a fresh pool connection, copy each row into a
 * new object and release the connection in finally. executeUpdate can instead join a caller's
 * connection, so the update runs inside the caller's work. Any failure is rethrown as
 * DataAccessException with the cause's message appended.
 */
package com.brabelor.fast.db.migration.schedule.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationDataRoute;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataRouteUnCleanWrapper;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.database.DbPool;

/** The data routes (latest archive date of a table and port) and their history. */
public class DataMigrationDataRouteDao extends GeneralDao {

	/**
	 * Kept with its concrete type so the custom SQL methods can be called; super receives the same
	 * instance.
	 */
	private DataMigrationDataRouteSqlBuilder routeSqlBuilder;

	public DataMigrationDataRouteDao(DbPool pool, DataMigrationDataRouteSqlBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		routeSqlBuilder = sqlBuilder;
	}

	/** Runs an update of the builder on conn, or on a connection of its own where conn is null; the rows changed. */
	public int executeUpdate(String sql, Connection conn, Object... args) {
		// Only a connection opened here is released in finally; a caller's connection is left open
		// for the caller.
		Connection own = conn == null ? loadNewConnection() : conn;
		PreparedStatement statement = null;
		try {
			statement = own.prepareStatement(sql);
			// Parameters are positional from 1, so args must follow the ? order of sql;
			// buildUpdateCleanStatus takes execute id, port, date and table, in that order.
			for (int i = 0; i < args.length; i++) {
				statement.setObject(i + 1, args[i]);
			}
			return statement.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("更新数据路由失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(statement);
			if (conn == null) {
				DbFun.releaseConnection(own);
			}
		}
	}

	public List<DataRouteUnCleanWrapper> queryUnCleanRoutes() {
		List<DataRouteUnCleanWrapper> list = new ArrayList<DataRouteUnCleanWrapper>();
		Connection conn = loadNewConnection();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// The positional reads below follow the SELECT list of buildQueryUnCleanRoutes: id,
			// task code, product and backup sources, latest date, operate type, execute id, port,
			// table. Reordering either side mismatches the fields.
			statement = conn.prepareStatement(routeSqlBuilder.buildQueryUnCleanRoutes());
			rs = statement.executeQuery();
			while (rs.next()) {
				DataRouteUnCleanWrapper wrapper = new DataRouteUnCleanWrapper();
				wrapper.setDataRouteId(rs.getString(1));
				// The task code comes from the LEFT JOIN, so it is null where no scheme history
				// row with a task matches the run.
				wrapper.setTaskCode(rs.getString(2));
				wrapper.setProductDataSource(rs.getString(3));
				wrapper.setBakUpDataSource(rs.getString(4));
				wrapper.setLatestBakDate(rs.getString(5));
				wrapper.setOperType(rs.getString(6));
				wrapper.setExecuteId(rs.getString(7));
				wrapper.setPortCode(rs.getString(8));
				wrapper.setTableName(rs.getString(9));
				list.add(wrapper);
			}
		} catch (Exception e) {
			throw new DataAccessException("查询未清理的数据路由失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(conn);
		}
		// An empty list, not null, when no row matches.
		return list;
	}

	public List<DataMigrationDataRoute> queryRoutesByTaskAndPort(String taskCode, String portCode) {
		List<DataMigrationDataRoute> list = new ArrayList<DataMigrationDataRoute>();
		Connection conn = loadNewConnection();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = conn.prepareStatement(routeSqlBuilder.buildQueryRoutesByTaskAndPort());
			// The port binds first because it is the first ? in buildQueryRoutesByTaskAndPort; the
			// task code feeds the subquery.
			statement.setString(1, portCode);
			statement.setString(2, taskCode);
			rs = statement.executeQuery();
			while (rs.next()) {
				DataMigrationDataRoute route = new DataMigrationDataRoute();
				// Columns are read by name, so the order from SELECT * does not matter.
				route.setId(rs.getString("C_IDEN"));
				route.setC_Table_Name(rs.getString("C_TABLE_NAME"));
				route.setC_Port_Code(rs.getString("C_PORT_CODE"));
				route.setC_Latest_Bak_Date(rs.getString("C_LATEST_BAK_DATE"));
				route.setC_Product_DataSource(rs.getString("C_PRODUCT_DATASOURCE"));
				route.setC_Backup_DataSource(rs.getString("C_BACKUP_DATASOURCE"));
				route.setC_Execute_Oper_Code(rs.getString("C_EXECUTE_OPER_CODE"));
				route.setC_Operate_Time(rs.getString("C_OPERATE_TIME"));
				route.setC_Operate_Type(rs.getString("C_OPERATE_TYPE"));
				list.add(route);
			}
		} catch (Exception e) {
			throw new DataAccessException("查询数据路由失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(conn);
		}
		return list;
	}
}
