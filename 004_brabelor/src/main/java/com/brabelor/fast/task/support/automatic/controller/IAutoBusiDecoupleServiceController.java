/*
 * Declares the HTTP routes of IAutoBusiDecoupleService, all POSTs answering JSON. Because the
 * interface path is empty, each route's full path is its own @Path. Methods with form fields read
 * them by the exact @FormParam names. Methods with one unannotated parameter take it from the
 * whole request body, and methods with no parameters read no body. @RestfulClient ties the routes
 * to the service interface, the named implementation class and the osgi-automatic service id on
 * the automatic product line.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutoBusiDecoupleService;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutoBusiDecoupleService, served by AutoBusiDecoupleServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.panel.service.impl.AutoBusiDecoupleService", interfaceClass = IAutoBusiDecoupleService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoBusiDecoupleService")
public interface IAutoBusiDecoupleServiceController extends IBaseController<IAutoBusiDecoupleService> {

	/**
	 * Both fields are matched by name and case exactly as written, c_Paraent_Value and Ywx.
	 */
	@POST
	@Path("/querySYSModelMapByYwx")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	Map<String, String> querySYSModelMapByYwx(@FormParam("c_Paraent_Value") String c_Paraent_Value, @FormParam("Ywx") String Ywx);

	/**
	 * This route has no parameters, so the JSON content type describes an empty body.
	 */
	@POST
	@Path("/queryCustomMonitorParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<CustomerParamPojo> queryCustomMonitorParam();

	/**
	 * This route takes four form fields; exeDate stays a string at this layer, with no date
	 * parsing here.
	 */
	@POST
	@Path("/querySpecificalFieldsById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<BEN_RECORD> querySpecificalFieldsById(@FormParam("processInstId") String processInstId, @FormParam("taskInstId") String taskInstId, @FormParam("c_Item_code") String c_Item_code, @FormParam("exeDate") String exeDate);

	/**
	 * The declared HashMap of lists is written as a JSON object whose values are arrays.
	 */
	@POST
	@Path("/queryEnableProcessDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> queryEnableProcessDimension();

	@POST
	@Path("/queryEnableProcessTaskConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryEnableProcessTaskConfig();

	@POST
	@Path("/queryImportGroupData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryImportGroupData();

	/**
	 * exeDate is the request entity, meaning the whole JSON body rather than a form field; the
	 * same holds for the next two queries.
	 */
	@POST
	@Path("/queryLatestProcInstByExeDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryLatestProcInstByExeDate(String exeDate);

	/**
	 * Like the route above, the execution date comes as the body, but the results are generic
	 * BEN_RECORD rows.
	 */
	@POST
	@Path("/queryBusiExeResultByExeDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BEN_RECORD> queryBusiExeResultByExeDate(String exeDate);

	@POST
	@Path("/queryTaskInstByExeDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskInstant> queryTaskInstByExeDate(String exeDate);

	@POST
	@Path("/queryEnableProcessTaskBase")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessTask> queryEnableProcessTaskBase();

	/**
	 * No body is read, and the map comes back as a flat JSON object of strings.
	 */
	@POST
	@Path("/queryRetTaskKeyMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryRetTaskKeyMap();

	@POST
	@Path("/queryEffetProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryEffetProcess();
}
