/*
 * Declares the contract for plan execution history: opening and closing a history entry for a
 * whole plan run and for each task run, all from a DataMigrationPlanHis, plus lookups by execute
 * id, by plan code with a business date, and by a date range.
 */
package com.brabelor.fast.db.migration.support.schedule.service;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlanHis;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlanStatusWrapper;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.List;

@RestfulSupported
public interface IDataMigrationPlanManagerHisService extends IServiceBus {

	/**
	 * Plain String constants, so callers compare them with equals rather than ==.
	 */
	public interface ScheduleStatus {
		String SCHEDULING = "SCHEDULING";
		String COMPLETED = "COMPLETED";
		String FAILED = "FAILED";
	}

	/**
	 * WARN is a fourth task outcome, separate from SUCCESS and FAIL.
	 */
	public interface TaskStatus {
		String DOING = "DOING";
		String SUCCESS = "SUCCESS";
		String FAIL = "FAIL";
		String WARN = "WARN";
	}

	String isManualSchedulerCompleted(String planCode);

	String startPlanScheduleHis(DataMigrationPlanHis dataMigrationPlan);

	String endPlanScheduleHis(DataMigrationPlanHis dataMigrationPlan);

	String startTaskScheduleHis(DataMigrationPlanHis dataMigrationPlan);

	String endTaskPlanScheduleHis(DataMigrationPlanHis dataMigrationPlan);

	/**
	 * matchStr narrows which history entry of that execute id is returned.
	 */
	DataMigrationPlanHis queryDataMigrationTaskByExecuteId(String executeId, String matchStr);

	List<DataMigrationPlanStatusWrapper> getLastPlanExecuteHisStatus(String planCode, String bizDate);

	String getLastPlanExecuteSummarizeContent(String planCode);

	public QueryRes queryDataMigrationPlanHis(String planCode, String startDate, String endDate);
}
