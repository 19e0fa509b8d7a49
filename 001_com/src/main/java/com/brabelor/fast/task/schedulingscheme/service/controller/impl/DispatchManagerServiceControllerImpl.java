/*
 * Exposes dispatch-plan operations as a controller by forwarding each call to the service obtained
 * from the inherited getService(). The class holds no fields of its own, so every method is a
 * stateless pass-through and any ordering or state rules belong to the service. Methods that take
 * an IDispatchManagerServiceControllerVo unpack particular getters and pass them positionally to
 * the matching service method. Query-style results are converted by the inherited queryResToT into
 * RestfulQueryResult<DispatchItem>, and list results by castToListT. Exceptions thrown by the
 * service propagate unchanged to the caller.
 */
package com.brabelor.fast.task.schedulingscheme.service.controller.impl;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchItem;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.schedulingscheme.service.controller.IDispatchManagerServiceController;
import com.brabelor.fast.task.support.schedulingscheme.service.vo.IDispatchManagerServiceControllerVo;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The generic arguments bind DispatchItem as the entity type and IDispatchManagerService as the
 * service type that getService() returns. The conversion helpers used below are inherited from the
 * base class rather than defined here.
 */
public class DispatchManagerServiceControllerImpl extends
		AbstractBaseServiceBusController<DispatchItem, IDispatchManagerService> implements
                IDispatchManagerServiceController {

    /**
     * Passes the plan code and execute id through unchanged and returns the service's string
     * result as-is.
     */
    @Override
    public String stopDispatch(String planCode,String executeId) {
        return this.getService().stopDispatch(planCode,executeId);
    }

    @Override
    public String isAutomatedTestProcessDeployed(String planCode) {
        return this.getService().isAutomatedTestProcessDeployed(planCode);
    }

    /**
     * Returns whatever status string the service produces; no check against
     * isAutomatedTestProcessDeployed is made here first.
     */
    @Override
    public String initAutomatedTestProcess(String planCode) {
        return this.getService().initAutomatedTestProcess(planCode);
    }

    /**
     * Only the dimension data and plan code are read from the vo, and the service takes them in
     * that order, dimension data first. A null vo raises NullPointerException before the service
     * is reached.
     */
    public String savePlanDataDimDatas(IDispatchManagerServiceControllerVo vo) {
        return this.getService().savePlanDataDimDatas(vo.getDimDatas(), vo.getPlanCode());
    }
    
    @Override
    public HashMap<String, String> getTaskItemPraramByItemCode(String funCode) {
        return this.getService().getTaskItemPraramByItemCode(funCode);
    }

    @Override
    public HashMap<String, String> queryAllConfigedDataDimension(String planCode) {
        return this.getService().queryAllConfigedDataDimension(planCode);
    }
    
    @Override
    public HashMap<String, String> getItemPraraByPlanAndItemCode(String planCode, String itemCode) {
        return this.getService().getItemPraraByPlanAndItemCode(planCode, itemCode);
    }

    @Override
    public ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension) {
        return this.getService().getTaskItemCodeByDataDimension(dataDimension);
    }

    @Override
    public ArrayList<String> getDataDimensionParamByPlanCode(String planCode) {
        return this.getService().getDataDimensionParamByPlanCode(planCode);
    }

    /**
     * Both boolean flags go straight to the service with no defaulting or validation, so the
     * meaning of each combination is decided there.
     */
    @Override
    public HashMap<String, List<String>> getAllPlanDimensions(String talbeName, boolean produceData, boolean isCheck) {
        return this.getService().getAllPlanDimensions(talbeName, produceData, isCheck);
    }

    @Override
    public ArrayList<String> getDataTypeByPlanCode(String planCode) {
        return this.getService().getDataTypeByPlanCode(planCode);
    }

    @Override
    public ArrayList<String> getDataDimensionParamByPlanAndType(String planCode, String dataDimension) {
        return this.getService().getDataDimensionParamByPlanAndType(planCode, dataDimension);
    }

	@Override
	public ArrayList<String> getAllDataDimension() {
		return this.getService().getAllDataDimension();
	}

	@Override
	public String isManualSchedulerCompleted(String jobId) {
		return this.getService().isManualSchedulerCompleted(jobId);
	}

	/**
	 * Reads four vo fields in the order plan code, business date, execute id, selected tasks. This
	 * order must stay aligned with the service's parameter order.
	 */
	@Override
	public String startScheduleManual(IDispatchManagerServiceControllerVo vo) {
		return this.getService().startScheduleManual(vo.getPlanCode(), vo.getBizDate(), vo.getExecuteId(),vo.getSelectedTasks());
	}

	@Override
	public List<DispatchItem> getAllEnablePlanInfo() {
		return this.getService().getAllEnablePlanInfo();
	}

    /**
     * The raw service result is wrapped by queryResToT into a RestfulQueryResult typed on
     * DispatchItem, the entity type bound on this class.
     */
    @Override
    public RestfulQueryResult<DispatchItem> getAllPlan() {
        return this.queryResToT(this.getService().getAllPlan());
    }

    @Override
    public DispatchManager getPlanInfo(String planCode) {
        return this.getService().getPlanInfo(planCode);
    }

    @Override
    public RestfulQueryResult<DispatchItem> getPlanSubItems(String planCode) {
        return this.queryResToT(this.getService().getPlanSubItems(planCode));
    }

    /**
     * Three-argument form without a task category. It is wrapped the same way as the four-argument
     * overload below.
     */
    @Override
    public RestfulQueryResult<DispatchItem> getPlanSubDetailItems(String planCode, String itemCode, String portGroupCode) {
        return this.queryResToT(this.getService().getPlanSubDetailItems(planCode, itemCode, portGroupCode));
    }
    
    /**
     * Adds taskCategory and calls the four-argument service overload, again converting the result
     * through queryResToT.
     */
    @Override
    public RestfulQueryResult<DispatchItem> getPlanSubDetailItems(String planCode, String itemCode, String portGroupCode, String taskCategory) {
        return this.queryResToT(this.getService().getPlanSubDetailItems(planCode, itemCode, portGroupCode, taskCategory));
    }

    @Override
    public RestfulQueryResult<DispatchItem> getSubItems(String planCode, String itemCode, String portCode) {
        return this.queryResToT(this.getService().getSubItems(planCode, itemCode, portCode));
    }

    /**
     * Returns the service's LinkedHashMap directly, so whatever key order the service inserted is
     * what the caller sees.
     */
    @Override
    public LinkedHashMap<String, List<String>> getAutoExecuteItems(String itemCode) {
        return this.getService().getAutoExecuteItems(itemCode);    
    }

    @Override
    public LinkedHashMap<String, List<String>> getAutoExecuteItemsWithCategory(String itemCode, String taskCategory) {
        return this.getService().getAutoExecuteItemsWithCategory(itemCode, taskCategory);
    }

    @Override
    public String checkPlanExist(String planCode) {
        return this.getService().checkPlanExist(planCode);   
    }
    @Override
    public String checkPlanEnable(String item2Code) {
        return this.getService().checkPlanEnable(item2Code);
    }

    /**
     * The parameter name is used exactly as declared; the value is forwarded unchanged.
     */
    @Override
    public List<DispatchManager> getFunCodeByPlan(String c_PLAN_CODE) {
        return this.getService().getFunCodeByPlan(c_PLAN_CODE);
    }

    @Override
    public String updatePlanToTask(DispatchManager dispatch) {
        return this.getService().updatePlanToTask(dispatch);    
    }

    @Override
    public HashMap<String, String> getPortCodeByPlan(String item) {
        return this.getService().getPortCodeByPlan(item);
    }

    @Override
    public HashMap<String, String> getPortCodeByPlanForMVC(String item) {
        return this.getService().getPortCodeByPlanForMVC(item);
    }

    @Override
    public HashMap<String, String> getPortCodeByUserAndPost(String usercode, String postCodeFilterString) {
        return this.getService().getPortCodeByUserAndPost(usercode, postCodeFilterString);
    }

    @Override
    public HashMap<String, String> getViewUserByPlan(String planCode) {
        return this.getService().getViewUserByPlan(planCode);
    }

    @Override
    public List<String> getExeUserStr(DispatchItem item) {
        return this.getService().getExeUserStr(item);
    }

    /**
     * Only the message text and the user list are taken from the vo. Any Exception from the
     * service propagates, as the throws clause allows.
     */
    @Override
    public String messageNotie(IDispatchManagerServiceControllerVo vo) throws Exception {

        return this.getService().messageNotie(vo.getMsgTxt(), vo.getUsers());
    }

    /**
     * Forwards the map list, plan code and data-dimension type from the vo, in that order.
     */
    @Override
    public String savePortRela(IDispatchManagerServiceControllerVo vo) throws Exception {

        return this.getService().savePortRela(vo.getMapList(), vo.getPlanCode(), vo.getDataDimensionType());
    }

    /**
     * Forwards the vo's map and item to the service; other vo fields are ignored.
     */
    @Override
    public String saveDetailItems(IDispatchManagerServiceControllerVo vo) throws Exception {

        return this.getService().saveDetailItems(vo.getMap(), vo.getItem());
    }

    @Override
    public List<String> getExeUserByPlanAndFun(String planCode, String itemCode) throws Exception {

        return this.getService().getExeUserByPlanAndFun(planCode, itemCode);
    }

    /**
     * Uses the one-argument castToListT with no target class, unlike the DispatchManager
     * conversions below that pass DispatchManager.class. The declared result is
     * List<DispatchItem>.
     */
    @Override
    public List<DispatchItem> getPlanSubItemList(String c_PLAN_CODE) throws ServiceException {

        return this.castToListT(this.getService().getPlanSubItemList(c_PLAN_CODE));
    }

    /**
     * Passing DispatchManager.class lets castToListT produce a List<DispatchManager> rather than
     * the class's bound entity type.
     */
    @Override
    public List<DispatchManager> getDispatchManagerByPlanCode(String paramPlanCode) {
        return this.castToListT(this.getService().getDispatchManagerByPlanCode(paramPlanCode), DispatchManager.class);
    }

    @Override
    public String getNextExecTime(String c_PLAN_CODE) {

        return this.getService().getNextExecTime(c_PLAN_CODE);
    }

    @Override
    public List<DispatchManager> getDispatchManagerByPlanCodeAndItemCode(String planCode, String itemCode) {
        // Same conversion as getDispatchManagerByPlanCode, filtered by both plan code and item
        // code.
        return this.castToListT(this.getService().getDispatchManagerByPlanCodeAndItemCode(planCode, itemCode), DispatchManager.class);
    }

    @Override
    public TaskMeta gainTaskMetaByDispatchManager(DispatchManager dispatch) {

        return this.getService().gainTaskMetaByDispatchManager(dispatch);
    }

    /**
     * Void pass-through: nothing is returned, so the caller only learns of failure through an
     * exception thrown by the service.
     */
    @Override
    public void initTimedTask() {
        this.getService().initTimedTask();
    }

    @Override
    public Map<String, String> getAllTaskSysId() {

        return this.getService().getAllTaskSysId();
    }

    /**
     * Converted with DispatchManager.class like the other DispatchManager list methods.
     */
    @Override
    public List<DispatchManager> getDispatchers(String planCode) {
        return this.castToListT(this.getService().getDispatchers(planCode), DispatchManager.class);

    }

    @Override
    public HashMap<String, String> getPortGroupCodeByPlan(String c_PLAN_CODE) {
       
        return this.getService().getPortGroupCodeByPlan( c_PLAN_CODE);
    }

    @Override
    public Map<String, String> getPortCodesByGroupCodeByPlan(String c_PLAN_CODE) {
      
        return this.getService().getPortCodesByGroupCodeByPlan( c_PLAN_CODE) ;
    }

    /**
     * Declares both ServiceException and Exception, so callers must handle the broader Exception.
     */
    @Override
    public HashMap<String, String> getAllPortCodeByPlan(String planCode) throws ServiceException, Exception {

        return this.getService().getAllPortCodeByPlan(planCode);
    }

    @Override
    public HashMap<String, String> getTaskEventInfo() {
        return this.getService().getTaskEventInfo();
    }

    /**
     * Reads the event, plan code, enable flag and dependent plan code from the vo, in the order
     * the service expects.
     */
    @Override
    public String savePlanTaskEvent(IDispatchManagerServiceControllerVo vo) {
        return  this.getService().savePlanTaskEvent(vo.getEvent(),vo.getPlanCode(),vo.getEnable(),vo.getDependPlanCode());
    }

    @Override
    public String fireEventTask(IDispatchManagerServiceControllerVo vo) {
        // The ports list is copied into a String[] sized by getPorts().size(), so two ports
        // ["P1","P2"] become an array of length 2. getPorts() is called twice, which means it must
        // return the same contents both times. A null list throws NullPointerException here.
        return  this.getService().fireEventTask(vo.getPorts().toArray(new String[vo.getPorts().size()]),vo.getBizDateDa(),
                vo.getE(),vo.getFunCode());
    }

    @Override
    public HashMap<String, String> getLinkedTaskEventInfo(String planCode) {
        return this.getService().getLinkedTaskEventInfo(planCode);
    }

    /**
     * This overload passes the TaskEvent alone. The vo overload below also supplies a dependent
     * plan code.
     */
    @Override
    public List<String> getEventTaskInfoMap(TaskEvent e) {
     
        return this.getService().getEventTaskInfoMap(e);
    }

    /**
     * Unpacks the event and dependent plan code and calls the service's two-argument variant.
     */
    @Override
    public List<String> getEventTaskInfoMap(IDispatchManagerServiceControllerVo vo) {
        return this.getService().getEventTaskInfoMap(vo.getE(), vo.getDependPlanCode());
    }

    /**
     * The current plan code comes first and the dependency second; swapping them would ask the
     * service about the reverse dependency.
     */
    @Override
    public String ifExistConflictOrCycleTask(String currPlanCode, String dependPlanCode) {
        return this.getService().ifExistConflictOrCycleTask( currPlanCode,dependPlanCode);
    }

    @Override
    public List<String> getPlanPortsByPlanCode(String c_PLAN_CODE) {
        return this.getService().getPlanPortsByPlanCode(c_PLAN_CODE);
    }

	@Override
	public HashMap<String, String> listTriggerStragegy() {
		return this.getService().listTriggerStragegy();
	}

    @Override
    public List<String> getExeUserByPlanAndFunAndCategory(String planCode, String itemCode, String taskCategory) {
        return this.getService().getExeUserByPlanAndFunAndCategory(planCode, itemCode, taskCategory);
    }

    @Override
    public String isPlanScheduling(String executeId) {
        return this.getService().isPlanScheduling(executeId);
    }

    public List<DispatchManager> queryItemCodesByFuncCode(String FuncCode, String taskType) throws Exception {
        return this.getService().queryItemCodesByFuncCode(FuncCode, taskType);
    }

    /**
     * Ports and port groups arrive as single strings and are forwarded unparsed together with
     * operType; any splitting or interpretation is left to the service.
     */
    @Override
    public String dynamicBindOrUnBindPortsForPlan(String planCode, String bindPorts, String bindPortGroups, String operType) {
        return this.getService().dynamicBindOrUnBindPortsForPlan(planCode, bindPorts, bindPortGroups, operType);
    }

    /**
     * Forwards the added ports and the already-existing port groups as strings, unparsed.
     */
    @Override
    public String dynamicAddPortsForPlan(String planCode, String addPorts, String existedPortGroups) {
        return this.getService().dynamicAddPortsForPlan(planCode, addPorts, existedPortGroups);
    }
}
