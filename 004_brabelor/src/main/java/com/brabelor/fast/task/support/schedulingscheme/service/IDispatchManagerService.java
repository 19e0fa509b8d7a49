/*
 * Declares the dispatch-plan service contract over DispatchManager records: stopping, starting and
 * checking plan runs, reading a plan's items, sub-items, data dimensions, ports, users and task
 * events, and saving that configuration. Methods marked LinkControllerMethod name a controller
 * method and use IDispatchManagerServiceControllerVo as the argument type, with request field
 * names taken from each LinkControllerMethodArgu. The other methods declare only Java signatures.
 * Many lookups return String maps or lists rather than pojos, and many declare ServiceException or
 * plain Exception, which callers must handle.
 */
package com.brabelor.fast.task.support.schedulingscheme.service;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchItem;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.service.vo.IDispatchManagerServiceControllerVo;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GenericPojo names DispatchManager as the pojo type tied to this service.
 */
@GenericPojo(pojo = DispatchManager.class)
@RestfulSupported
public interface IDispatchManagerService extends IServiceBus {
	/**
	 * 停止调度
	 * @param planCode 调度方案Code
	 * @param executeId 执行索引Code
	 * @return
	 */
	public String stopDispatch(String planCode, String executeId);

	/**
	 * Like checkPlanExist, checkPlanEnable, isManualSchedulerCompleted and isPlanScheduling, this
	 * yes-or-no check returns a String, not a boolean, so its values are set by the
	 * implementation.
	 */
	public String isAutomatedTestProcessDeployed(String planCode);

	public String initAutomatedTestProcess(String planCode);
	
	/**
	 * The request field planCode is bound to the Java parameter itemCode, so the caller sends
	 * planCode for what the method treats as itemCode.
	 */
	@LinkControllerMethod(
			value = "savePlanDataDimDatas", 
			arguTypes = {
					IDispatchManagerServiceControllerVo.class
			})
	String savePlanDataDimDatas(
			@LinkControllerMethodArgu(value = "dimDatas") HashMap<String, String> dimDatas,
			@LinkControllerMethodArgu(value = "planCode") String itemCode);

	public HashMap<String, String> getTaskItemPraramByItemCode(String itemCode);

	public HashMap<String, String> queryAllConfigedDataDimension(String itemCode);

	/**
	 * The second argument is a type string, and the result is a String-to-String map like the two
	 * item-code lookups above.
	 */
	public HashMap<String, String> getItemPraraByPlanAndItemCode(String planCode, String type);
	
