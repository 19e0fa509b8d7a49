package com.brabelor.fast.task.schedulingscheme.rest.service;

import com.brabelor.fast.task.schedulingscheme.rest.pojo.RequestParam;
import com.brabelor.fast.task.schedulingscheme.rest.pojo.ResponseParam;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 自动化回归测试服务: runs the task plug-ins for the dates and ports given, then mails the report.
 */
@Path("")
public interface IAutoTestSchedulerRestService {

	@POST
	@Path("/startAutoTest")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	ResponseParam startAutoTest(RequestParam request);
}
