/*
 * REST interface for the IDeleteBridgeFiles service: RestfulClient binds it to the service id, the
 * implementing class, the interface and the product line.
 */
package com.brabelor.framework.api.systemmanager.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.systemmanager.IDeleteBridgeFiles;
import com.brabelor.framework.api.systemmanager.vo.DeleteFileFromFastVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the delete bridge files service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.file.delete.service.impl.DeleteBridgeFiles", interfaceClass = IDeleteBridgeFiles.class, productLine = ProductLine.FAST)
public interface IDeleteBridgeFilesController extends IBaseController<IDeleteBridgeFiles> {

	/**
	 * POST at /deleteFileFromFast; the JSON body binds to DeleteFileFromFastVo, whose path and
	 * fileNames match the service method's two parameters, and the reply is JSON text in UTF-8.
	 */
	@POST
	@Path("/deleteFileFromFast")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteFileFromFast(DeleteFileFromFastVo vo);
}
