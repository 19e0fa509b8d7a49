/*
 * Provides the SQL-monitor plan service. Its only own behaviour is to create a SqlMonitorPlanDao
 * on the shared pool and install it as ServiceBus's dao, so every operation comes from the
 * inherited generic methods.
 */
package com.brabelor.fast.doctor.sqlMonitor.service.impl;

import com.brabelor.fast.doctor.sqlMonitor.dao.SqlMonitorPlanDao;
import com.brabelor.fast.doctor.sqlMonitor.dao.SqlMonitorPlanSqlBuilder;
import com.brabelor.fast.doctor.support.sqlMonitor.service.ISqlMonitorPlanService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * @ClassName: SqlMonitorPlanService
 */
public class SqlMonitorPlanService extends ServiceBus<SqlMonitorPlanService> implements ISqlMonitorPlanService {

	private SqlMonitorPlanDao serviceDao = null;

	public SqlMonitorPlanService() {
		this.serviceDao = new SqlMonitorPlanDao(DbPoolFactory.getInstance().getPool(), new SqlMonitorPlanSqlBuilder());
		this.dao = serviceDao;
	}

}
