/*
 * Exposes ISchedulerService's start, pause, resume, stop and web-service start as JSON POST
 * endpoints. Each one takes a JobDesc body and returns a string. The RestfulClient annotation
 * binds the interface to SchedulerService in the automatic product line. In that class every
 * operation answers "Success", or "Fault" when it throws.
 */
package com.brabelor.framework.task.job.service.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.task.job.service.ISchedulerService;
import com.brabelor.framework.task.job.service.controller.impl.*;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of ISchedulerService, served by SchedulerServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.framework.task.job.service.impl.SchedulerService", interfaceClass = ISchedulerService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "ISchedulerService")
public interface ISchedulerServiceController extends IBaseServiceBusController<JobDesc, ISchedulerService> {

	/**
	 * In SchedulerService the matching method catches every exception and returns "Fault", so a
	 * failed start still comes back as a normal reply carrying that string.
	 */
	@POST
	@Path("/startJob")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startJob(JobDesc job);

	@POST
	@Path("/pauseJob")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String pauseJob(JobDesc task);

	@POST
	@Path("/resumeJob")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String resumeJob(JobDesc task);

	/**
	 * Uses the same body and string reply as the other job operations. In SchedulerService it
	 * calls SchedulerAdmin.stopJob.
	 */
	@POST
	@Path("/stopJob")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String stopJob(JobDesc task);

	/**
	 * Uses the same body and reply as startJob. In SchedulerService it calls
	 * SchedulerAdmin.startJobByWebService instead of startJob.
	 */
	@POST
	@Path("/startJobByWebService")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startJobByWebService(JobDesc job);
}
