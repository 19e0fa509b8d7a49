/*
 * Exposes IMftConfigService over HTTP as two POST endpoints under the root path. Neither endpoint
 * takes a body parameter, and each returns one string as UTF-8 JSON. The RestfulClient annotation
 * names the implementing service class and the interface behind it, so each call here reaches that
 * implementation.
 */
package com.brabelor.fast.task.mft.controller;

import com.brabelor.fast.task.mft.IMftConfigService;
import com.brabelor.fast.task.mft.controller.impl.*;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IMftConfigService, served by MftConfigControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.mft.impl.MftConfigServiceImpl", interfaceClass = IMftConfigService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IMftConfigService")
public interface IMftConfigController extends IBaseController<IMftConfigService> {

	@POST
	@Path("/getMfgCreateDirScript")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getMfgCreateDirScript();

	@POST
	@Path("/getCommands")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getCommands();
}
