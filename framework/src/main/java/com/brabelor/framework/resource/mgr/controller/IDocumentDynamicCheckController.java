/*
 * Declares the HTTP face of IDocumentDynamicCheckService as three JAX-RS POST operations under the
 * root path, each taking and returning UTF-8 JSON. The RestfulClient annotation binds the
 * interface to serviceId "osgi-fast", the implementation class it names, the service interface and
 * the FAST product line.
 */
package com.brabelor.framework.resource.mgr.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.resource.mgr.pojo.BusinessData;
import com.brabelor.framework.resource.mgr.pojo.DocCheckData;
import com.brabelor.framework.resource.mgr.service.IDocumentDynamicCheckService;
import com.brabelor.framework.resource.mgr.vo.DynamicCheckVo;
import com.brabelor.framework.resource.mgr.vo.GetAllDataByFunCodeDataTimeVo;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the document dynamic check service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.resource.mgr.service.impl.DocumentDynamicCheckService", interfaceClass = IDocumentDynamicCheckService.class, productLine = ProductLine.FAST)
public interface IDocumentDynamicCheckController extends IBaseController<IDocumentDynamicCheckService> {

	/**
	 * Takes one DynamicCheckVo as the JSON body and answers a String.
	 */
	@POST
	@Path("/dynamicCheck")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String dynamicCheck(DynamicCheckVo vo);

	/**
	 * Takes a JSON array of DocCheckData and answers a map whose values are themselves
	 * string-to-string maps.
	 */
	@POST
	@Path("/dynamicChecks")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, HashMap<String, String>> dynamicChecks(List<DocCheckData> dynamicList);

	/**
	 * Answers lists of BusinessData grouped under string keys.
	 */
	@POST
	@Path("/getAllDataByFunCodeAndDataTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<BusinessData>> getAllDataByFunCodeAndDataTime(GetAllDataByFunCodeDataTimeVo vo);
}
