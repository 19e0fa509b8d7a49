/*
 * Declares, through JAX-RS annotations, the HTTP operations for managing dispatch plans: starting,
 * stopping and checking schedules, reading plans with their sub-items and detail items, mapping
 * ports, port groups, users and data dimensions to plans, and linking task events between plans.
 * Each operation is a POST with a JSON reply. Scalar inputs come as named URL-encoded form fields,
 * a single object or string is the whole JSON body, and multi-field inputs are bundled into
 * IDispatchManagerServiceControllerVo. Java overloads get numeric path suffixes, because each URL
 * can map to only one method.
 */
package com.brabelor.fast.task.support.schedulingscheme.service.controller;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchItem;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.schedulingscheme.service.vo.IDispatchManagerServiceControllerVo;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IDispatchManagerService, served by DispatchManagerServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.schedulingscheme.service.impl.DispatchManagerService", interfaceClass = IDispatchManagerService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IDispatchManagerService")
public interface IDispatchManagerServiceController extends IBaseServiceBusController<DispatchItem, IDispatchManagerService> {

	/**
	 * Both planCode and executeId come as named form fields, and one left out reaches the
	 * implementation as null.
	 */
	@POST
	@Path("/stopDispatch")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String stopDispatch(@FormParam("planCode") String planCode, @FormParam("executeId") String executeId);

	/**
	 * The plan code is a bare JSON string body, and the answer is a String rather than a boolean,
	 * so callers compare text produced by the implementation.
	 */
	@POST
	@Path("/isAutomatedTestProcessDeployed")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isAutomatedTestProcessDeployed(String planCode);

