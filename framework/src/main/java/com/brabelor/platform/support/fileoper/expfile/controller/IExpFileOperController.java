/*
 * Exposes the two expFileDel overloads of IExpFileOperService as JAX-RS POST resources that answer
 * JSON: one for a single path and one for a list of paths.
 */
package com.brabelor.platform.support.fileoper.expfile.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.fileoper.expfile.service.IExpFileOperService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the exp file oper service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.fileoper.expfile.service.impl.ExpFileOperService", interfaceClass = IExpFileOperService.class, productLine = ProductLine.FAST)
public interface IExpFileOperController extends IBaseController<IExpFileOperService> {

	/**
	 * The whole JSON body is bound to sPath, which answers true or false.
	 */
	@POST
	@Path("/expFileDel")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean expFileDel(String sPath) throws Exception;

	/**
	 * Overloading alone cannot tell the two resources apart, so the list version gets its own
	 * path, expFileDel2. Its body is a JSON array of paths.
	 */
	@POST
	@Path("/expFileDel2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean expFileDel(List<String> pathList) throws Exception;
}
