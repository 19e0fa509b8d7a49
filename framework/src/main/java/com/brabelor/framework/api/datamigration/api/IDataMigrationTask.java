package com.brabelor.framework.api.datamigration.api;

import java.util.HashMap;

import com.brabelor.framework.api.task.pojo.dbmigration.DataMigrationTaskCleanSqlWrapper;

/** A data clean-up task that a data operation plan runs, created by its task code (class name). */
public interface IDataMigrationTask {

	void setTaskDataSourceName(String dataSourceName);

	DataMigrationTaskCleanSqlWrapper buildDeleteBySegmentScripts(boolean buildSqlOnly);

	void multiThreadExecute(HashMap<String, Object> params) throws Exception;

	String getEarliestDateSinceLastClean(String dataSourceName);
}
