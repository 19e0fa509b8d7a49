/*
 * Persists SQL-monitor records through a SqlMonitorRecordDao built on the shared database pool.
 * The same DAO also serves as ServiceBus's generic dao, with SqlMonitorRecord as the bound pojo
 * class. The update methods cast their BasePojo input to SqlMonitorRecord and delegate state
 * updates. The query and delete methods pass node ip and port, or a file name, straight to the
 * DAO.
 */
package com.brabelor.fast.doctor.sqlMonitor.service.impl;

import com.brabelor.fast.doctor.sqlMonitor.dao.SqlMonitorRecordDao;
import com.brabelor.fast.doctor.sqlMonitor.dao.SqlMonitorRecordSqlBuilder;
import com.brabelor.fast.doctor.support.sqlMonitor.pojo.SqlMonitorRecord;
import com.brabelor.fast.doctor.support.sqlMonitor.service.ISqlMonitorDbService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SqlMonitorDbService
 */
public class SqlMonitorDbService extends ServiceBus<SqlMonitorDbService> implements ISqlMonitorDbService {

	private SqlMonitorRecordDao serviceDao = null;

	public SqlMonitorDbService() {
		// One DAO instance is kept typed in serviceDao for the record-specific calls. It is also
		// assigned to the inherited dao field so ServiceBus's generic operations use the same
		// object.
		this.serviceDao = new SqlMonitorRecordDao(DbPoolFactory.getInstance().getPool(), new SqlMonitorRecordSqlBuilder());
		this.dao = serviceDao;
		this.serviceBindingClazz = SqlMonitorRecord.class;
	}

	@Override
	public String updateById(List<BasePojo> pojoList) {
		List<SqlMonitorRecord> recordList = new ArrayList<>();
		// A null list becomes an empty list handed to the DAO rather than an error. Any element
		// that is not a SqlMonitorRecord raises ClassCastException.
		if (pojoList != null) {
			for ( BasePojo pojo : pojoList) {
				recordList.add((SqlMonitorRecord) pojo);
			}
		}
		serviceDao.updateRecordsState(recordList);
		// Returns the fixed string "complete" whenever the DAO call returns without throwing. No
		// row count is reported.
		return "complete";
	}

	@Override
	public <K extends BasePojo> String update(K pojo) {
		// Only updateRecordState is called here, and the pojo must be a SqlMonitorRecord or the
		// cast throws.
		serviceDao.updateRecordState((SqlMonitorRecord) pojo);
		return "complete";
	}

	@Override
	public void updateRecordsState(List<SqlMonitorRecord> recordList) throws Exception {
		serviceDao.updateRecordsState(recordList);
	}

	@Override
	public void deleteRecordByFileName(String fileName) throws Exception{
		serviceDao.deleteRecordByFileName(fileName);
	}

	@Override
	public List<SqlMonitorRecord> queryReloadRecord(String currentNodeIp, String currentNodePort) throws Exception {
		return serviceDao.queryReloadRecord(currentNodeIp,currentNodePort);
	}

	@Override
	public List<SqlMonitorRecord> queryAbortRecord(String currentNodeIp, String currentNodePort) throws Exception {
		return serviceDao.queryAbortRecord(currentNodeIp,currentNodePort);
	}


}
