/*
 * Declares the scheduler operations: start, start by web service for other systems, pause, resume
 * and stop. Each takes a JobDesc, returns a String and may throw ServiceException.
 * SchedulerServiceControllerImpl forwards its calls to an implementation of this interface.
 */
package com.brabelor.framework.task.job.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.pojo.JobDesc;

@RestfulSupported
public interface ISchedulerService extends IServiceBus{
    /**
     * 动态启动任务
     * @param job
     */
    public String startJob(JobDesc job) throws ServiceException;
    /**
     * 按WebService任务状态启动任务,提供给异构系统使用
     */
	public String startJobByWebService(JobDesc job)throws ServiceException;

    /**
     * 暂停任务
     * @param job
     */
    public String pauseJob(JobDesc job)throws ServiceException;
    
    /**
     * 恢复任务
     * @param job
     */
    public String resumeJob(JobDesc job)throws ServiceException;
    
    /**
     * 停止任务
     * @param job
     */
    public String stopJob(JobDesc job)throws ServiceException;
      
}
