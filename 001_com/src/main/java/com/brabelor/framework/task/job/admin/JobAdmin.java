package com.brabelor.framework.task.job.admin;

import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;

/** Keeps the job records (T_T_JOB) of task executions: a new job is added, a known one edited. */
public class JobAdmin {

	private JobDescDao dao = null;

	public JobAdmin() {
		dao = new JobDescDao(DbPoolFactory.getInstance().getPool(), new JobDescSqlBuilder());
	}

	public void add(JobDesc job) {
		dao.insert(job);
	}

	public void edit(JobDesc job) {
		dao.update(job);
	}
}
