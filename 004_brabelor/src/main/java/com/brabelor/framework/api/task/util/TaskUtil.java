package com.brabelor.framework.api.task.util;

/** States of a scheduled job and the names of the task methods a job invokes. */
public class TaskUtil {

	/** A job's execution state and result, stored by name. */
	public static enum JobState {
		VIRGIN, EXECUTEING, PAUSEING, COMPLETED, RESULT_NULL, RESULT_SUCCESSFUL, RESULT_FAILED;

		public static JobState forValue(String value) {
			for (JobState state : values()) {
				if (state.name().equalsIgnoreCase(value)) {
					return state;
				}
			}
			return null;
		}
	}

	public static enum TaskMethodName {
		executeTask, pauseTask, resumeTask, stopTask
	}
}
