/*
 * Exposes the KJDP parameter service: column lookups, saving and copying parameter sets, port and
 * process listings, and filtering of cell data. Two lookups come as a pair. One takes a user code
 * as the raw JSON body; its 4Funcode twin takes the user and a function code as form fields.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColPortsVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticParamForKJDPService;
import com.brabelor.fast.task.support.automatic.pojo.AutoRedoQueryParam;
import com.brabelor.fast.task.support.automatic.vo.AutomaticParamForKJDPVo;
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

/** The REST face of IAutomaticParamForKJDPService, served by AutomaticParamForKJDPServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.kjdp.service.AutomaticParamForKJDPService", interfaceClass = IAutomaticParamForKJDPService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticParamForKJDPService")
public interface IAutomaticParamForKJDPServiceController extends IBaseServiceBusController<AutoKjdpColumn, IAutomaticParamForKJDPService> {

	/**
	 * The body is one AutoKjdpColumn used as the query, and the service decides which of its
	 * fields act as filters.
	 */
	@POST
	@Path("/queryAutoKjdpColumnByUserCodeAndType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColumn> queryAutoKjdpColumnByUserCodeAndType(AutoKjdpColumn autoKjdpColumn);

	/**
	 * The body binds to a map of string to string, so a nested object in any value cannot bind.
	 */
	@POST
	@Path("/queryParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutoKjdpParam queryParams(HashMap<String, String> paraMap);

	/**
	 * Form fields are userCode and funCode, and either arrives as null if it is not sent.
	 */
	@POST
	@Path("/queryAutoKjdpColProcessPorts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoKjdpColPortsVo> queryAutoKjdpColProcessPorts(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode);

	/**
	 * Takes the same two form fields and returns the same result type as
	 * queryAutoKjdpColProcessPorts, reached by a different path.
	 */
	@POST
	@Path("/queryAutoKjdpColProcessInfos")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoKjdpColPortsVo> queryAutoKjdpColProcessInfos(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode);

	/**
	 * Takes the full AutoKjdpParam as JSON and returns the service's string result.
	 */
	@POST
	@Path("/saveParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveParams(AutoKjdpParam autoKjdpParam);

	/**
	 * Like queryParams it takes a string-to-string map, but it returns column data rows.
	 */
	@POST
	@Path("/queryColTaskDataByParamMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColData> queryColTaskDataByParamMap(HashMap<String, String> paramMap);

	/**
	 * Form twin of queryBaseParamByUserCode that adds a funCode field.
	 */
	@POST
	@Path("/queryBaseParamByUserCode4Funcode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> queryBaseParamByUserCode4Funcode(@FormParam("userCode") String  userCode, @FormParam("funCode") String funCode);

	/**
	 * The user code is the entire request body, not a form field.
	 */
	@POST
	@Path("/queryBaseParamByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryBaseParamByUserCode(String userCode);

	/**
	 * Same path and signature as the identically named operation on the multi-view controller.
	 */
	@POST
	@Path("/queryAutoKjdpColData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds);

	/**
	 * Takes AutomaticParamForKJDPVo, the same body type as copyParam.
	 */
	@POST
	@Path("/queryAutoKjdpColData4Code")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColData> queryAutoKjdpColData4Code(AutomaticParamForKJDPVo AutomaticParamForKJDPVo);

	/**
	 * Returns a string result, and its body has the same type as queryAutoKjdpColData4Code.
	 */
	@POST
	@Path("/copyParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String copyParam(AutomaticParamForKJDPVo AutomaticParamForKJDPVo);

	/**
	 * Its form field is named useCode, not userCode as in the other 4Funcode operations, so
	 * clients must post useCode here.
	 */
	@POST
	@Path("/queryAllPortProgressColBindMenu4Funcode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> queryAllPortProgressColBindMenu4Funcode(@FormParam("useCode") String useCode, @FormParam("funCode") String funCode);

	/**
	 * Plain twin of the operation above, with the code arriving as the raw JSON body.
	 */
	@POST
	@Path("/queryAllPortProgressColBindMenu")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryAllPortProgressColBindMenu(String useCode);

	/**
	 * Form fields are columnId and funCode, and the result is a list of bare strings.
	 */
	@POST
	@Path("/queryProcessCodeByColumnId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> queryProcessCodeByColumnId(@FormParam("columnId") String columnId, @FormParam("funCode") String funCode);

	/**
	 * Takes an AutoRedoQueryParam and returns a list of column data rows.
	 */
	@POST
	@Path("/filterFailCellData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColData> filterFailCellData(AutoRedoQueryParam autoRedoQueryParam);

	/**
	 * Same body and result types as filterFailCellData; only the path differs.
	 */
	@POST
	@Path("/filterSuccessCellData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColData> filterSuccessCellData(AutoRedoQueryParam autoRedoQueryParam);
}
