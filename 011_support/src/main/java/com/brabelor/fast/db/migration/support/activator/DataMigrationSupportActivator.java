package com.brabelor.fast.db.migration.support.activator;

import com.brabelor.framework.api.bundle.BaseSupportActivator;

/**
 * 数据迁移(历史库的数据备份和历史数据删除)
 *
 */
public class DataMigrationSupportActivator extends BaseSupportActivator {

}
