package com.brabelor.fast.db.migration.schedule.util;

/**
 * 数据迁移调度管理
 *
 */
public class DataMigrationSchedulerAdmin {
}
