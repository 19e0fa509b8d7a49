package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.pojo.JobDesc;

import java.util.List;

/**
 * The three query methods signal failure with ServiceException. The update and deal methods
 * declare no checked exception; updateJobExecuteUser and dealJobs report back through a String
 * instead.
 */
@RestfulSupported
public interface IJobDescService extends IServiceBus
{
    /**
     *查询jobs信息 检查和预处理
     * @param target 查询目标参数
     * @return  List<JobDesc>
     */
    List<JobDesc> queryByDay(JobDesc target) throws ServiceException;

    /**
     *查询jobs信息 检查和预处理
     * @param target 查询目标参数
     * @return  List<JobDesc>
     */
    List<JobDesc> queryByWeek(JobDesc target) throws ServiceException;

    /**
     * 更新job的执行人
     * @param execCode
     * @param executor
     */
    String updateJobExecuteUser(String execCode, String executor);

    /**
     *查询jobs信息 检查和预处理
     * @param target 查询目标参数
     * @return  List<JobDesc>
     */
    List<JobDesc> queryByMonth(JobDesc target) throws ServiceException;


    /**
     * 处理具体任务描述集合（用于不同任务描述进行任务.具体由子类判断需要处理的代办内容，进但是必须严格遵守定时器频次要求不被循环提醒代办集合）
     *
     * @param realJobs
     *            待处理的任务集合
     */
    String dealJobs(List<JobDesc> realJobs);

    /**
     * 根据job code 查询job或者task中的state
     * @param bizCode bizCode
     */
    JobDesc queryJobDescStateByExecCode(String bizCode);

    /**
     * 恢复提交，修改状态，及状态描述
     * （注意设定reStatus,planCode、code、users）
     * @param param param
     */
    public void updateResState(JobDesc param);

    /**
     * 手工提醒
     * @param jd jd
     */
    public void insertByManual(JobDesc jd);

    void updateResStateAndRemark(JobDesc jobDesc);
}
