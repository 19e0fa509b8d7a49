/*
 * Exposes schedule create, delete, update and query as "SUCCESS"/"FAIL" strings. Create, delete
 * and update send a message through the AutomaticMessageProductor singleton. Query checks the
 * local AutomaticSchedulerHolder. Exceptions are logged and turned into "FAIL".
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.schedule.AutomaticScheduler;
import com.brabelor.fast.task.automatic.schedule.AutomaticSchedulerHolder;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticScheduleService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/**
 * 提供定时任务的增删改查能力
 *
 */
public class AutomaticScheduleService implements IAutomaticScheduleService {

	protected Logger logger = LogManager.getLogger(this.getClass());
	
	@Override
	public String createSchedule(TaskObject taskObject) {
		String result = "";
		try {
			AutomaticMessageProductor.getInstance().addScheduleByMessage(taskObject);
			// "SUCCESS" here only means the message was sent without an exception, not that the
			// schedule already exists.
			result = "SUCCESS";
		} catch (Exception ex) {
			logger.log("创建定时任务失败",ex);
			result = "FAIL";
		}
		return result;
	}

	@Override
	public String deleteSchedule(TaskObject taskObject) {
		String result = "SUCCESS";
		try {
			AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject);
		} catch (Exception ex) {
			logger.log("注册任务失败",ex);
			result = "FAIL";
		}
		return result;
	}

	@Override
	public String updateSchedule(TaskObject taskObject) {
		String result = "SUCCESS";
		try {
			AutomaticMessageProductor.getInstance().updateScheduleByMessage(taskObject);
		} catch (Exception ex) {
			logger.log("更新任务失败",ex);
			result = "FAIL";
		}
		return result;
	}
	
	@Override
	public String querySchedule(TaskObject taskObject) {
		String result = "SUCCESS";
		try {
			// A task counts as scheduled only if a scheduler is registered under its unique code;
			// otherwise the result is "FAIL".
			AutomaticScheduler objAutomaticScheduler = AutomaticSchedulerHolder.getInstance().getScheduler(taskObject.getUniqueCode());
			if(objAutomaticScheduler == null) {
				result = "FAIL";
			}
		} catch (Exception ex) {
			logger.log("更新任务失败",ex);
			result = "FAIL";
		}
		return result;
	}
}
