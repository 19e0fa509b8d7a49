/*
 * Exposes job execution-record operations by forwarding every call unchanged to the
 * IJobDescService returned by getService() of the base controller. These cover day, week and month
 * queries, the execution-user update, batch handling, lookup by execution code, result-state
 * updates and manual insert. No method adds checks, conversion or error handling, so arguments,
 * return values and exceptions pass straight through and all behaviour lives in the service.
 */
package com.brabelor.framework.task.job.service.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.service.IJobDescService;
import com.brabelor.framework.api.task.service.controller.IJobDescServiceController;

import java.util.List;

/**
 * The generic arguments bind the base controller to JobDesc records and to IJobDescService, the
 * type that getService() returns here.
 */
public class JobDescServiceControllerImpl extends AbstractBaseServiceBusController<JobDesc, IJobDescService> implements
        IJobDescServiceController {

	public List<JobDesc> queryByDay(JobDesc jobdesc) {
		return getService().queryByDay(jobdesc);
	}

	public List<JobDesc> queryByWeek(JobDesc jobdesc) {
		return getService().queryByWeek(jobdesc);
	}

	public String updateJobExecuteUser(String executeId, String executeUser) {
		return getService().updateJobExecuteUser(executeId, executeUser);
	}

	public List<JobDesc> queryByMonth(JobDesc jobdesc) {
		return getService().queryByMonth(jobdesc); 
	}

	public String dealJobs(List<JobDesc> jobList) {
		return getService().dealJobs(jobList);
	}

	public JobDesc queryJobDescStateByExecCode(String execCode) {
		return getService().queryJobDescStateByExecCode(execCode);
	}

	public void updateResState(JobDesc jobDesc) {
		getService().updateResState(jobDesc);
	}

	public void insertByManual(JobDesc jobDesc) {
		getService().insertByManual(jobDesc);
	}

	public void updateResStateAndRemark(JobDesc jobDesc) {
		getService().updateResStateAndRemark(jobDesc);
	}

	 
}
