package com.brabelor.framework.task.job.service.impl;

import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;
import com.brabelor.framework.task.job.admin.SchedulerAdmin;
import com.brabelor.framework.task.job.service.ISchedulerService;

/**
 * Starts, pauses, resumes and stops the jobs of the task schedulers (through SchedulerAdmin, which
 * keeps the temporary jobs it starts). Each answers "Success", or "Fault" when the job could not be
 * handled.
 */
public class SchedulerService extends ServiceBus<SchedulerService> implements ISchedulerService {

	private static final SchedulerAdmin admin = new SchedulerAdmin();

	/** The generic face reads the jobs (its pojo JobDesc) through the job-description DAO. */
	public SchedulerService() {
		dao = new JobDescDao(DbPoolFactory.getInstance().getPool(), new JobDescSqlBuilder());
	}

	@Override
	public String startJob(JobDesc job) throws ServiceException {
		try {
			admin.startJob(job);
			return "Success";
		} catch (Exception e) {
			logger.error("启动任务失败：" + e.getMessage(), e);
			return "Fault";
		}
	}

	@Override
	public String startJobByWebService(JobDesc job) throws ServiceException {
		try {
			admin.startJobByWebService(job);
			return "Success";
		} catch (Exception e) {
			logger.error("启动任务失败：" + e.getMessage(), e);
			return "Fault";
		}
	}

	@Override
	public String pauseJob(JobDesc job) throws ServiceException {
		try {
			admin.pauseJob(job);
			return "Success";
		} catch (Exception e) {
			logger.error("暂停任务失败：" + e.getMessage(), e);
			return "Fault";
		}
	}

	@Override
	public String resumeJob(JobDesc job) throws ServiceException {
		try {
			admin.resumeJob(job);
			return "Success";
		} catch (Exception e) {
			logger.error("恢复任务失败：" + e.getMessage(), e);
			return "Fault";
		}
	}

	@Override
	public String stopJob(JobDesc job) throws ServiceException {
		try {
			admin.stopJob(job);
			return "Success";
		} catch (Exception e) {
			logger.error("停止任务失败：" + e.getMessage(), e);
			return "Fault";
		}
	}
}
