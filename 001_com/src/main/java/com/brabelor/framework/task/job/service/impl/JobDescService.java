/*
 * Serves job (run) records. The day, week and month plan queries go to a new SchedulerAdmin on
 * each call, with the target's job date and task description, and any failure is rethrown as
 * ServiceException. The executor, state and result updates and the stores go straight to one
 * JobDescDao. The constructor makes that DAO both this class's jobDao and the inherited generic
 * dao, so the generic operations and these methods work through the same instance.
 */
package com.brabelor.framework.task.job.service.impl;

import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.service.IJobDescService;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.job.admin.SchedulerAdmin;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;

import java.util.List;

/**
 * The jobs (runs) of the task descriptions: the plan of a day, week or month of a task, the state
 * and result of a run by its execute code, and runs stored by hand.
 */
public class JobDescService extends ServiceBus<JobDescService> implements IJobDescService {

	private JobDescDao jobDao = null;

	public JobDescService() {
		jobDao = new JobDescDao(DbPoolFactory.getInstance().getPool(), new JobDescSqlBuilder());
		dao = jobDao;
	}

	@Override
	public List<JobDesc> queryByDay(JobDesc target) throws ServiceException {
		try {
			// Only jobDate and taskDesc of the target are read; its other fields play no part in
			// the plan.
			return new SchedulerAdmin().selectDayPlan(target.getJobDate(), target.getTaskDesc());
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public List<JobDesc> queryByWeek(JobDesc target) throws ServiceException {
		try {
			return new SchedulerAdmin().selectWeekPlan(target.getJobDate(), target.getTaskDesc());
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public List<JobDesc> queryByMonth(JobDesc target) throws ServiceException {
		try {
			return new SchedulerAdmin().selectMonthPlan(target.getJobDate(), target.getTaskDesc());
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public String updateJobExecuteUser(String execCode, String executor) {
		jobDao.updateJobExecuteUser(execCode, executor);
		// Returns "Success" once the DAO call returns. An exception thrown by the DAO propagates
		// to the caller.
		return "Success";
	}

	/** Stores each job: an update where it is stored already, else an insert. */
	@Override
	public String dealJobs(List<JobDesc> realJobs) {
		// Each job is looked up with selectById, so a list that mixes known and new jobs is split
		// into updates and inserts. An empty list stores nothing and still returns "Success".
		for (JobDesc job : realJobs) {
			if (jobDao.selectById(job) != null) {
				jobDao.update(job);
			} else {
				jobDao.insert(job);
			}
		}
		return "Success";
	}

	@Override
	public JobDesc queryJobDescStateByExecCode(String bizCode) {
		return jobDao.queryJobDescStateByExecCode(bizCode);
	}

	@Override
	public void updateResState(JobDesc param) {
		jobDao.updateResState(param);
	}

	@Override
	public void insertByManual(JobDesc jd) {
		// Always inserts, with none of dealJobs' existence check, so a job that is already stored
		// goes to the table a second time.
		jobDao.insert(jd);
	}

	@Override
	public void updateResStateAndRemark(JobDesc jobDesc) {
		jobDao.updateResStateAndRemark(jobDesc);
	}
}
