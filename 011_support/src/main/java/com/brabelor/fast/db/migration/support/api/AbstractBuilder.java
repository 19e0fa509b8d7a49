package com.brabelor.fast.db.migration.support.api;

import com.brabelor.framework.api.task.pojo.dbmigration.DataMigrationTaskCleanSqlWrapper;

/**
 * Every abstract method is package-private, so only subclasses in this package can implement or
 * call them. Segmentation needs raw template SQL with no added conditions, as noted below.
 */
public abstract class AbstractBuilder {
	/**
	 * 给关联表的SQL分片
	 * 在1、组合清理SQL 2、备份SQL
	 * 需要调用此方法给SQL分片。备份优先调用，因为需要分片去查询。
	 * SQL传入的识模板SQL，并且没有通过auditableDao给SQL增加 "and 1=1"这样的条件。假若增加"and 1=1"会破坏SQL分片逻辑。
	 * @param cleanSql
	 * @param isUseQueryPrimarySql
	 * @param relatedWithPortParam
	 */
	abstract DataMigrationTaskCleanSqlWrapper buildRelatedCleanSQLWithSegmentation(DataMigrationTaskCleanSqlWrapper cleanSql, boolean isUseQueryPrimarySql, boolean relatedWithPortParam);

	/**
	 * 构建清理SQL
	 */
	abstract DataMigrationTaskCleanSqlWrapper buildCleanSQL();

	/**
	 * 当没有能够组装清理SQL时打印的提示信息
	 */
	abstract String buildCleanSQLDesc();

	/**
	 * 构建基础表的清理SQLwrapper 对象，对表开启分片，组装主键SQL、备份表SQL、删除表SQL
	 * @param isUseQueryPrimarySql 是否需要生成查询主键的SQL
	 * @param needBakTable 是否需要备份表
	 * @param tablePostfix 备份表的后缀
	 */
	abstract DataMigrationTaskCleanSqlWrapper buildCleanSQLWithSegmentation(boolean isUseQueryPrimarySql, boolean needBakTable, String tablePostfix);


}
