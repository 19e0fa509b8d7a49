/*
 * Declares REST client mappings for IAutoGloabParamValService on the osgi-automatic service, with
 * IBaseServiceBusController typed to AutoGloabParamVals. Every operation is a POST that returns
 * JSON. A method with one unannotated parameter takes it as a JSON body, and a method with
 * @FormParam arguments takes URL-encoded form fields. Overloads sit on separate routes with
 * numeric suffixes, so each route maps to exactly one Java signature.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoParamProcessUsageVO;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.vo.AutoGloabParamValServiceVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutoGloabParamValService, served by AutoGloabParamValServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.gloabparam.service.impl.AutoGloabParamValService", interfaceClass = IAutoGloabParamValService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoGloabParamValService")
public interface IAutoGloabParamValServiceController extends IBaseServiceBusController<AutoGloabParamVals, IAutoGloabParamValService> {

	/**
	 * Binds the body to an AutoGloabParamVals and serializes the reply from one, so the same type
	 * serves as both request and response.
	 */
	@POST
	@Path("/queryParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoGloabParamVals queryParams(AutoGloabParamVals autoGloabParamVals);

	/**
	 * The JSON-body form of queryProcessTaskParams; the 2 and 3 routes below take form fields
	 * instead.
	 */
	@POST
	@Path("/queryProcessTaskParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoGloabParamVals queryProcessTaskParams(AutoGloabParamVals autoGloabParamVals);

	/**
	 * processCode and taskId come as form fields; a field left out of the form binds as null.
	 */
	@POST
	@Path("/queryProcessTaskParams2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoGloabParamVals queryProcessTaskParams(@FormParam("processCode") String processCode, @FormParam("taskId") String taskId);

	/**
	 * Adds subPrcessTaskFlag as a third form field. It is a string, so its accepted values are set
	 * by the implementation, not here.
	 */
	@POST
	@Path("/queryProcessTaskParams3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoGloabParamVals queryProcessTaskParams(@FormParam("processCode") String processCode, @FormParam("taskId") String taskId, @FormParam("subPrcessTaskFlag") String subPrcessTaskFlag);

	/**
	 * processCode is the whole JSON body bound as one String, so the implementation gets the body
	 * text exactly as sent. The other single-string routes below work the same way.
	 */
	@POST
	@Path("/queryProcessGlobalParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoGloabParamVals queryProcessGlobalParams(String processCode);

	/**
	 * No input; the reply is a map of string pairs.
	 */
	@POST
	@Path("/queryProcessMsgTimerTrigger")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryProcessMsgTimerTrigger();

	/**
	 * Takes a JSON array of AutoGloabParamVals objects as the body and replies with one string.
	 */
	@POST
	@Path("/insertListAutoGloabParamVals")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insertListAutoGloabParamVals(List<AutoGloabParamVals> pojoList);

	/**
	 * Both form fields are strings with similar names, so a client that swaps them sends a
	 * different request with no type error to catch it.
	 */
	@POST
	@Path("/copyAutoGloabParamVals")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String copyAutoGloabParamVals(@FormParam("targetProcessCode") String targetProcessCode, @FormParam("processCode") String processCode);

	/**
	 * This and the no-argument routes after it, up to queryGloabParamSettingParams, bind nothing
	 * from the request. They differ only in route and return type.
	 */
	@POST
	@Path("/queryAutoProductStateParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryAutoProductStateParams();

	@POST
	@Path("/queryGloabValidTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoGloabParamVal queryGloabValidTime();

	@POST
	@Path("/queryGloabalExeUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryGloabalExeUser();

	/**
	 * Answers with a String, not a boolean, so callers must compare text.
	 */
	@POST
	@Path("/isCheckedProductWhenExeMultiInstance")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isCheckedProductWhenExeMultiInstance();

	@POST
	@Path("/queryApproveSkipValue")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryApproveSkipValue();

	@POST
	@Path("/queryIntelligentAnalysisParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoGloabParamVal> queryIntelligentAnalysisParams();

	@POST
	@Path("/queryPredictionDeviation")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryPredictionDeviation();

	@POST
	@Path("/queryGloabParamSettingParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoGloabParamVal> queryGloabParamSettingParams();

	/**
	 * The 1 route takes a single code as the JSON body and returns one AutoGloabParamVal, while
	 * the route without a suffix returns the whole list.
	 */
	@POST
	@Path("/queryGloabParamSettingParams1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoGloabParamVal queryGloabParamSettingParams(String code);

	/**
	 * Four form fields select the value; any field left out binds as null.
	 */
	@POST
	@Path("/querySpecGloabParamValuesByParamCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoGloabParamVal querySpecGloabParamValuesByParamCode(@FormParam("paramCode") String paramCode, @FormParam("processCode") String processCode, @FormParam("taskCode") String taskCode, @FormParam("paramType") String paramType);

	/**
	 * The 1 route takes its inputs as one AutoGloabParamValServiceVo JSON body and returns a list
	 * rather than one value.
	 */
	@POST
	@Path("/querySpecGloabParamValuesByParamCode1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoGloabParamVal> querySpecGloabParamValuesByParamCode(AutoGloabParamValServiceVo autoGloabParamValService);

	@POST
	@Path("/queryGloalParamValueByParamCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryGloalParamValueByParamCode(String paramCode);

	@POST
	@Path("/queryoGloabParamValIsQuoted")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryoGloabParamValIsQuoted(String valName);

	/**
	 * paramValue is the raw body string, and the reply lists AutoParamProcessUsageVO entries.
	 */
	@POST
	@Path("/queryGloabParamUsageDetail")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoParamProcessUsageVO> queryGloabParamUsageDetail(String paramValue);

	/**
	 * code and value arrive as form fields, both as strings, so a value that is a number or a flag
	 * is passed as text.
	 */
	@POST
	@Path("/updateByParamCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateByParamCode(@FormParam("code") String code, @FormParam("value") String value);
}
