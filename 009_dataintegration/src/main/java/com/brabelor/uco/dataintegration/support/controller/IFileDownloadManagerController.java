/*
 * Offers download-manager records over POST endpoints with JSON request and response bodies,
 * delegating to the download service named in the client annotation. Callers can list all records,
 * list groups, check usage by code, or fetch one record by sending a populated record as the
 * query.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.api.download.pojo.FileDownloadManagerPojo;
import com.brabelor.uco.dataintegration.support.api.download.services.IFileDownloadManagerService;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.download.service.FileDownloadManagerService", interfaceClass = IFileDownloadManagerService.class, productLine = ProductLine.FAST, serviceMapId = "IFileDownloadManagerService")
public interface IFileDownloadManagerController extends IBaseServiceBusController<FileDownloadManagerPojo, IFileDownloadManagerService> {

	@POST
	@Path("/queryAll")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FileDownloadManagerPojo> queryAll();

	/**
	 * The body string is the code. The answer comes back as a plain string.
	 */
	@POST
	@Path("/queryUsedByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryUsedByCode(String code);

	@POST
	@Path("/queryGroups")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryGroups();

	/**
	 * A whole record object is sent as the body and used as the query. Its fields, as filled in by
	 * the caller, decide which record comes back.
	 */
	@POST
	@Path("/queryByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileDownloadManagerPojo queryByCode(FileDownloadManagerPojo objQuery);
}
