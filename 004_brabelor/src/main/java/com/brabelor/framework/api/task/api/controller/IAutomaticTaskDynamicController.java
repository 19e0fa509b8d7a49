package com.brabelor.framework.api.task.api.controller;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

/** The REST face of a task parameter's dynamic option list (IAutomaticTaskDynamicService). */
public interface IAutomaticTaskDynamicController {

	@POST
	@Path("/getParamDynamicData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskDynamicData> getParamDynamicData();
}
