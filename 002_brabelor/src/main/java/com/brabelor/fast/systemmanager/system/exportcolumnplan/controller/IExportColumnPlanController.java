/*
 * Declares the export-column plan endpoints as POST methods under the empty root path.
 * RestfulClient gives the service id, the implementing class and the service interface, in the
 * FAST product line. Most endpoints take a JSON body, either a single string or a whole
 * ExportColumnPlan, while two take form fields instead.
 */
package com.brabelor.fast.systemmanager.system.exportcolumnplan.controller;

import com.brabelor.fast.systemmanager.system.exportcolumnplan.pojo.ExportColumnPlan;
import com.brabelor.fast.systemmanager.system.exportcolumnplan.service.IExportColumnPlanService;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the export column plan service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.system.exportcolumnplan.service.impl.ExportColumnPlanService", interfaceClass = IExportColumnPlanService.class, productLine = ProductLine.FAST)
public interface IExportColumnPlanController extends IBaseController<IExportColumnPlanService> {

	/**
	 * The function code arrives as the raw JSON body, and the plans come back as a JSON list.
	 */
	@POST
	@Path("/GetPlanList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ExportColumnPlan> GetPlanList(String funCode) throws Exception;

	/**
	 * Add and update both take the whole plan as the JSON body and reply with a string.
	 */
	@POST
	@Path("/AddPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String AddPlan(ExportColumnPlan exportColumnPlan) throws Exception;

	@POST
	@Path("/UpdatePlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String UpdatePlan(ExportColumnPlan exportColumnPlan) throws Exception;

	/**
	 * Only the plan code is sent, as the body.
	 */
	@POST
	@Path("/DeletePlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String DeletePlan(String planCode) throws Exception;

	/**
	 * Form-encoded: the function code and port code come as named fields, and the columns come
	 * back as a single string.
	 */
	@POST
	@Path("/GetExportColumns")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String GetExportColumns(@FormParam("funCode") String funCode, @FormParam("portCode") String portCode) throws Exception;

	/**
	 * Form-encoded like GetExportColumns; answers with a list of port strings for the given
	 * function and plan.
	 */
	@POST
	@Path("/GetExistPorts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> GetExistPorts(@FormParam("funCode") String funCode, @FormParam("planCode") String planCode) throws Exception;

	/**
	 * The answer is a string rather than a boolean, for a function code sent as the body.
	 */
	@POST
	@Path("/HasCommonPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String HasCommonPlan(String funCode) throws Exception;

	@POST
	@Path("/GetExistPlanCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String GetExistPlanCode(String planCode) throws Exception;
}
