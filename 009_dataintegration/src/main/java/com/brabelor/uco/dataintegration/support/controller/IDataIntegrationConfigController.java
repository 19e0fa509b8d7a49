/*
 * Exposes IDataIntegrationConfigService over REST. Each of its fourteen methods appears here once
 * with the same name and return type, as a POST at a path equal to the method name. @RestfulClient
 * binds it to service osgi-fast in the FAST product line. It extends IBaseController, which takes
 * no entity type. No method takes a parameter, so these methods read nothing from the request
 * body.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.uco.dataintegration.support.api.config.pojo.DataIntegrationConfig;
import com.brabelor.uco.dataintegration.support.api.config.service.IDataIntegrationConfigService;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.config.service.DataIntegrationConfigServiceImpl", interfaceClass = IDataIntegrationConfigService.class, productLine = ProductLine.FAST, serviceMapId = "IDataIntegrationConfigService")
public interface IDataIntegrationConfigController extends IBaseController<IDataIntegrationConfigService> {

	/**
	 * Returns the whole DataIntegrationConfig. Every field there is a wrapper or a String and may
	 * be null, so a client reading it must handle unset settings.
	 */
	@POST
	@Path("/readDIConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DataIntegrationConfig readDIConfig();

	@POST
	@Path("/getSerialCfgCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getSerialCfgCodes();

	@POST
	@Path("/getExcludeExtentions")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getExcludeExtentions();

	/**
	 * showAreaA keeps the service's method name, with no get prefix, and its path matches that
	 * name.
	 */
	@POST
	@Path("/showAreaA")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String showAreaA();

	@POST
	@Path("/getDefaultMatchType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getDefaultMatchType();

	@POST
	@Path("/getDefaultSearchFromServer")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getDefaultSearchFromServer();

	@POST
	@Path("/getCheckInvalidPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getCheckInvalidPath();

	@POST
	@Path("/getExportSerialReportCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getExportSerialReportCodes();

	/**
	 * Primitive boolean, as for the other boolean endpoints here: it can never be null, so the
	 * implementation must settle an unset setting to true or false before answering.
	 */
	@POST
	@Path("/getExportAutoDeploy")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean getExportAutoDeploy();

	@POST
	@Path("/getImportAutoDeploy")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean getImportAutoDeploy();

	@POST
	@Path("/getDateFormateConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getDateFormateConfig();

	@POST
	@Path("/getDateParsePatterns")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getDateParsePatterns();

	@POST
	@Path("/getImportCheckFileDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean getImportCheckFileDate();

	/**
	 * Returns a List<String>, while /getExportSerialReportCodes returns a single String.
	 */
	@POST
	@Path("/getExportDistributedSerialReportCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getExportDistributedSerialReportCodes();
}
