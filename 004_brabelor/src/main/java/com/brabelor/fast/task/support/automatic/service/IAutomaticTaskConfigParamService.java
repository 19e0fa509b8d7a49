/*
 * Declares lookups of AutoTaskConfigParam records for the automatic task platform, selected by
 * task id, process code, category, parameter name, a date, an interface type (cType) or process
 * and task instance ids. The interface extends IServiceBus and is marked @RestfulSupported.
 * Methods carrying @LinkControllerMethod are each tied to a link name and a VO argument type, with
 * every argument named through @LinkControllerMethodArgu. The remaining methods carry no such
 * link. Every lookup returns its matches as a list of AutoTaskConfigParam, except
 * getProcessTaskParamMap, which groups them in a map.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskConfigParamServiceControllerVo;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskConfigParamServiceControllerVo2;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 任务参数设置表
 */
@RestfulSupported
public interface IAutomaticTaskConfigParamService extends IServiceBus {

    /**
     * Returns the parameters configured for one task within one process, matched by both taskId
     * and processCode. A caller that also needs to narrow by category uses
     * queryTaskParamListByTaskIdAndProcessCodeWithCategory, which adds that third argument.
     */
    List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCode(String taskId, String processCode);

    /**
     * Takes three plain strings, named taskId, processDate and beanName, and returns the parameter
     * list. The parameter names are the only guide to what each argument is matched against, so
     * callers must pass them in exactly this order.
     */
    List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeAndParamName(String taskId, String processDate, String beanName);

    /**
     * Lookup by process code alone, with no task id, so it covers the parameters of every task
     * under that process rather than one task.
     */
    List<AutoTaskConfigParam> queryTaskParamListByProcessCode(String processCode);

    /**
     * Returns parameters grouped into lists under String keys for the given processDate, passed as
     * a String rather than a Date. The declaration does not fix what each key holds, so callers
     * must not assume a key per task or per process without checking the implementing class.
     */
    HashMap<String, List<AutoTaskConfigParam>> getProcessTaskParamMap(String processDate);


    /**
     * Same match as queryTaskParamListByTaskIdAndProcessCode, with category as an extra string
     * criterion to narrow the result.
     */
    List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeWithCategory(String taskId, String processCode, String category);

    /**
     * Takes two strings named sqlConn and sql, not a parameter code and value as the method name
     * reads. Callers pass a connection identifier first and the statement text second.
     */
    List<AutoTaskConfigParam> queryTaskParamListByParamCodeAndParamValue(String sqlConn, String sql);


    /**
     * 查询接口中接口类型为未查询数据接口的参数值
     *
     * @param processCode
     * @param taskId
     * @param date
     * @param cType
     * @return
     */
    @LinkControllerMethod(value = "queryNotCheckInterface", arguTypes = {IAutomaticTaskConfigParamServiceControllerVo.class})
    List<AutoTaskConfigParam> queryNotCheckInterface(
            @LinkControllerMethodArgu("processCode") String processCode,
            @LinkControllerMethodArgu("taskId") String taskId,
            @LinkControllerMethodArgu("date") Date date,
            @LinkControllerMethodArgu("cType") String cType
    );

    /**
     * 查询接口中接口类型为未执行接口的参数值
     *
     * @param processCode
     * @param taskId
     * @param processInstantId
     * @param taskInstantId
     * @param date
     * @param cType
     * @return
     */
    @LinkControllerMethod(value = "queryNotCheckInterface", arguTypes = {IAutomaticTaskConfigParamServiceControllerVo2.class})
    List<AutoTaskConfigParam> queryNotCheckInterface(
            @LinkControllerMethodArgu("processCode") String processCode,
            @LinkControllerMethodArgu("taskId") String taskId,
            @LinkControllerMethodArgu("processInstantId") String processInstantId,
            @LinkControllerMethodArgu("taskInstantId") String taskInstantId,
            @LinkControllerMethodArgu("date") Date date,
            @LinkControllerMethodArgu("cType") String cType
    );

