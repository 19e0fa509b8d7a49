package com.brabelor.framework.api.task.api.controller;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

/** REST face of a task plug-in's IAutomaticTaskDynamicService: the dynamic values its parameters offer. */
public interface IAutomaticTaskDynamicController {

	@POST
	@Path("/getParamDynamicData")
	@Produces("application/json;charset=UTF-8")
	List<TaskDynamicData> getParamDynamicData();
}
