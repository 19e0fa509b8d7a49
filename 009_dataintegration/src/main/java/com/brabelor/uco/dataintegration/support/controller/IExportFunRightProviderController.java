/*
 * Declares a REST contract of three POST operations that answer in UTF-8 JSON, served by the
 * service interface and implementation class named in the client annotation. The interface has no
 * method bodies, so every result comes from that implementation. The first two calls return the
 * same entity type the base controller is typed with, and the third returns a table of string
 * lists.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.right.IExportFunRightProvider;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.right.service.ExportFunRightProvider", interfaceClass = IExportFunRightProvider.class, productLine = ProductLine.FAST, serviceMapId = "IExportFunRightProvider")
public interface IExportFunRightProviderController extends IBaseServiceBusController<SysFun, IExportFunRightProvider> {

	@POST
	@Path("/query")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> query();

	/**
	 * This overloads query. JAX-RS picks a method by path, so this variant needs its own path,
	 * /query2. The JSON body is read as a flat string-to-string map.
	 */
	@POST
	@Path("/query2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> query(HashMap<String, String> params);

	/**
	 * The result is a Hashtable, which rejects null keys and values. The implementation has to
	 * leave out empty entries rather than store nulls in it.
	 */
	@POST
	@Path("/getFunRightTable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Hashtable<String, List<String>> getFunRightTable();
}
