/*
 * Maps reads, writes and deletes of operation logs to POST routes over OperLogBean, with a current
 * set and a history set told apart by method name. Most routes take a JSON body: a map of strings
 * for filtered queries, a single bean, a list of beans, a VO, or a bare id string. Three routes
 * instead read two urlencoded form fields. The interface extends IBaseController typed only on
 * IAutomaticOperLogService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticOperLogVo;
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

/** The REST face of IAutomaticOperLogService, served by AutomaticOperLogServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.operlog.service.impl.AutomaticOperLogService", interfaceClass = IAutomaticOperLogService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticOperLogService")
public interface IAutomaticOperLogServiceController extends IBaseController<IAutomaticOperLogService> {

	/**
	 * The JSON object body becomes paramMap, so every value in it must be a string. Matching
	 * history rows come back as a list.
	 */
	@POST
	@Path("/queryOperLogHisByParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<OperLogBean> queryOperLogHisByParams(HashMap<String, String> paramMap);

	/**
	 * Takes the same map-of-strings body as the history query but reads the current log rather
	 * than the history.
	 */
	@POST
	@Path("/queryOperLogByParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<OperLogBean> queryOperLogByParams(HashMap<String, String> paramMap);

	/**
	 * Takes one bean from the JSON body, and the String result reports the outcome.
	 */
	@POST
	@Path("/insertOperLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insertOperLog(OperLogBean operLogBean);

	/**
	 * The bean in the body selects what to delete. It has its own path, apart from
	 * deleteWarningOperLog, which takes the same body type.
	 */
	@POST
	@Path("/deleteOperLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteOperLog(OperLogBean operLogBean);

	/**
	 * Takes a whole JSON array of beans in one request, where insertOperLog takes a single bean.
	 */
	@POST
	@Path("/insertOperLogAndHis")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insertOperLogAndHis(List<OperLogBean> operLogBeans);

	/**
	 * Reads the form fields processInstanceId and taskId, so the request must be urlencoded, and a
	 * missing field binds as null. It returns one bean, not a list.
	 */
	@POST
	@Path("/queryOperLogByInstIdAndTaskCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	OperLogBean queryOperLogByInstIdAndTaskCode(@FormParam("processInstanceId") String processInstanceId, @FormParam("taskId") String taskId);

	/**
	 * The instance id is the raw body bound to a String, and every matching current log row is
	 * returned.
	 */
	@POST
	@Path("/queryOperLogByInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<OperLogBean> queryOperLogByInstId(String processInstanceId);

	/**
	 * The raw body string is the instance id, and the matching history rows come back as a list.
	 */
	@POST
	@Path("/queryOperLogHisByProcInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<OperLogBean> queryOperLogHisByProcInstId(String procInstId);

	/**
	 * Returns void, so JAX-RS answers with no entity (204 No Content) despite the JSON Produces.
	 * Both ids come from the form fields procInstId and changeInstId.
	 */
	@POST
	@Path("/changeSubProcOperLogInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void changeSubProcOperLogInstId(@FormParam("procInstId") String procInstId, @FormParam("changeInstId") String changeInstId);

	/**
	 * Reads the form fields procInstId and taskId and returns a single history bean.
	 */
	@POST
	@Path("/queryLastFileScanOperLogHisByProcInstIdAndTaskId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	OperLogBean queryLastFileScanOperLogHisByProcInstIdAndTaskId(@FormParam("procInstId") String procInstId, @FormParam("taskId") String taskId);

	/**
	 * Takes an OperLogBean body like deleteOperLog but sits at its own path, so the two deletes
	 * never share a route.
	 */
	@POST
	@Path("/deleteWarningOperLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteWarningOperLog(OperLogBean operLogBean);

	/**
	 * The instance id and node key travel inside one AutomaticOperLogVo from the JSON body, since
	 * JAX-RS binds at most one entity parameter.
	 */
	@POST
	@Path("/deleteOperLogHisByProcInstIdAndTaskNodeKey")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteOperLogHisByProcInstIdAndTaskNodeKey(AutomaticOperLogVo vo);

	/**
	 * The instance id is the raw JSON body, and the String result reports the outcome.
	 */
	@POST
	@Path("/deleteOperLogHisByInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteOperLogHisByInstId(String processInstanceId);
}
