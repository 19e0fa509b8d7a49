/*
 * Exposes the match-interface operations of the automation flow. Queries find the required or
 * optional interfaces for a process, task or instance, handlers record matches between interfaces
 * and files, and further calls cover clearance and arrival lookups and the deletion of match data.
 * Each method forwards its arguments unchanged to the match interface service. Several endpoints
 * reach overloads of one service method, so a controller method's name does not always equal the
 * service method's name. Methods that take a VO read its getters first, so the VO must be
 * non-null.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticMatchInterfaceServiceController;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticMatchInterfaceVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutomaticMatchInterfaceServiceControllerImpl extends AbstractBaseServiceBusController<AutoMatchInterface,IAutomaticMatchInterfaceService> implements IAutomaticMatchInterfaceServiceController {

    /**
     * 查询流程任务的匹配接口
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface>
     */
    @Override
    public List<AutoMatchInterface> queryInterface(String processCode,String taskId,String cDate,String cType) {
        // Four filters pass by position: process code, task ID, date, type.
        return getService().queryInterface(processCode,taskId,cDate,cType);
    }

    /**
     * 查询非必须处理的接口数据
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface>
     */
    @Override
    public List<AutoMatchInterface> queryNotHandleInterface(String processCode,String taskId,String procInstId,String taskInstId,String cDate,String cType) {
        // Six arguments pass in the order process code, task ID, process instance ID, task
        // instance ID, date, type, and the service receives them by position.
        return getService().queryNotHandleInterface(processCode,taskId,procInstId,taskInstId,cDate,cType);
    }

    /**
     * 查询出必须处理的接口
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface>
     */
    @Override
    public List<AutoMatchInterface> queryHandleInterface(String c_INSTANCE_ID,String c_BIZ_START_TIME,String cType) {
        // This three-argument form is keyed on an instance ID and a business start time;
        // queryHandleInterface4TaskId reaches a four-argument overload of the same service method.
        return getService().queryHandleInterface(c_INSTANCE_ID,c_BIZ_START_TIME,cType);
    }

    /**
     * 处理匹配接口与文件信息
     * @param autoMatchInterfaces
     */
    @Override
    public void handleMatchFileAndInterface(List<AutoMatchInterface> autoMatchInterfaces) {
        // Returns nothing, and the list is passed as is.
        getService().handleMatchFileAndInterface(autoMatchInterfaces);
    }

    /**
     * 查询必处理的接口信息
     * @param procInstId
     * @param taskInstId
     * @param cDate
     * @param cType
     */
    @Override
    public List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstIdAndType(String procInstId,String taskInstId,String cDate,String cType) {
        // Calls the four-argument service overload, which includes the type;
        // queryHandleInterfaceByProcInstIdAndTaskInstId further down calls the three-argument
        // overload without it.
        return getService().queryHandleInterfaceByProcInstIdAndTaskInstId(procInstId, taskInstId, cDate, cType);
    }


    /**
     * 根据流程code与任务ID查询对应的必处理接口
     */
    @Override
    public List<AutoMatchInterface> queryHandleInterface4TaskId(String processCode,String taskId,String c_BIZ_START_TIME,String taskTypeI) {
        // The service receives process code, task ID, business start time and task type, in that
        // order.
        return getService().queryHandleInterface(processCode,taskId,c_BIZ_START_TIME,taskTypeI);
    }

    /**
     * 查询出可以清理的接口
     * @param vo
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface>
     */
    @Override
    public List<AutoMatchInterface> queryNotHandleInterfaceClear(AutomaticMatchInterfaceVo vo) {
        // Five VO values feed the clearance query, the last being the list of task config params.
        return getService().queryNotHandleInterfaceClear(
                vo.getProcInst(),
                vo.getTaskId(),
                vo.getTaskInstId(),
                vo.getcType(),
                vo.getLstAutoTaskConfigParam()
        );
    }

    /**
     * 根据接口列表和日期查询已到达的接口
     * @param vo
     * @return java.util.HashMap<java.lang.String,java.util.List<java.lang.String>>
     */
    @Override
    public HashMap<String,List<String>> queryArrivedIntListByDateAndIntList(AutomaticMatchInterfaceVo vo) {
        // The result maps a String to a list of String, and the business date is passed before the
        // execution date.
        return getService().queryArrivedIntListByDateAndIntList(
                vo.getIntList(),
                vo.getBizDate(),
                vo.getExeDate()
        );
    }

    /**
     * 根据流程信息判断流程内的接口数据是否已到达
     * @param processCode
     * @param cDate
     * @param cType
     * @return int
     */
    @Override
    public int checkProcessHasArrivedInterface(String processCode,String cDate,String cType) {
        // Returns the service's int result unchanged.
        return getService().checkProcessHasArrivedInterface(processCode,cDate,cType);
    }

    /**
     * 处理包含实例ID的匹配接口与文件信息
     *
     * @param autoMatchInterfaces
     */
    @Override
    public void handleMatchFileAndInterfaceContainInstId(List<AutoMatchInterface> autoMatchInterfaces) {
        // Counterpart of handleMatchFileAndInterface for records that carry instance IDs.
        getService().handleMatchFileAndInterfaceContainInstId(autoMatchInterfaces);
    }

    /***
     * 查询包含流程实例ID 和任务实例ID的接口数据 非必须处理
     **/
    @Override
    public List<AutoMatchInterface> queryNotHandleInterfaceContantInstantId(String processCode,
                                                                            String taskId,
                                                                            String procInstId,
                                                                            String taskInstId,
                                                                            String cDate,
                                                                            String cType) {
        // Takes the same arguments in the same order as queryNotHandleInterface but calls a
        // separate service method for records with instance IDs.
        return getService().queryNotHandleInterfaceContantInstantId(processCode, taskId, procInstId, taskInstId, cDate, cType);
    }

    /***
     * 根据流程实例ID和任务实例ID查询必须处理的接口数据
     **/
    @Override
    public List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstId(String procInstId,
                                                                                  String taskInstId,
                                                                                  String cDate) {
        // Omits the type, so it reaches the three-argument service overload.
        return getService().queryHandleInterfaceByProcInstIdAndTaskInstId(procInstId, taskInstId, cDate);
    }

    /***
     * 删除接口数据和文件匹配信息
     **/
    @Override
    public void deleteMatchInterfaceAndRelAndFile(String processInstantId,
                                                  String taskInstantId) {
        // Deletes interface data, relations and file matches for the given pair of process and
        // task instance IDs.
        getService().deleteMatchInterfaceAndRelAndFile(processInstantId, taskInstantId);
    }

    /***
     * 删除接口数据和关联信息
     **/
    @Override
    public void deleteMatchInterfaceAndRel(String processInstantId,
                                           String taskInstantId) {
        // Calls deleteMatchInterfaceAndRel rather than the variant that includes files, with the
        // same pair of instance IDs.
        getService().deleteMatchInterfaceAndRel(processInstantId, taskInstantId);
    }

}
