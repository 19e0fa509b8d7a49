/*
 * Declares the JSON-over-POST endpoints for managing web service entries, each mirroring a method
 * of IWebserviceService by name. The RestfulClient annotation names that interface, its
 * implementing class and the serviceId used to route calls. The empty class path makes each
 * method's own @Path its whole route. Every endpoint consumes and produces UTF-8 JSON, even those
 * that take no argument.
 */
package com.brabelor.framework.api.webservice.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.webservice.pojo.ServiceTestResult;
import com.brabelor.framework.api.webservice.pojo.WebService;
import com.brabelor.framework.api.webservice.service.IWebserviceService;
import com.brabelor.framework.api.webservice.vo.TestGetOrPostVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the webservice service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.webservicemgr.service.impl.WebserviceService", interfaceClass = IWebserviceService.class, productLine = ProductLine.FAST)
public interface IWebserviceController extends IBaseController<IWebserviceService> {

	/**
	 * The service returns QueryRes, while here the result is typed as RestfulQueryResult of
	 * WebService.
	 */
	@POST
	@Path("/showIWebserviceInfos")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<WebService> showIWebserviceInfos();

	/**
	 * Same shape as the plain listing, for the audit view.
	 */
	@POST
	@Path("/showIWebserviceInfosAudit")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<WebService> showIWebserviceInfosAudit();

	@POST
	@Path("/addIWebService")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String addIWebService(WebService webService);

	/**
	 * The id is sent as the whole JSON body, a single string.
	 */
	@POST
	@Path("/removeIWebService")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String removeIWebService(String id);

	@POST
	@Path("/updateIWebService")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateIWebService(WebService webService);

	/**
	 * This test returns a plain string, while testPing and testGetOrPost return a
	 * ServiceTestResult.
	 */
	@POST
	@Path("/testIWebService")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String testIWebService(WebService webService);

	@POST
	@Path("/getIWServiceById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	WebService getIWServiceById(String id);

	@POST
	@Path("/editIWebService")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String editIWebService(WebService webService);

	@POST
	@Path("/testPing")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ServiceTestResult testPing(WebService iwservice);

	/**
	 * The service's testGetOrPost takes a WebService and a type string; here both travel wrapped
	 * in one TestGetOrPostVo because a request body carries one object.
	 */
	@POST
	@Path("/testGetOrPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ServiceTestResult testGetOrPost(TestGetOrPostVo vo);
}
