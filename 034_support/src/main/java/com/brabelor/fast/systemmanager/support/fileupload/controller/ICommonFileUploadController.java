/*
 * Declares two POST endpoints of the common file upload service: a general transfer described by a
 * FileTransportVo, and a license file upload passed as a CommonFileStreamParam. Both answer with a
 * String and exchange JSON in UTF-8, and @RestfulClient binds the interface to
 * ICommonFileUploadService and its implementing class under serviceId osgi-fast.
 */
package com.brabelor.fast.systemmanager.support.fileupload.controller;

import com.brabelor.fast.systemmanager.support.fileupload.service.ICommonFileUploadService;
import com.brabelor.fast.systemmanager.support.fileupload.vo.FileTransportVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.fileupload.service.impl.CommonFileUploadService", interfaceClass=ICommonFileUploadService.class, productLine=ProductLine.FAST, serviceMapId="ICommonFileUploadService", menuId="")
public interface ICommonFileUploadController extends IBaseController<ICommonFileUploadService> {

	@POST
	@Path("/FileTransport")
	String FileTransport(FileTransportVo vo);

	/**
	 * The file stream object travels inside the JSON body, since the interface consumes only
	 * application/json.
	 */
	@POST
	@Path("/uploadLicenseFile")
	String uploadLicenseFile(CommonFileStreamParam fileStream);
}
