/*
 * Handles process-dimension mappings over POST with JSON bodies. Three lookups return a map from
 * string keys to string lists, keyed by a process code, a port code or a list of process codes.
 * Two updates are driven by IAutomaticProcessDimensionServiceControllerVo. The Java method
 * queryProcMapByProcessCode is overloaded, so its two forms sit at different paths.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessDimensionServiceControllerVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessDimensionService, served by AutomaticProcessDimensionServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.dimension.service.impl.AutomaticProcessDimensionService", interfaceClass = IAutomaticProcessDimensionService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessDimensionService")
public interface IAutomaticProcessDimensionServiceController extends IBaseController<IAutomaticProcessDimensionService> {

	/**
	 * The process code is the raw body string, and the result is a JSON object of string arrays.
	 */
	@POST
	@Path("/queryProcessDimensionListByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> queryProcessDimensionListByProcessCode(String processCode);

	/**
	 * The inputs arrive in one VO from the body, since JAX-RS binds at most one entity parameter.
	 * The String result reports the outcome.
	 */
	@POST
	@Path("/updateProcDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcDimension(IAutomaticProcessDimensionServiceControllerVo iAutomationServiceControllerVo);

	/**
	 * Takes the same VO type as updateProcDimension but is dispatched by port code at its own
	 * path.
	 */
	@POST
	@Path("/updateProcDimensionByPortCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcDimensionByPortCode(IAutomaticProcessDimensionServiceControllerVo iAutomationServiceControllerVo);

	/**
	 * refPortCode is the raw body string, and the reply is a map of string lists.
	 */
	@POST
	@Path("/queryProcMapByPortCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> queryProcMapByPortCode(String refPortCode);

	/**
	 * Takes a JSON array body of process codes. It shares its Java name with the VO overload
	 * below, and both are JSON POSTs. JAX-RS picks a method by path, HTTP method and media type,
	 * not by Java parameter type, so the two need different paths.
	 */
	@POST
	@Path("/queryProcMapByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> queryProcMapByProcessCode(List<String> processCodes);

	/**
	 * This is the VO form of the overload, reached through the path that ends in 1.
	 */
	@POST
	@Path("/queryProcMapByProcessCode1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> queryProcMapByProcessCode(IAutomaticProcessDimensionServiceControllerVo iAutomationServiceControllerVo);
}
