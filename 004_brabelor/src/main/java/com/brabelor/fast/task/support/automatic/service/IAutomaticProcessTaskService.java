/*
 * Declares a RESTful service bus contract for reading the task nodes of processes, looked up by
 * process code, task code, task id or task instance id, along with counts and statistics. Only
 * queryCompletedNodesByProcessCodes is linked to a controller method, and its two arguments are
 * bound by name through IAutomaticProcessTaskServiceControllerVo.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessTaskServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * 流程中任务节点Service
 */
@RestfulSupported
public interface IAutomaticProcessTaskService extends IServiceBus {

    /**
     * 根据流程编码查询任务列表
     *
     * @param processCode
     * @return
     */
    List<AutoProcessTask> queryTaskListByProcessCode(String processCode);

    /**
     * Returns a single int for the whole list of process codes, not one result per code.
     */
    int queryTaskNodeStaticListByProcessCode(List<String> processCodeList);

    /**
     * 根据任务code和流程code查询关联的流程任务节点信息
     *
     * @param taskCode
     * @param processCode
     * @return
     */
    AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(String taskCode,String processCode);

    /**
     * Works the other way from the lookups above: a task code alone yields a list of process
     * codes.
     */
    List<String> queryProcessCodeListByTaskCode(String taskCode);

    /**
     * 根据流程code查询超时任务节点
     *
     * @param processCodeList
     * @return
     */
    List<AutoProcessTask> queryAllOverTimeTaskInfoByProcessCodeList(List<String> processCodeList);

    /**
     * 查询任务详细信息
     *
     * @param taskId      任务id
     * @param processCode 流程code
     * @return AutoProcessTask 任务节点信息
     */
    AutoProcessTask queryTaskDetailByTaskIdAndProcessCode(String taskId, String processCode);

    /**
     * Takes the day as a String and returns loosely typed values keyed by String, so callers must
     * cast each value.
     */
    HashMap<String, Object> queryTaskNumByProcessCode(String today);

    /**
     * Takes no arguments and returns a two-level map of String values.
     */
    HashMap<String, HashMap<String, String>> queryTaskStage();

    /**
     * Takes only a task instance id; no process code is passed.
     */
    AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(String taskInstId);

    /**
     * Returns a generic BEN_RECORD for the given id rather than a typed pojo.
     */
    BEN_RECORD queryScanFileLog(String id);

    /***
     * 查询流程任务完成情况数量
     * @param processList
     * @return
     */
    @LinkControllerMethod(value = "queryCompletedNodesByProcessCodes", arguTypes = IAutomaticProcessTaskServiceControllerVo.class)
    int queryCompletedNodesByProcessCodes(@LinkControllerMethodArgu("processCodes") List<String> processList, @LinkControllerMethodArgu("exeDate") String exeDate);
}
