package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.framework.api.exception.YssException;

import java.util.Date;
import java.util.List;

/**
 * 触发服务
 */
public interface IRobotTriggerService {

    /**
     * 预处理工作日期
     *
     * @param monitorMess 集客通报消息
     * @param autoProcess 自动化流程执行对象
     */
    void setDate(MonitorResponseMess monitorMess, AutoProcess autoProcess) throws YssException;

    /**
     * 校验重复外部源
     *
     * @param currInstances  当日流程实例
     * @param historyProcess 历史流程实例
     * @param autoProcess    自动化流程执行对象
     * @param immediateTask  立即执行任务
     * @param processCode    流程编码
     * @return 是否通过检测
     */
    boolean repeatFileCheck(List<ProcessInstance> currInstances, List<ProcessInstance> historyProcess,
                            MonitorResponseMess monitorMess, AutoProcess autoProcess, AutoProcessTask immediateTask, String processCode, String dataDate) throws YssException;

    /**
     * 查询各接口配置中匹配的文件列表
     *
     * @param monitorMess   集客通报消息
     * @param dWorkTime     工作时间
     * @param immediateTask 立即执行任务
     * @return 外部匹配的文件列表
     */

    List<AutoMatchInterface> matchFile(MonitorResponseMess monitorMess, Date dWorkTime, AutoProcessTask immediateTask);

    /**
     * 更新自动化有效文件
     *
     * @param fileName      文件全名
     * @param matchInterfac 文件 接口匹配 信息
     * @param matchFiles    文件 工作时间匹配 信息
     * @return 流程实例ID
     */
    String updateAutoFile(String fileName, AutoMatchInterface matchInterfac, List<AutoFile> matchFiles);

    /**
     * 根据文件匹配结果，创建接口的流程实例
     *
     * @param matchInterfaces 文件 接口匹配 信息列表
     */

    void handleMatchFileAndInterface(List<AutoMatchInterface> matchInterfaces);

    /**
     * 执行任务
     *
     * @param monitorMess    流程监控信息
     * @param instList       匹配流程实例
     * @param autoProcess    自动化流程执行对象
     * @param immediateTask  立即执行任务
     */
    void exec(MonitorResponseMess monitorMess, List<ProcessInstance> instList, AutoProcess autoProcess, AutoProcessTask immediateTask);

    /**
     * 插入或更新自动化文件
     *
     * @param matchFiles AutoFile 文件信息列表
     */
    void insertOrUpdate(List<AutoFile> matchFiles);

}
