/*
 * Serves the current route table through a DAO bound to T_S_DM_DATA_ROUTE. It finds a table and
 * port's route through the generic condition query and lists a task's routes for a port by the
 * task's runs. It also opens a connection to the place where those routes' archived data lives.
 * That is the main pool when the backup source is unset or is the main pool's own id; otherwise it
 * is a pool reached through the database link with that code.
 */
package com.brabelor.fast.db.migration.schedule.service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import com.brabelor.fast.db.migration.schedule.dao.DataMigrationDataRouteDao;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationDataRouteSqlBuilder;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationDataRoute;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationDataRouteService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dblink.service.IDbLinkService;

/** The data route of each archived table and port (T_S_DM_DATA_ROUTE): one row, its latest archive date. */
public class DataMigrationDataRouteService extends ServiceBus<DataMigrationDataRouteService> implements IDataMigrationDataRouteService {

	private DataMigrationDataRouteDao routeDao = new DataMigrationDataRouteDao(DbPoolFactory.getInstance().getPool(),
			new DataMigrationDataRouteSqlBuilder("T_S_DM_DATA_ROUTE"));

	public DataMigrationDataRouteService() {
		this.dao = routeDao;
		setServiceBindingClass(DataMigrationDataRoute.class);
	}

	/** The route of a table (the task passes the table it archived) and port, null where none was written. */
	@Override
	public BasePojo queryLatestDataRoute(String tableName, String portCode) {
		HashMap<String, Object> condition = new HashMap<String, Object>();
		condition.put("C_TABLE_NAME", tableName);
		condition.put("C_PORT_CODE", portCode);
		// Only the first match is returned; if more than one route matches, the query's order
		// decides which one.
		List<BasePojo> routes = routeDao.queryByCondition(condition, DataMigrationDataRoute.class);
		return routes.isEmpty() ? null : routes.get(0);
	}

	@Override
	public QueryRes queryDataRouteByTaskCodeAndPortCode(String taskCode, String portCode) {
		QueryRes res = new QueryRes();
		// Copied into a BasePojo list to fit setDataList; the result is "Success" even when the
		// list is empty.
		res.setDataList(new java.util.ArrayList<BasePojo>(routeDao.queryRoutesByTaskAndPort(taskCode, portCode)));
		res.setOperRes("Success");
		return res;
	}

	/** A connection to the archive data source of the routes the task wrote for the port. */
	@Override
	public Connection getHisDataDataSourceConnection(String planCode, String taskCode, String portCode) {
		List<DataMigrationDataRoute> routes = routeDao.queryRoutesByTaskAndPort(taskCode, portCode);
		// No route means nothing was archived for the task and port, so there is no source to
		// connect to.
		if (routes.isEmpty()) {
			throw new YssRuntimeException("任务" + taskCode + "在组合" + portCode + "下没有归档数据");
		}
		// Only the first route's backup source is used; other routes of the task are not examined.
		String dataSource = routes.get(0).getC_Backup_DataSource();
		try {
			// A null source or the main pool's own id means the archive sits in the main database.
			if (dataSource == null || dataSource.equals(DbPoolFactory.getInstance().getPool().getDs().getId())) {
				return DbPoolFactory.getInstance().getPool().getConnection();
			}
			IDbLinkService dbLinkService = YssServiceFactory.getInstance().createService(IDbLinkService.class);
			DbLink dbLink = dbLinkService.getDbLinkByCode(dataSource);
			// The source code names a database link, and a pool for that link and code supplies
			// the connection.
			return DbPoolFactory.getInstance(dbLink).getPool(dataSource).getConnection();
		} catch (SQLException e) {
			// Connection failures are wrapped unchecked; on success the open connection belongs to
			// the caller, who must release it.
			throw new YssRuntimeException(e);
		}
	}
}
