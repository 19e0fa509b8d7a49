package com.brabelor.fast.db.migration.schedule.service;

import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationJobHolder;

/**
 * 接口 {@link com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationJobHolder} 的默认实现。
 */
public class DataMigrationJobHolder  implements IDataMigrationJobHolder {


    /**
     * 空实现，不加载任何任务调度。
     */
    public void loadAllJobs() throws Exception {
    }
}
