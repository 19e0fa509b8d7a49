/*
 * Declares the REST endpoints of the application support calls. Each is a POST at a path named
 * after its method, taking and answering UTF-8 JSON. Each has the same name, parameters and result
 * as a method of IAppSupportService. The RestfulClient annotation names the service id,
 * implementing class, interface and product line these calls belong to.
 */
package com.brabelor.platform.support.application.mgr.controller;

import com.brabelor.framework.api.common.co.AppLink;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.application.mgr.service.IAppSupportService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the app support service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.application.service.impl.ApplicationService", interfaceClass = IAppSupportService.class, productLine = ProductLine.FAST)
public interface IAppSupportController extends IBaseController<IAppSupportService> {

	@POST
	@Path("/getApplicationList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Application> getApplicationList();

	/**
	 * The whole Application is the JSON request body, as for startApplication and stopApplication.
	 */
	@POST
	@Path("/saveApplication")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveApplication(Application app);

	/**
	 * The three link endpoints take no body and each answers an AppLink from the service method of
	 * the same name.
	 */
	@POST
	@Path("/getDataIntegrationHttpLink")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AppLink getDataIntegrationHttpLink();

	@POST
	@Path("/startApplication")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startApplication(Application application) throws Exception;

	@POST
	@Path("/stopApplication")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	int stopApplication(Application application) throws Exception;

	/**
	 * Takes no body; the int comes from the service's startAll.
	 */
	@POST
	@Path("/startAll")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	int startAll();

	@POST
	@Path("/getReportCenterHttpLink")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AppLink getReportCenterHttpLink();

	@POST
	@Path("/getXBRLHttpLink")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AppLink getXBRLHttpLink();

	/**
	 * An unannotated parameter is the JAX-RS entity, so appCode is read from the JSON request
	 * body, not from the path or query.
	 */
	@POST
	@Path("/getAppCurrentState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getAppCurrentState(String appCode);

	/**
	 * As in getAppCurrentState, the code arrives as the request body.
	 */
	@POST
	@Path("/getApplicationByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Application getApplicationByCode(String appCode);

	@POST
	@Path("/hiddenAppManageButton")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String hiddenAppManageButton() throws Exception;

	@POST
	@Path("/getAllApplication")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Application> getAllApplication();

	/**
	 * funCode is likewise the request body.
	 */
	@POST
	@Path("/getApplicationByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Application getApplicationByFunCode(String funCode);
}