	public ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension);
	
	public ArrayList<String> getDataDimensionParamByPlanCode(String planCode);

	/**
	 * 查询调度方案中的所有数据维度信息
	 * @param planCode 调度方案Code
	 * @param ignoreInactiveData 是否忽略非活动的数据
	 * @param ignoreMultiDimensions 是否忽略多维度
	 * @return
	 */
	public HashMap<String, List<String>> getAllPlanDimensions(String planCode,boolean ignoreInactiveData, boolean ignoreMultiDimensions);

	/**
	 * This method and getDataDimensionParamByPlanAndType form a two-step lookup: the data types of
	 * a plan, then the dimension parameters for one plan and data type.
	 */
	public ArrayList<String> getDataTypeByPlanCode(String planCode);

	public ArrayList<String> getDataDimensionParamByPlanAndType(String planCode, String dataType);

	public ArrayList<String> getAllDataDimension();

	public String isManualSchedulerCompleted(String planCode);

	/**
	 * The field planCode is bound to parameter code, and selectedTasks is declared as an ArrayList
	 * rather than a List.
	 */
	@LinkControllerMethod(
			value = "startScheduleManual", 
			arguTypes = {
					IDispatchManagerServiceControllerVo.class
			})
	String startScheduleManual(@LinkControllerMethodArgu(value = "planCode") String code,
			@LinkControllerMethodArgu(value = "bizDate") String bizDate,
			@LinkControllerMethodArgu(value = "executeId") String executeId,
			@LinkControllerMethodArgu(value = "selectedTasks") ArrayList<String> selectedTasks);

	List<DispatchItem> getAllEnablePlanInfo();

	public QueryRes getAllPlan() throws ServiceException;

	/**
	 * These plan reads take the plan as a String named dispatch and return either a
	 * DispatchManager or a QueryRes.
	 */
	DispatchManager getPlanInfo(String dispatch) throws ServiceException;

	QueryRes getPlanSubItems(String dispatch) throws ServiceException;

	QueryRes getPlanSubDetailItems(String dispatch, String function, String context) throws ServiceException;

	/**
	 * This overload adds a category filter to the three-argument form above, the same way
	 * getAutoExecuteItemsWithCategory extends getAutoExecuteItems.
	 */
	QueryRes getPlanSubDetailItems(String dispatch, String function, String context, String category) throws ServiceException;

	QueryRes getSubItems(String dispatch, String function, String context) throws ServiceException;

	/**
	 * A LinkedHashMap keeps its keys in insertion order, so callers see entries in the order the
	 * implementation added them.
	 */
	LinkedHashMap<String, List<String>> getAutoExecuteItems(String dispatch) throws ServiceException;

	LinkedHashMap<String, List<String>> getAutoExecuteItemsWithCategory(String dispatch, String category) throws ServiceException;

	String checkPlanExist(String planCode) throws ServiceException;

	String checkPlanEnable(String planCode) throws ServiceException;

	List<DispatchManager> getFunCodeByPlan(String code) throws ServiceException;

	String updatePlanToTask(DispatchManager dispatch) throws ServiceException;

	HashMap<String, String> getPortCodeByPlan(String code) throws ServiceException;

	HashMap<String, String> getPortCodeByPlanForMVC(String code) throws ServiceException;

	/**
	 * Port codes can be looked up by plan, by user and post, or by user, post and msgLevel; the
	 * ForMVC variant keeps the same plan-code signature.
	 */
	HashMap<String, String> getPortCodeByUserAndPost(String userCode, String post) throws ServiceException;
	HashMap<String, String> getPortCodeByUserAndPostAndState(String userCode, String post,String msgLevel) throws ServiceException;

	HashMap<String, String> getViewUserByPlan(String plan) throws ServiceException;
	
	List<String> getExeUserStr(DispatchItem item) throws ServiceException;

	/**
	 * The request field users is bound to userCodes, and the method declares plain Exception
	 * rather than ServiceException.
	 */
	@LinkControllerMethod(
			value = "messageNotie", 
			arguTypes = { 
					IDispatchManagerServiceControllerVo.class
					})
	String messageNotie(@LinkControllerMethodArgu(value = "msgTxt") String msgTxt,
			@LinkControllerMethodArgu(value = "users") List<String> userCodes) throws Exception;

	/**
	 * The request field dataDimensionType is bound to the parameter funCode.
	 */
	@LinkControllerMethod(
			value = "savePortRela",
			arguTypes = {
					IDispatchManagerServiceControllerVo.class
			})
	String savePortRela(@LinkControllerMethodArgu(value = "mapList") List<String> mapList,
			@LinkControllerMethodArgu(value = "planCode") String planCode,
			@LinkControllerMethodArgu(value = "dataDimensionType") String funCode) throws Exception;

	/**
	 * A String map and a DispatchItem are sent together under the field names map and item.
	 */
	@LinkControllerMethod(
			value = "saveDetailItems",
			arguTypes = {
					IDispatchManagerServiceControllerVo.class
			})
	String saveDetailItems(@LinkControllerMethodArgu(value = "map") HashMap<String, String> map,
			@LinkControllerMethodArgu(value = "item") DispatchItem item) throws Exception;

	List<String> getExeUserByPlanAndFun(String planCode, String funCode) throws Exception;
	
	List<BasePojo> getPlanSubItemList(String planCode) throws ServiceException;
	
	/**
	 * 根据计划代码获取对应的计划调度对象
	 * @param planCode 计划代码
	 * @return 计划调度对象集合
	 */
	List<BasePojo> getDispatchManagerByPlanCode(String planCode);

	String getNextExecTime(String planCode);
	/**
	 * getDispatchManagerByPlanCodeAndItemCode
	 * @param planCode
	 * @param itemCode
	 * @return
	 */
	List<BasePojo> getDispatchManagerByPlanCodeAndItemCode(String planCode, String itemCode);
	
	/**
	 * Returns a TaskMeta for a given DispatchManager record, which links plan records to the
	 * framework's task metadata type.
	 */
	TaskMeta gainTaskMetaByDispatchManager(DispatchManager dis);

	/**
	 * This method takes no arguments and returns nothing, so all its input comes from inside the
	 * implementation.
	 */
	void initTimedTask();

	Map<String, String> getAllTaskSysId();

	List<BasePojo> getDispatchers(String planCode);

	HashMap<String, String> getPortGroupCodeByPlan(String code) throws ServiceException;
	
	/**
	 * Unlike the plan-based lookups beside it, this takes a group code, and it returns a Map
	 * rather than a HashMap.
	 */
	Map<String, String> getPortCodesByGroupCodeByPlan(String groupCode) throws ServiceException;

	/**
	 * Declares both ServiceException and Exception, so callers must catch Exception in any case.
	 */
	HashMap<String, String> getAllPortCodeByPlan(String code) throws ServiceException, Exception;
	
	HashMap<String, String> getTaskEventInfo() throws ServiceException;
	
	/**
	 * The enable flag is passed as a String, and dependPlanCode names another plan, alongside the
	 * event list and planCode.
	 */
	@LinkControllerMethod(
			value = "savePlanTaskEvent",
			arguTypes = {
					IDispatchManagerServiceControllerVo.class
			})
	String savePlanTaskEvent(@LinkControllerMethodArgu(value = "event") List<String> event,
			@LinkControllerMethodArgu(value = "planCode") String planCode,
			@LinkControllerMethodArgu(value = "enable") String enable,
			@LinkControllerMethodArgu(value = "dependPlanCode") String dependPlanCode) throws ServiceException;
	
	/**
	 * Takes the target ports as an array and the business date as a Date, and unlike most
	 * neighbours it declares no checked exception.
	 */
	@LinkControllerMethod(
			value = "fireEventTask", 
			arguTypes = { 
					IDispatchManagerServiceControllerVo.class
					})
	String fireEventTask(@LinkControllerMethodArgu(value = "ports") String[] ports,
			@LinkControllerMethodArgu(value = "bizDateDa") Date bizDateDa,
			@LinkControllerMethodArgu(value = "e") TaskEvent e,
			@LinkControllerMethodArgu(value = "funCode") String funCode);

	HashMap<String, String> getLinkedTaskEventInfo(String planCode) throws ServiceException;
	
	/**
	 * Of the two getEventTaskInfoMap overloads, only the form with dependPlanCode below carries a
	 * controller binding.
	 */
	List<String> getEventTaskInfoMap(TaskEvent e) throws ServiceException;

	@LinkControllerMethod(
			value = "getEventTaskInfoMap", 
			arguTypes = { 
					IDispatchManagerServiceControllerVo.class
					})
	List<String> getEventTaskInfoMap(@LinkControllerMethodArgu(value = "e") TaskEvent e,
			@LinkControllerMethodArgu(value = "dependPlanCode")String dependPlanCode) throws ServiceException;

	/**
	 * The conflict or cycle check for a plan and function code reports its result as a String.
	 */
	String ifExistConflictOrCycleTask(String planCode, String funCode);

	List<String> getPlanPortsByPlanCode(String planCode);

	HashMap<String, String> listTriggerStragegy();

	/**
	 * 根据数据维度，获取各个不同的功能
	 * @param planCode 调度方案
	 * @param dataTypeCode dataTypeCode
	 * @param funCode funCode，记录前台传入的功能代码
	 * @return
	 */
	List<String> getExeUserByPlanAndFunAndCategory(String planCode, String dataTypeCode, String funCode);

	/**
	 * 检查计划是否处理
	 * @param planCode
	 * @return
	 */
    String isPlanScheduling(String planCode);

	/**
	 * 根据功能代码与计划代码，查询不同的itemCode
	 * @param itemCode 当前计划当功能的代码
	 * @param funcCode 当前需要被查询的功能代码
	 * @return itemCode的集合
	 */
    List<DispatchManager> queryItemCodesByFuncCode(String funcCode, String itemCode) throws Exception;

	/**
	 * 动态绑定或解绑端口
	 * @param planCode 调度方案代码
	 * @param portCode 端口代码，多个以分号隔开
	 * @param userCode 用户代码,多个已分号隔开
	 * @param option 操作类别
	 * @return
	 */
	String dynamicBindOrUnBindPortsForPlan(String planCode, String userCode, String portCode, String option);

	/**
	 * 动态新增端口
	 * @param planCode 调度方案代码
	 * @param portCode 端口代码，多个以分号隔开
	 * @param userCode 用户代码,多个已分号隔开
	 * @return
	 */
	String dynamicAddPortsForPlan(String planCode, String userCode, String portCode);
}
