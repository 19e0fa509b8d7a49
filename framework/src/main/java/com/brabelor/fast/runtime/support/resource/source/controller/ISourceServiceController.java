/*
 * JAX-RS interface that publishes source listing, export and import as POST endpoints answering
 * JSON. The RestfulClient attributes tie it to ISourceService and its SourceService
 * implementation, and each endpoint matches a service method of the same name. Most endpoints take
 * form-encoded string fields. Only importData reads a JSON body.
 */
package com.brabelor.fast.runtime.support.resource.source.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.support.resource.source.pojo.SourcePojo;
import com.brabelor.fast.runtime.support.resource.source.service.ISourceService;
import com.brabelor.fast.runtime.support.resource.source.vo.SaveImportDateVo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** REST face of ISourceService (SourceService). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.runtime.resource.source.service.impl.SourceService", interfaceClass = ISourceService.class, serviceMapId = "ISourceService")
public interface ISourceServiceController {
	/**
	 * Takes no input and answers a RestfulQueryResult of SourcePojo, where
	 * ISourceService.querySources returns a QueryRes.
	 */
	@POST
	@Path("/querySources")
	@Produces("application/json;charset=UTF-8")
	RestfulQueryResult<SourcePojo> querySources();

	/**
	 * The three form fields pass in order to ISourceService.exportSource, and any Exception from
	 * the export reaches the REST layer.
	 */
	@POST
	@Path("/exportSource")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String exportSource(@FormParam("sourceType") String sourceType, @FormParam("serviceName") String serviceName, @FormParam("dataJson") String dataJson) throws Exception;

	@POST
	@Path("/importFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String importFile(@FormParam("filePath") String filePath, @FormParam("fileName") String fileName);

	/**
	 * isCover arrives as form text, not a boolean, so its meaning rests with the service.
	 */
	@POST
	@Path("/importSource")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String importSource(@FormParam("unZipPath") String unZipPath, @FormParam("cfgName") String cfgName, @FormParam("isCover") String isCover, @FormParam("serviceName") String serviceName) throws YssException;

	/**
	 * Returns nothing, so a caller learns of a failure only through the YssException.
	 */
	@POST
	@Path("/autoImportSource")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void autoImportSource(@FormParam("unZipPath") String unZipPath, @FormParam("cfgName") String cfgName) throws YssException;

	/**
	 * The JSON body is a SaveImportDateVo whose fileTrans and isCover match the two parameters of
	 * ISourceService.importData.
	 */
	@POST
	@Path("/importData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String importData(SaveImportDateVo vo) throws Exception;

	/**
	 * Answers the zip as a FileTrans rather than a string, taking the same sourceType and dataJson
	 * as ISourceService.exportData.
	 */
	@POST
	@Path("/exportData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans exportData(@FormParam("sourceType") String sourceType, @FormParam("dataJson") String dataJson) throws Exception;
}
