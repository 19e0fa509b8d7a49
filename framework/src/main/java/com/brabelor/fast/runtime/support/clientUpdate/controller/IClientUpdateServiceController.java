/*
 * Exposes IClientUpdateService as four POST endpoints of osgi-fast for a desktop client. The
 * client's IP goes as a form field with the version, or as the JSON body for the xml. Paths such
 * as /getUpdateFile repeat those of IClientUpdateRemoteServiceController, and the two differ in
 * serviceMapId and parameters.
 */
package com.brabelor.fast.runtime.support.clientUpdate.controller;

import java.io.File;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.support.clientUpdate.service.IClientUpdateService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** REST face of IClientUpdateService (ClientUpdateService). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.runtime.clientUpdate.service.ClientUpdateService", interfaceClass = IClientUpdateService.class, serviceMapId = "IClientUpdateService")
public interface IClientUpdateServiceController {
	/**
	 * Returns a java.io.File, where the other reads return FileTrans.
	 */
	@POST
	@Path("/getUpdateFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	File getUpdateFile(@FormParam("version") String version, @FormParam("clientIp") String clientIp);

	@POST
	@Path("/getUpdateXml")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans getUpdateXml(String clientIp);

	@POST
	@Path("/initUpdateFile")
	@Produces("application/json;charset=UTF-8")
	void initUpdateFile();

	@POST
	@Path("/getUpdateExe")
	@Produces("application/json;charset=UTF-8")
	FileTrans getUpdateExe();
}