	@POST
	@Path("/initAutomatedTestProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String initAutomatedTestProcess(String planCode);

	/**
	 * The whole VO is the JSON body; fields the client omits stay null, and the implementation
	 * decides which ones it reads.
	 */
	@POST
	@Path("/savePlanDataDimDatas")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String savePlanDataDimDatas(IDispatchManagerServiceControllerVo vo);

	/**
	 * For an unannotated body parameter only the value crosses the wire, so the Java name funCode
	 * has no effect on clients, who just post the code string.
	 */
	@POST
	@Path("/getTaskItemPraramByItemCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getTaskItemPraramByItemCode(String funCode);

	@POST
	@Path("/queryAllConfigedDataDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryAllConfigedDataDimension(String planCode);

	@POST
	@Path("/getItemPraraByPlanAndItemCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> getItemPraraByPlanAndItemCode(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode);

	@POST
	@Path("/getTaskItemCodeByDataDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension);

	@POST
	@Path("/getDataDimensionParamByPlanCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<String> getDataDimensionParamByPlanCode(String planCode);

	/**
	 * JAX-RS converts the boolean fields as Boolean.valueOf does, so only the text true in any
	 * letter case gives true: isCheck=TRUE gives true, isCheck=1 gives false, and a missing field
	 * leaves the primitive false. The table field must be sent as talbeName exactly.
	 */
	@POST
	@Path("/getAllPlanDimensions")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, List<String>> getAllPlanDimensions(@FormParam("talbeName") String talbeName, @FormParam("produceData") boolean produceData, @FormParam("isCheck") boolean isCheck);

	@POST
	@Path("/getDataTypeByPlanCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<String> getDataTypeByPlanCode(String planCode);

	@POST
	@Path("/getDataDimensionParamByPlanAndType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	ArrayList<String> getDataDimensionParamByPlanAndType(@FormParam("planCode") String planCode, @FormParam("dataDimension") String dataDimension);

	@POST
	@Path("/getAllDataDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<String> getAllDataDimension();

	/**
	 * The job id is a bare JSON string body, and completion is reported as a String, not a
	 * boolean.
	 */
	@POST
	@Path("/isManualSchedulerCompleted")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isManualSchedulerCompleted(String jobId);

	@POST
	@Path("/startScheduleManual")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startScheduleManual(IDispatchManagerServiceControllerVo vo);

	/**
	 * Returns a plain list, while getAllPlan and getPlanSubItems wrap their items in
	 * RestfulQueryResult, so callers unpack each shape differently.
	 */
	@POST
	@Path("/getAllEnablePlanInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchItem> getAllEnablePlanInfo();

	@POST
	@Path("/getAllPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DispatchItem> getAllPlan();

	/**
	 * Returns one DispatchManager for the plan code posted as a bare JSON string.
	 */
	@POST
	@Path("/getPlanInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DispatchManager getPlanInfo(String planCode);

	@POST
	@Path("/getPlanSubItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<DispatchItem> getPlanSubItems(String planCode);

	/**
	 * Selects detail items by plan, item and port group, all read from form fields.
	 */
	@POST
	@Path("/getPlanSubDetailItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<DispatchItem> getPlanSubDetailItems(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode, @FormParam("portGroupCode") String portGroupCode);

	/**
	 * Overload with an extra taskCategory field; because the Java methods share a name, this one
	 * is served at the path ending in 4.
	 */
	@POST
	@Path("/getPlanSubDetailItems4")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<DispatchItem> getPlanSubDetailItems(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode, @FormParam("portGroupCode") String portGroupCode, @FormParam("taskCategory") String taskCategory);

	/**
	 * Filters by a single portCode, whereas the detail lookups above filter by portGroupCode.
	 */
	@POST
	@Path("/getSubItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<DispatchItem> getSubItems(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode, @FormParam("portCode") String portCode);

	/**
	 * The LinkedHashMap return keeps the order in which the implementation inserts keys; whether a
	 * client sees that order depends on its JSON reader.
	 */
	@POST
	@Path("/getAutoExecuteItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	LinkedHashMap<String, List<String>> getAutoExecuteItems(String itemCode);

	/**
	 * Returns the same map shape as getAutoExecuteItems, narrowed by a taskCategory form field.
	 */
	@POST
	@Path("/getAutoExecuteItemsWithCategory")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	LinkedHashMap<String, List<String>> getAutoExecuteItemsWithCategory(@FormParam("itemCode") String itemCode, @FormParam("taskCategory") String taskCategory);

	@POST
	@Path("/checkPlanExist")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String checkPlanExist(String planCode);

	/**
	 * The parameter is named item2Code, but as the bare JSON body only its value reaches the
	 * server.
	 */
	@POST
	@Path("/checkPlanEnable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String checkPlanEnable(String item2Code);

	@POST
	@Path("/getFunCodeByPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchManager> getFunCodeByPlan(String c_PLAN_CODE);

	/**
	 * Takes a full DispatchManager as the JSON body and reports the outcome as a String.
	 */
	@POST
	@Path("/updatePlanToTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updatePlanToTask(DispatchManager dispatch);

	@POST
	@Path("/getPortCodeByPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getPortCodeByPlan(String item);

	/**
	 * Has its own path, separate from getPortCodeByPlan, with the same input and map shape, so the
	 * two can be implemented differently.
	 */
	@POST
	@Path("/getPortCodeByPlanForMVC")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getPortCodeByPlanForMVC(String item);

	/**
	 * Form field names are case-sensitive, and the user field is usercode in lower case.
	 */
	@POST
	@Path("/getPortCodeByUserAndPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> getPortCodeByUserAndPost(@FormParam("usercode") String usercode, @FormParam("postCodeFilterString") String postCodeFilterString);

	@POST
	@Path("/getViewUserByPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getViewUserByPlan(String planCode);

	@POST
	@Path("/getExeUserStr")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getExeUserStr(DispatchItem item);

	/**
	 * Declares Exception, so any Java caller of this interface must catch or rethrow it; the same
	 * holds for savePortRela, saveDetailItems and getExeUserByPlanAndFun.
	 */
	@POST
	@Path("/messageNotie")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String messageNotie(IDispatchManagerServiceControllerVo vo) throws Exception;

	@POST
	@Path("/savePortRela")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String savePortRela(IDispatchManagerServiceControllerVo vo) throws Exception;

	@POST
	@Path("/saveDetailItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveDetailItems(IDispatchManagerServiceControllerVo vo) throws Exception;

	@POST
	@Path("/getExeUserByPlanAndFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> getExeUserByPlanAndFun(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode) throws Exception;

	/**
	 * Declares the framework's ServiceException instead of the broad Exception used by the methods
	 * above.
	 */
	@POST
	@Path("/getPlanSubItemList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchItem> getPlanSubItemList(String c_PLAN_CODE) throws ServiceException;

	@POST
	@Path("/getDispatchManagerByPlanCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchManager> getDispatchManagerByPlanCode(String paramPlanCode);

	/**
	 * The next execution time comes back as a String, so its format is set by the implementation.
	 */
	@POST
	@Path("/getNextExecTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getNextExecTime(String c_PLAN_CODE);

	@POST
	@Path("/getDispatchManagerByPlanCodeAndItemCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DispatchManager> getDispatchManagerByPlanCodeAndItemCode(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode);

	@POST
	@Path("/gainTaskMetaByDispatchManager")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskMeta gainTaskMetaByDispatchManager(DispatchManager dispatch);

	/**
	 * Takes no input and returns nothing, so a caller learns of a failure only through the HTTP
	 * response.
	 */
	@POST
	@Path("/initTimedTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void initTimedTask();

	@POST
	@Path("/getAllTaskSysId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getAllTaskSysId();

	@POST
	@Path("/getDispatchers")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DispatchManager> getDispatchers(String planCode);

	@POST
	@Path("/getPortGroupCodeByPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getPortGroupCodeByPlan(String c_PLAN_CODE);

	@POST
	@Path("/getPortCodesByGroupCodeByPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getPortCodesByGroupCodeByPlan(String c_PLAN_CODE);

	/**
	 * Lists both ServiceException and Exception in its throws clause, so callers must handle the
	 * broad Exception.
	 */
	@POST
	@Path("/getAllPortCodeByPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getAllPortCodeByPlan(String planCode) throws ServiceException, Exception;

	@POST
	@Path("/getTaskEventInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getTaskEventInfo();

	/**
	 * This method and fireEventTask both take the whole VO as JSON and return a String, and any VO
	 * fields left unset stay null.
	 */
	@POST
	@Path("/savePlanTaskEvent")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String savePlanTaskEvent(IDispatchManagerServiceControllerVo vo);

	@POST
	@Path("/fireEventTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String fireEventTask(IDispatchManagerServiceControllerVo vo);

	@POST
	@Path("/getLinkedTaskEventInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getLinkedTaskEventInfo(String planCode);

	/**
	 * Takes the TaskEvent itself as the JSON body.
	 */
	@POST
	@Path("/getEventTaskInfoMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getEventTaskInfoMap(TaskEvent e);

	/**
	 * Overload that takes the VO instead, so it is served at the path ending in 1 rather than
	 * sharing /getEventTaskInfoMap.
	 */
	@POST
	@Path("/getEventTaskInfoMap1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getEventTaskInfoMap(IDispatchManagerServiceControllerVo vo);

	/**
	 * Both plan codes are form fields, and the verdict on conflicts or cycles between them is
	 * returned as a String.
	 */
	@POST
	@Path("/ifExistConflictOrCycleTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String ifExistConflictOrCycleTask(@FormParam("currPlanCode") String currPlanCode, @FormParam("dependPlanCode") String dependPlanCode);

	@POST
	@Path("/getPlanPortsByPlanCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getPlanPortsByPlanCode(String c_PLAN_CODE);

	@POST
	@Path("/listTriggerStragegy")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> listTriggerStragegy();

	@POST
	@Path("/getExeUserByPlanAndFunAndCategory")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> getExeUserByPlanAndFunAndCategory(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode, @FormParam("taskCategory") String taskCategory);

	/**
	 * The execute id is a bare JSON string body, and the answer is a String.
	 */
	@POST
	@Path("/isPlanScheduling")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isPlanScheduling(String executeId);

	/**
	 * The form field is FuncCode with a capital F, and the method declares Exception.
	 */
	@POST
	@Path("/queryItemCodesByFuncCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DispatchManager> queryItemCodesByFuncCode(@FormParam("FuncCode") String FuncCode, @FormParam("taskType") String taskType) throws Exception;

	/**
	 * Ports and port groups each arrive as one form string, so several codes must be packed into a
	 * single value in whatever format the implementation parses; operType is likewise free text.
	 */
	@POST
	@Path("/dynamicBindOrUnBindPortsForPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String dynamicBindOrUnBindPortsForPlan(@FormParam("planCode") String planCode, @FormParam("bindPorts") String bindPorts, @FormParam("bindPortGroups") String bindPortGroups, @FormParam("operType") String operType);

	/**
	 * Uses the same single-string packing for addPorts and existedPortGroups.
	 */
	@POST
	@Path("/dynamicAddPortsForPlan")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String dynamicAddPortsForPlan(@FormParam("planCode") String planCode, @FormParam("addPorts") String addPorts, @FormParam("existedPortGroups") String existedPortGroups);
}