    /**
     * 查询接口中接口类型为未查询数据接口的参数值
     *
     * @param grpIntList
     * @param processCode
     * @return
     */
    @LinkControllerMethod(value = "queryConfigGrpIntTask", arguTypes = {IAutomaticTaskConfigParamServiceControllerVo.class})
    List<AutoTaskConfigParam> queryConfigGrpIntTask(
            @LinkControllerMethodArgu("grpIntList") List<String> grpIntList,
            @LinkControllerMethodArgu("processCode") String processCode
    );

    /**
     * 查询清场接口中接口类型为未查询数据接口的参数值
     *
     * @param taskInstantId
     * @param processCode
     * @param taskId
     * @param date
     * @return
     */
    @LinkControllerMethod(value = "queryNotCheckClearInterface", arguTypes = {IAutomaticTaskConfigParamServiceControllerVo.class})
    List<AutoTaskConfigParam> queryNotCheckClearInterface(
            @LinkControllerMethodArgu("taskInstantId") String taskInstantId,
            @LinkControllerMethodArgu("processCode") String processCode,
            @LinkControllerMethodArgu("taskId") String taskId,
            @LinkControllerMethodArgu("date") Date date
    );


    /**
     * 查询接口中接口类型为未执行接口的参数值
     *
     * @param processCode
     * @param taskId
     * @param date
     * @param cType
     * @return
     */
    @LinkControllerMethod(value = "queryNotHandleInterface", arguTypes = {IAutomaticTaskConfigParamServiceControllerVo.class})
    List<AutoTaskConfigParam> queryNotHandleInterface(
            @LinkControllerMethodArgu("processCode") String processCode,
            @LinkControllerMethodArgu("taskId") String taskId,
            @LinkControllerMethodArgu("date") Date date,
            @LinkControllerMethodArgu("cType") String cType
    );


    /**
     * 查询接口中接口类型为未查询数据接口完结状态的参数值
     *
     * @param processCode
     * @param taskId
     * @param date
     * @param cType
     * @return
     */
    @LinkControllerMethod(value = "queryNotCompleteInterface", arguTypes = {IAutomaticTaskConfigParamServiceControllerVo.class})
    List<AutoTaskConfigParam> queryNotCompleteInterface(
            @LinkControllerMethodArgu("processCode") String processCode,
            @LinkControllerMethodArgu("taskId") String taskId,
            @LinkControllerMethodArgu("date") Date date,
            @LinkControllerMethodArgu("cType") String cType
    );


    /**
     * 查询接口中接口类型为未查询数据接口的参数值,包含进程实例id
     *
     * @param processCode
     * @param taskId
     * @param date
     * @param cType
     * @param processInstantId
     * @param taskInstantId
     * @return
     */
    @LinkControllerMethod(value = "queryNotHandleInterfaceContantInstId", arguTypes = {IAutomaticTaskConfigParamServiceControllerVo.class})
    List<AutoTaskConfigParam> queryNotHandleInterfaceContantInstId(
            @LinkControllerMethodArgu("processCode") String processCode,
            @LinkControllerMethodArgu("taskId") String taskId,
            @LinkControllerMethodArgu("date") Date date,
            @LinkControllerMethodArgu("cType") String cType,
            @LinkControllerMethodArgu("processInstantId") String processInstantId,
            @LinkControllerMethodArgu("taskInstantId") String taskInstantId
    );

    /**
     * 查询接口中接口类型为查询数据接口完结状态的参数值,包含进程实例id
     *
     * @param processCode
     * @param taskId
     * @param date
     * @param cType
     * @param processInstantId
     * @param taskInstantId
     * @return
     */
    @LinkControllerMethod(value = "queryNotCompleteInterfaceContantInstId", arguTypes = {IAutomaticTaskConfigParamServiceControllerVo.class})
    List<AutoTaskConfigParam> queryNotCompleteInterfaceContantInstId(
            @LinkControllerMethodArgu("processCode") String processCode,
            @LinkControllerMethodArgu("taskId") String taskId,
            @LinkControllerMethodArgu("date") Date date,
            @LinkControllerMethodArgu("cType") String cType,
            @LinkControllerMethodArgu("processInstantId") String processInstantId,
            @LinkControllerMethodArgu("taskInstantId") String taskInstantId
    );


}
