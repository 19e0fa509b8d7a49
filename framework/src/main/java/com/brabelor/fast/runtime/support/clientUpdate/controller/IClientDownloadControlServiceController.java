/*
 * Maps IClientDownloadControlService's two methods onto POST paths of the osgi-fast service. Each
 * takes the MAC address as the JSON request body and answers with a JSON string, so a client can
 * ask for and then give back a download turn.
 */
package com.brabelor.fast.runtime.support.clientUpdate.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.support.clientUpdate.service.IClientDownloadControlService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/** REST face of IClientDownloadControlService (ClientDownloadControlService). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.runtime.clientUpdate.control.service.ClientDownloadControlService", interfaceClass = IClientDownloadControlService.class, serviceMapId = "IClientDownloadControlService")
public interface IClientDownloadControlServiceController {
	/**
	 * Asked before a download, with the MAC address as the whole body rather than a named form
	 * field.
	 */
	@POST
	@Path("/canDownLoadUpdateFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String canDownLoadUpdateFile(String mac);

	/**
	 * The counterpart of canDownLoadUpdateFile for the same MAC, sent once that client's download
	 * has ended.
	 */
	@POST
	@Path("/finishDownLoadUpdateFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String finishDownLoadUpdateFile(String mac);
}
