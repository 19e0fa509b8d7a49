/*
 * Handles seal image files. Upload wraps a folder and a FileTrans in UploadSealVo, download
 * answers a FileTrans for a file name, and delete answers a boolean.
 */
package com.brabelor.platform.support.seal.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.seal.service.IElectronicSealService;
import com.brabelor.platform.support.seal.vo.UploadSealVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the electronic seal service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.seal.service.impl.ElectronicSealService", interfaceClass = IElectronicSealService.class, productLine = ProductLine.FAST)
public interface IElectronicSealController extends IBaseController<IElectronicSealService> {

	/**
	 * The service takes folder and file as two arguments, while this endpoint gets them in one
	 * JSON body through the vo.
	 */
	@POST
	@Path("/uploadSeal")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean uploadSeal(UploadSealVo vo) throws Exception;

	/**
	 * The file name is the whole JSON body, and the file comes back as a FileTrans.
	 */
	@POST
	@Path("/downLoadSeal")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans downLoadSeal(String fileName) throws Exception;

	/**
	 * Declares no checked exception, unlike the upload and download endpoints.
	 */
	@POST
	@Path("/deleteSeal")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean deleteSeal(String fileName);
}
