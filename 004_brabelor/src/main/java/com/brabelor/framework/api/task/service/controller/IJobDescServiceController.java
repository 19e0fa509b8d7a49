/*
 * Exposes JobDesc queries and updates as JAX-RS POST endpoints under an empty root path, extending
 * IBaseServiceBusController for JobDesc and IJobDescService. Each endpoint reads and writes JSON
 * in UTF-8, except updateJobExecuteUser, which reads a form-encoded body. RestfulClient names the
 * service id, implementation class and product line that the calls map to.
 */
package com.brabelor.framework.api.task.service.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.service.IJobDescService;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IJobDescService, served by JobDescServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.framework.task.job.service.impl.JobDescService", interfaceClass = IJobDescService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IJobDescService")
public interface IJobDescServiceController extends IBaseServiceBusController<JobDesc, IJobDescService> {

	/**
	 * queryByDay, queryByWeek and queryByMonth each take a whole JobDesc as the JSON request body
	 * and return a JSON list.
	 */
	@POST
	@Path("/queryByDay")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<JobDesc> queryByDay(JobDesc jobdesc);

	@POST
	@Path("/queryByWeek")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<JobDesc> queryByWeek(JobDesc jobdesc);

	/**
	 * Takes executeId and executeUser as form fields, so a client must send
	 * application/x-www-form-urlencoded, not JSON; a JSON body would not match the Consumes type.
	 */
	@POST
	@Path("/updateJobExecuteUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateJobExecuteUser(@FormParam("executeId") String executeId, @FormParam("executeUser") String executeUser);

	@POST
	@Path("/queryByMonth")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<JobDesc> queryByMonth(JobDesc jobdesc);

	@POST
	@Path("/dealJobs")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String dealJobs(List<JobDesc> jobList);

	@POST
	@Path("/queryJobDescStateByExecCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	JobDesc queryJobDescStateByExecCode(String execCode);

	/**
	 * This and the other void endpoints return no response body.
	 */
	@POST
	@Path("/updateResState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateResState(JobDesc jobDesc);

	@POST
	@Path("/insertByManual")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void insertByManual(JobDesc jobDesc);

	@POST
	@Path("/updateResStateAndRemark")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateResStateAndRemark(JobDesc jobDesc);
}
