/*
 * Serves the route history table through its own builder and DAO pair. Clean-status updates run
 * builder SQL through the DAO's executeUpdate and return "success", since a failure surfaces as
 * DataAccessException instead. The uncleaned list comes straight from the DAO's join query, and
 * the table-and-port lookup uses the inherited generic queryByCondition.
 */
package com.brabelor.fast.db.migration.schedule.service;

import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.brabelor.fast.db.migration.schedule.dao.DataMigrationDataRouteDao;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationDataRouteSqlBuilder;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationDataRoute;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataRouteUnCleanWrapper;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationDataRouteHisService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;

/**
 * Every archive, clean or revert of a table and port (T_S_DM_DATA_ROUTE_HIS); an archive stays
 * uncleaned (N_CLEAN_STATUS 0) until its rows are deleted from production.
 */
public class DataMigrationDataRouteHisService extends ServiceBus<DataMigrationDataRouteHisService> implements IDataMigrationDataRouteHisService {

	private DataMigrationDataRouteSqlBuilder routeSqlBuilder = new DataMigrationDataRouteSqlBuilder("T_S_DM_DATA_ROUTE_HIS");
	/**
	 * The DAO gets this same builder, so the custom SQL and the generic queries both target the
	 * history table.
	 */
	private DataMigrationDataRouteDao routeHisDao = new DataMigrationDataRouteDao(DbPoolFactory.getInstance().getPool(), routeSqlBuilder);

	public DataMigrationDataRouteHisService() {
		// Points the inherited generic query methods, such as queryByCondition, at the history
		// DAO.
		this.dao = routeHisDao;
		setServiceBindingClass(DataMigrationDataRoute.class);
	}

	@Override
	public String updateDateRouteHisCleanStatus(String executeId, String portCode, Date lastDate, String tableName) {
		// The date is bound as yyyy-MM-dd text, so a lastDate of 5 January 2024 matches
		// C_LATEST_BAK_DATE '2024-01-05'. A null connection makes the DAO open and release its
		// own.
		routeHisDao.executeUpdate(routeSqlBuilder.buildUpdateCleanStatus(), null, executeId, portCode,
				DateUtil.dateToString(lastDate, "yyyy-MM-dd"), tableName);
		return "success";
	}

	@Override
	public QueryRes queryRouteHisByTableNameAndPort(String tableName, String portCode) {
		HashMap<String, Object> condition = new HashMap<String, Object>();
		condition.put("C_TABLE_NAME", tableName);
		condition.put("C_PORT_CODE", portCode);
		// The keys are column names, not property names; the result contains every history row of
		// the table and port.
		return queryByCondition(condition);
	}

	@Override
	public List<DataRouteUnCleanWrapper> queryAllUnNormalDataRoute() {
		return routeHisDao.queryUnCleanRoutes();
	}

	@Override
	public String updateDateRouteHisCleanStatusByID(String cIDEN, Connection coon) {
		// Joins the caller's connection, which stays open after the call; with a null connection
		// the DAO uses one of its own.
		routeHisDao.executeUpdate(routeSqlBuilder.buildUpdateCleanStatusById(), coon, cIDEN);
		return "success";
	}
}
