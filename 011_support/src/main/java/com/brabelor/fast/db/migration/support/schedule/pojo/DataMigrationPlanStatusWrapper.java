/*
 * Pairs one plan history record with a list of task history records so they can be returned
 * together. The list starts null, not empty, so readers must check it before iterating.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import java.util.List;

public class DataMigrationPlanStatusWrapper {
	private DataMigrationPlanHis dataManipulationPlanHis;
	private List<DataMigrationPlanHis> taskHisList;

	public DataMigrationPlanHis getDataManipulationPlanHis() {
		return dataManipulationPlanHis;
	}

	public void setDataManipulationPlanHis(DataMigrationPlanHis dataManipulationPlanHis) {
		this.dataManipulationPlanHis = dataManipulationPlanHis;
	}

	public List<DataMigrationPlanHis> getTaskHisList() {
		return taskHisList;
	}

	public void setTaskHisList(List<DataMigrationPlanHis> taskHisList) {
		this.taskHisList = taskHisList;
	}
	
	
}
