/*
 * Declares the HTTP routes of IAutoMsgTimerSendService on top of the base service-bus controller
 * typed to AutoMsg. Every route is a POST. Saving takes a JSON body, and querying or deleting one
 * entry takes form fields naming the time, policy and process. deleteAllData takes a process code
 * as the body.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoMsg;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgTimerSendService;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgTimerSendVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutoMsgTimerSendService, served by AutoMsgTimerSendServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.msgpolicy.service.impl.AutoMsgTimerSendService", interfaceClass = IAutoMsgTimerSendService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoMsgTimerSendService")
public interface IAutoMsgTimerSendServiceController extends IBaseServiceBusController<AutoMsg, IAutoMsgTimerSendService> {

	@POST
	@Path("/saveData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveData(AutoMsgTimerSendVo vo);

	/**
	 * isDailyFalg is converted from its form text to a boolean, and JAX-RS gives false when the
	 * field is absent.
	 */
	@POST
	@Path("/queryData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	Map<String, String> queryData(@FormParam("currentTime") String currentTime, @FormParam("msgPolicy") String msgPolicy, @FormParam("processCode") String processCode, @FormParam("isDailyFalg") boolean isDailyFalg);

	/**
	 * The same three fields as in queryData identify the entry, without the daily flag.
	 */
	@POST
	@Path("/deleteData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String deleteData(@FormParam("currentTime") String currentTime, @FormParam("msgPolicy") String msgPolicy, @FormParam("processCode") String processCode);

	/**
	 * This route takes only the process code, as the whole body, with no time or policy.
	 */
	@POST
	@Path("/deleteAllData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteAllData(String procCode);
}
