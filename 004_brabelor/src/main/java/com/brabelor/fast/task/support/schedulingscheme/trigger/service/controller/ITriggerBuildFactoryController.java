/*
 * Declares the two HTTP operations of the trigger-building service: building a Trigger from a
 * trigger configuration, and listing the dates a trigger rule yields within a range. Both are
 * POSTs that read an ITriggerBuildFactoryControllerVo as the JSON body, return JSON and declare
 * Exception. Unlike the dispatch controllers, it extends IBaseController with only the service
 * type, not IBaseServiceBusController.
 */
package com.brabelor.fast.task.support.schedulingscheme.trigger.service.controller;

import com.brabelor.fast.task.support.schedulingscheme.trigger.service.ITriggerBuildFactory;
import com.brabelor.fast.task.support.schedulingscheme.trigger.service.controller.vo.ITriggerBuildFactoryControllerVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.task.api.Trigger;
import java.util.Date;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of ITriggerBuildFactory, served by TriggerBuildFactoryControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.task.trigger.TriggerBuildFactory", interfaceClass = ITriggerBuildFactory.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "ITriggerBuildFactory")
public interface ITriggerBuildFactoryController extends IBaseController<ITriggerBuildFactory> {

	@POST
	@Path("/buildTriggerByTriggerConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Trigger buildTriggerByTriggerConfig(ITriggerBuildFactoryControllerVo vo) throws Exception;

	/**
	 * Shares the VO type with buildTriggerByTriggerConfig, so one body class serves both calls,
	 * and fields a call does not read may be left null.
	 */
	@POST
	@Path("/getRangeTrigDateByTriggerRule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Date> getRangeTrigDateByTriggerRule(ITriggerBuildFactoryControllerVo vo) throws Exception;
}
