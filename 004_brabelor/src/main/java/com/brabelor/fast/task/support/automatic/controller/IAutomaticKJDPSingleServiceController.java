/*
 * Exposes the KJDP single-view service: row queries, a schedule-time calculation, a status check
 * and a per-cell task detail lookup. Four of the five operations take JSON bodies, while the
 * task-status detail lookup reads form fields.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoTaskStatusDetailVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPSingleService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticKJDPSingleVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticKJDPSingleService, served by AutomaticKJDPSingleServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.kjdp.service.AutomaticKJDPSingleService", interfaceClass = IAutomaticKJDPSingleService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticKJDPSingleService")
public interface IAutomaticKJDPSingleServiceController extends IBaseServiceBusController<AutomaticKJDPSinglePojo, IAutomaticKJDPSingleService> {

	/**
	 * Shares its path with the multi-view controller's queryData and, like it, takes a free-form
	 * JSON map.
	 */
	@POST
	@Path("/queryData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutomaticKJDPSinglePojo> queryData(HashMap<String, Object> paraMap);

	/**
	 * Takes AutomaticKJDPSingleVo, the same body type as isSingleProcessAllWarnStatus.
	 */
	@POST
	@Path("/querySingleDataByStartType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutomaticKJDPSinglePojo> querySingleDataByStartType(AutomaticKJDPSingleVo vo);

	/**
	 * Returns a map from string keys to Date values. How a Date is written in the JSON reply
	 * depends on the configured JSON provider, so clients must match that format.
	 */
	@POST
	@Path("/calculateNextScheduleTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, Date> calculateNextScheduleTime(HashMap<String, Object> paraMap);

	/**
	 * Answers a single boolean computed from the posted value object.
	 */
	@POST
	@Path("/isSingleProcessAllWarnStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean isSingleProcessAllWarnStatus(AutomaticKJDPSingleVo vo);

	/**
	 * The form fields are named colId, exeDate and funCode, and any field left out arrives as
	 * null.
	 */
	@POST
	@Path("/queryTaskStatusDetailByColumnIdDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoTaskStatusDetailVo queryTaskStatusDetailByColumnIdDate(@FormParam("colId") String colId, @FormParam("exeDate") String exeDate, @FormParam("funCode") String funCode);
}
