/*
 * Forwards the five scheduler operations unchanged to the ISchedulerService returned by the base
 * controller's getService() and hands back its String result. ISchedulerService declares
 * ServiceException on each method while these overrides declare none, so ServiceException must be
 * an unchecked exception for these calls to compile.
 */
package com.brabelor.framework.task.job.service.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.task.job.service.ISchedulerService;
import com.brabelor.framework.task.job.service.controller.ISchedulerServiceController;

public class SchedulerServiceControllerImpl extends
        AbstractBaseServiceBusController<JobDesc, ISchedulerService> implements
        ISchedulerServiceController {

	@Override
	public String startJob(JobDesc job) {
		return getService().startJob(job);
	}

	@Override
	public String pauseJob(JobDesc task) {
		return getService().pauseJob(task);
	}

	@Override
	public String resumeJob(JobDesc task) {
		return getService().resumeJob(task);
	}

	@Override
	public String stopJob(JobDesc task) {
		return getService().stopJob(task);
	}
	/**
	 * 按WebService任务状态启动任务,提供给异构系统使用
	 */
	@Override
	public String startJobByWebService(JobDesc job) {
		return getService().startJobByWebService(job);
	}   
}
