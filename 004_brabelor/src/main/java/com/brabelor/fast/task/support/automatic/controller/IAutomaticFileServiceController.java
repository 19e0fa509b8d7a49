/*
 * Exposes the automatic file service over HTTP as seven POST operations that all read and write
 * JSON bodies. Two are lookups by a value object, two are updates keyed by the same value object,
 * and three are list operations that delete or upsert AutoFile rows.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticFileVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticFileService, served by AutomaticFileServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.file.service.impl.AutomaticFileService", interfaceClass = IAutomaticFileService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticFileService")
public interface IAutomaticFileServiceController extends IBaseServiceBusController<AutoFile, IAutomaticFileService> {

	/**
	 * The body is read as one AutomaticFileVo, and the matching AutoFile records come back as a
	 * JSON array.
	 */
	@POST
	@Path("/queryByProcessCodeAndTaskIdAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoFile> queryByProcessCodeAndTaskIdAndDate(AutomaticFileVo vo);

	/**
	 * Returns nothing, so a successful call yields an empty 204 response under JAX-RS and failures
	 * surface only as error statuses.
	 */
	@POST
	@Path("/updateFileByProcessCodeAndTaskIdAndDateAndFilename")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateFileByProcessCodeAndTaskIdAndDateAndFilename(AutomaticFileVo vo);

	/**
	 * Takes the same AutomaticFileVo type as the lookup above, so the path a caller hits, not the
	 * payload type, selects the service method.
	 */
	@POST
	@Path("/queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoFile> queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(AutomaticFileVo vo);

	/**
	 * Shares AutomaticFileVo with the other update, and only the path picks which service method
	 * runs.
	 */
	@POST
	@Path("/updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(AutomaticFileVo vo);

	/**
	 * Takes the whole list in one body; an empty JSON array binds as an empty list and is passed
	 * on as such.
	 */
	@POST
	@Path("/deleteAutoFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteAutoFile(List<AutoFile> lstDeleteFile);

	/**
	 * Like deleteAutoFile it takes a list and returns no body; whether each element is inserted or
	 * updated is decided by the service.
	 */
	@POST
	@Path("/insertOrUpdate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void insertOrUpdate(List<AutoFile> lstAutoFile);

	/**
	 * Same payload shape as insertOrUpdate, so a client switching between the two changes only the
	 * path, not the body.
	 */
	@POST
	@Path("/insertOrUpdateWithProcessCodeAndTaskId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void insertOrUpdateWithProcessCodeAndTaskId(List<AutoFile> lstAutoFile);
}
