package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProcessTaskInfo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessServiceControllerVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 流程配置Service
 */
@RestfulSupported
public interface IAutomaticProcessService extends IServiceBus {

    /**
     * 查询有效的流程列表
     *
     * @return
     */
    List<AutoProcess> queryAvailableProcesses();

    /**
     * 查询所有的流程列表
     *
     * @return
     */
    List<AutoProcess> queryAllProcess();

    /**
     * 根据用户code查询流程信息
     *
     * @param userCode
     * @return
     */
    List<AutoProcess> queryProcessListByUserCode(String userCode);

    /**
     * 根据流程编码查询流程信息
	 * processCode	根据不同的派发类型，查询出不同的流程信息(已派发的是多租户下的，没派发是模本下的)
     *
     * @param processCode
     * @return
     */
    AutoProcess queryProcessByProcessCode(String processCode);

    /**
     * 根据流程编码查询关联流程信息（根据流程部署状态，查询派发上来的流程和公共模板的流程）（包括主/子流程）
     *
     * @param processCode
     * @return
     */
    List<AutoProcess> queryRelaProcessByCode(String processCode);
	
	/**
     * 根据流程编码查询关联流程信息（包括主/子流程）（不区分部署状态，都查询）   
	 * 注意：如果使用本方法，需要调用者自行判断部署状态。
     *
     * @param processCode
     * @return
     */
	List<AutoProcess> queryRelaProcessByCodeIgnoreDeployState(String processCode);

    /**
     * 查询数据接口执行计划触发的流程信息
     *
     * @param dayOffset
     * @param intSet
     * @return
     */
    @LinkControllerMethod(value = "queryDataimpTriggerProcess", arguTypes = IAutomaticProcessServiceControllerVo.class)
    List<AutoProcess> queryDataimpTriggerProcess(@LinkControllerMethodArgu("dayOffset") int dayOffset, @LinkControllerMethodArgu("intSet") Set<String> intSet);

    /**
     * 查询所有的有效流程信息
     *
     * @return
     */
    List<AutoProcess> queryAllEffectProcess();


    /**
     * 查询所有的有效流程信息
     *
     * @param startDate
     * @param endDate
     * @return
     */
    List<AutoProcess> queryAllEffectProcess(String startDate, String endDate);

    /**
     * <p>
     * 根据消息类型，查询所有的正在运行的消息节点。
     *
     * @param taskMsgType
     * @return
     */
    List<ProcessInstanceTaskNode> queryRunningMsgMonitorTaskByMsgType(String taskMsgType);

    /**
     * 查询机器人定时触发的流程信息
     *
     * @return
     */
    List<AutoProcess> queryRobotTriggerProcess(List<String> processCodeList);

    /**
     * 查询从tbms4dp（data publish）中发布的定时触发流程.
     *
     * @return
     */
    List<AutoProcess> queryRobotTriggerProcess();

    /**
     * 根据流程编码查询流程信息（区分只查询模板的流程）
     *
     * @param processCode 流程编码
     * @return AutoProcess 流程
     */
    AutoProcess queryProcessByProcessCodeNoverson(String processCode);


    /**
     * 查询所有的有效流程信息，并且关联流程分组下的第一个任务组。
     *
     * @return
     */
    List<ProcessTaskInfo> queryAllEffectProcessWithTask(String generateStartDate, String generateEndDate);


    /**
     * 根据流程code 查询流程部署状态 （关联模板表，查询租户下的流程部署状态）
     *
     * @param processCode 流程code
     * @return String 流程部署状态
     */
    String queryProcessDeployStautsByProcessCode(String processCode);

    /**
     * 根据流程code，查询可用的（有效的，且属于模版流程）流程列表（包括主、子流程）
     *
     * @param processCode
     * @return
     */
    List<AutoProcess> queryProcessesByProcessCodeNoverson(String processCode);

    /**
     * 查询该流程以及其每个子流程的第一个任务组；还包括这些分组的成员信息，主要指分组下干涉的流程相关信息
     *
     * @param runSql 运行sql
     * @return List<TaskItem> 任务列表
     */
    List<TaskItem> queryEffectSubProcessAndTheirGroup(String runSql);

    //查出最后一个有效标识的流程的模板流程信息
    AutoProcess queryLastFlagProcesseByProcessCodeNoverson(String processCode);


    /**
     * 根据参数查询流程信息
     *
     * @param paramMap 参数
     * @return List<AutoProcess> 流程列表
     */
    List<AutoProcess> queryProcessesByParamMap(HashMap<String, String> paramMap);

    /**
     * 根据mq列表 过滤流程
     * @param procCodeList
     * @return
     */
    List<AutoProcess> queryEffectProcessByProcCodes(List<String> procCodeList);
}
