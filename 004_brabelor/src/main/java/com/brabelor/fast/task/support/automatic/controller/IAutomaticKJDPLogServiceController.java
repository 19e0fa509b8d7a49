/*
 * Gives remote callers two read operations on the KJDP log service. One is a detail lookup driven
 * by a JSON example object; the other is a history lookup driven by form fields.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPLogService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticKJDPLogService, served by AutomaticKJDPLogServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.kjdp.service.AutomaticKJDPLogService", interfaceClass = IAutomaticKJDPLogService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticKJDPLogService")
public interface IAutomaticKJDPLogServiceController extends IBaseController<IAutomaticKJDPLogService> {

	/**
	 * The same pojo type serves as both query and answer: the body is read as an
	 * AutomaticKJDPLogPojo and a single one is returned.
	 */
	@POST
	@Path("/queryLogDetail")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutomaticKJDPLogPojo queryLogDetail(AutomaticKJDPLogPojo logPojo);

	/**
	 * Both form fields are optional at binding time, so a missing hisLogNumber or exeDate arrives
	 * at the service as null.
	 */
	@POST
	@Path("/queryLogHis")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutomaticKJDPLogPojo> queryLogHis(@FormParam("hisLogNumber") String hisLogNumber, @FormParam("exeDate") String exeDate);
}
