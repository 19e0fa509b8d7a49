/*
 * Read access to migration execution results: both methods pass their arguments straight to a
 * DataMigrationTaskLogDao built on the shared pool, which the constructor also sets as the
 * inherited dao.
 */
package com.brabelor.fast.db.migration.schedule.service;

import com.brabelor.fast.db.migration.schedule.dao.DataMigrationTaskLogDao;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationTaskLogSqlBuilder;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationResultStat;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationTaskLogService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;

public class DataMigrationTaskLogService extends ServiceBus<DataMigrationTaskLogService> implements IDataMigrationTaskLogService {

    private DataMigrationTaskLogDao dmTaskLogDao = new DataMigrationTaskLogDao(DbPoolFactory.getInstance().getPool(), new DataMigrationTaskLogSqlBuilder());

    public DataMigrationTaskLogService() {
        this.dao = dmTaskLogDao;
    }

    /**
     * 查询迁移数据的执行结果
     *
     * @param executeId
     * @param taskCode
     * @return
     */
    @Override
    public DataMigrationResultStat queryPlanExecuteStat(String executeId, String taskCode) {
        // The result is whatever the DAO returns for this execute id and task code.
        return dmTaskLogDao.queryPlanExecuteStat(executeId, taskCode);
    }

    public HashMap<String, String> getTaskStatus(String planCode, String executeId) {
        // The map's keys and values are defined by the DAO; this method adds no filtering.
        return dmTaskLogDao.getTaskStatus(planCode,executeId);
    }
}
