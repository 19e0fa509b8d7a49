/*
 * Declares the execution side of the automatic scheduling platform: running a task, reading its
 * partition and result, reading logs and log details, managing schedule requests and querying
 * parameter properties. Several operations come in two forms. One takes separate arguments bound
 * through @LinkControllerMethodArgu with AutomaticTaskExecuteVo or TaskItem as the argument type.
 * The other takes a single TaskObject. The overloaded pairs, execute and createSchedule, share a
 * link name and differ by argument type, while the deleteSchedule pair carries the same link name.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.vo.AutomaticTaskExecuteVo;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.pojo.automatic.TaskPartition;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.HashMap;
import java.util.List;

/**
 * 自动化调度平台执行服务
 */

@RestfulSupported
public interface IAutomaticTaskExecuteService {

    /**
     * Runs one task of a process. It takes the process definition, the task definition, the
     * ProcessInstance just created for this run and all task parameters packed into the single
     * string paramStr, and reports the outcome as a TaskExecuteResult. The link name "execute" is
     * shared with the TaskObject overload below, and the two are told apart only by their
     * arguTypes.
     */
    @LinkControllerMethod(value = "execute", arguTypes = {AutomaticTaskExecuteVo.class})
    TaskExecuteResult execute(
            @LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess,
            @LinkControllerMethodArgu("autoProcessTask") AutoProcessTask autoProcessTask,
            @LinkControllerMethodArgu("newProcessInstance") ProcessInstance newProcessInstance,
            @LinkControllerMethodArgu("paramStr") String paramStr);

    TaskPartition queryPartitionTask(AutoProcess autoProcess,
                                     AutoProcessTask autoProcessTask,
                                     String param);

    /**
     * @param autoProcess
     * @param autoProcessTask
     * @param taskExecuteResults
     * @return
     */
    @LinkControllerMethod(value = "queryTaskExeResult", arguTypes = {AutomaticTaskExecuteVo.class})
    TaskExecuteResult queryTaskExeResult(
            @LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess,
            @LinkControllerMethodArgu("autoProcessTask") AutoProcessTask autoProcessTask,
            @LinkControllerMethodArgu("taskExecuteResults") List<TaskExecuteResult> taskExecuteResults
    );

    /**
     * 查询任务日志
     *
     * @param itemInfo
     */
    @LinkControllerMethod(value = "queryTaskLog", arguTypes = {AutomaticTaskExecuteVo.class})
    List<BEN_RECORD> queryTaskLog(
            @LinkControllerMethodArgu("processInstId") String processInstId,
            @LinkControllerMethodArgu("taskInstId") String taskInstId,
            @LinkControllerMethodArgu("itemInfo") TaskItem itemInfo,
            @LinkControllerMethodArgu("taskCode") String taskCode
    );


    @LinkControllerMethod(value = "execute", arguTypes = {TaskObject.class})
    TaskExecuteResult execute(TaskObject taskObject);


    /**
     * 创建调度请求
     *
     * @param itemInfo
     */
    @LinkControllerMethod(value = "createSchedule", arguTypes = {AutomaticTaskExecuteVo.class})
    String createSchedule(
            @LinkControllerMethodArgu("itemInfo") TaskItem itemInfo,
            @LinkControllerMethodArgu("application") Application application,
            @LinkControllerMethodArgu("scheduleTime") String scheduleTime
    );


    /**
     * 取消调度请求
     *
     * @param itemInfo
     */
    @LinkControllerMethod(value = "deleteSchedule", arguTypes = {TaskItem.class})
    String deleteSchedule(@LinkControllerMethodArgu("itemInfo") TaskItem itemInfo);


    /**
     * 根据业务日志查询对应的执行日志
     *
     * @param itemInfo
     */
    @LinkControllerMethod(value = "queryLogDetail", arguTypes = {AutomaticTaskExecuteVo.class})
    BEN_RECORD queryLogDetail(
            @LinkControllerMethodArgu("recode") BEN_RECORD recode,
            @LinkControllerMethodArgu("itemInfo") TaskItem itemInfo,
            @LinkControllerMethodArgu("taskCode") String taskCode
    );

    /**
     * 查询参数属性
     *
     * @param itemInfo
     */
    @LinkControllerMethod(value = "queryParamProperties", arguTypes = {AutomaticTaskExecuteVo.class})
    ParamProperty queryParamProperties(
            @LinkControllerMethodArgu("itemInfo") TaskItem itemInfo,
            @LinkControllerMethodArgu("param") CustomParam param,
            @LinkControllerMethodArgu("depandValues") HashMap<String, String> depandValues
    );

    /**
     * 创建调度实例
     *
     * @param taskObject
     * @return
     */
    @LinkControllerMethod(value = "createSchedule", arguTypes = {TaskObject.class})
    String createSchedule(TaskObject taskObject);

    /**
     * 删除调度实例
     *
     * @param taskObject
     * @return
     */
    @LinkControllerMethod(value = "deleteSchedule", arguTypes = {AutomaticTaskExecuteVo.class})
    String deleteSchedule(TaskObject taskObject);

    /**
     * 更新调度实例
     *
     * @param taskObject
     * @return
     */
    @LinkControllerMethod(value = "updateSchedule", arguTypes = {AutomaticTaskExecuteVo.class})
    String updateSchedule(TaskObject taskObject);

    /**
     * 查询调度实例
     *
     * @param taskObject
     * @return
     */
    @LinkControllerMethod(value = "querySchedule", arguTypes = {AutomaticTaskExecuteVo.class})
    String querySchedule(TaskObject taskObject);


}
