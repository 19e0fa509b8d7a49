/*
 * Exposes IClientUpdateRemoteService as POST endpoints of osgi-fast. The file methods take
 * productLine and version as form fields. The xml and config methods take the product line as a
 * JSON body, and getUpdateExe takes nothing. Every call except getDistrutedConfigXml and
 * getUpdateFileChunckSize answers with a FileTrans.
 */
package com.brabelor.fast.runtime.support.clientUpdate.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.support.clientUpdate.service.IClientUpdateRemoteService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** REST face of IClientUpdateRemoteService (ClientUpdateRemoteService). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.runtime.clientUpdate.service.ClientUpdateRemoteService", interfaceClass = IClientUpdateRemoteService.class, serviceMapId = "IClientUpdateRemoteService")
public interface IClientUpdateRemoteServiceController {
	/**
	 * The whole update file for one product line and version, in a single FileTrans.
	 */
	@POST
	@Path("/getUpdateFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans getUpdateFile(@FormParam("productLine") String productLine, @FormParam("version") String version);

	/**
	 * One piece of that file. index, chunckSize and count bind to Integer form fields, so a field
	 * the caller leaves out arrives as null rather than 0.
	 */
	@POST
	@Path("/getUpdateFileChunck")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans getUpdateFileChunck(@FormParam("productLine") String productLine, @FormParam("version") String version, @FormParam("index") Integer index, @FormParam("chunckSize") Integer chunckSize, @FormParam("count") Integer count);

	/**
	 * Answers an Integer for the same productLine and version pair that the chunk call takes.
	 */
	@POST
	@Path("/getUpdateFileChunckSize")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	Integer getUpdateFileChunckSize(@FormParam("productLine") String productLine, @FormParam("version") String version);

	/**
	 * Here the product line is the raw JSON body, not a form field as in the file calls.
	 */
	@POST
	@Path("/getUpdateXml")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans getUpdateXml(String productLine);

	@POST
	@Path("/getUpdateExe")
	@Produces("application/json;charset=UTF-8")
	FileTrans getUpdateExe();

	/**
	 * Answers a plain String, unlike the FileTrans the other reads return.
	 */
	@POST
	@Path("/getDistrutedConfigXml")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getDistrutedConfigXml(String productLine);
}
