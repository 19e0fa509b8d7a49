/*
 * Declares two POST routes of IAutoTaskDisConfigService, one reading a user's list of strings and
 * one saving a VO; each passes its single argument as the JSON body.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.service.IAutoTaskDisConfigService;
import com.brabelor.fast.task.support.automatic.vo.AutoTaskDisConfigVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutoTaskDisConfigService, served by AutoTaskDisConfigServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.regtask.service.impl.AutoTaskDisConfigService", interfaceClass = IAutoTaskDisConfigService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoTaskDisConfigService")
public interface IAutoTaskDisConfigServiceController extends IBaseController<IAutoTaskDisConfigService> {

	/**
	 * userCode is the whole request body, and the result is a JSON array of strings.
	 */
	@POST
	@Path("/queryTaskDisData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryTaskDisData(String userCode);

	/**
	 * The VO arrives as JSON, and the service's reply comes back as a single string.
	 */
	@POST
	@Path("/saveTaskDisConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveTaskDisConfig(AutoTaskDisConfigVo vo);
}
