package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.pojo.TaskTransfer;
import com.brabelor.framework.api.task.pojo.task.TaskItemWrap;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.Date;
import java.util.List;

/**
 * reloadTaskItem and removeTaskItem report their result as a String; per their docs a reload of a
 * running task yields "reLoad failed". The query methods that take a TaskTransfer, plus
 * loadTaskItemsIncludeTaskMeta, declare ServiceException. The remaining lookups declare none.
 * findApplication returns tasks without logs.
 */
@RestfulSupported
public interface ITaskDescService extends IServiceBus
{
    /**
     * 根据条件搜索字段查询
     * @param taskTransfer 包含codeFuzzy and stateRang From To
     * @return list<TaskItemWrap>
     */
    List<TaskItemWrap> selectByItems(TaskTransfer taskTransfer) throws ServiceException;

/**
 * 查询Application对象，依据查询参数。code，state 。查询application。此对象包含任务列表。
 * 不包含日志
 *
 * @param taskTransfer 查询Application对象
 * @return application
 */
    public Application findApplication(TaskTransfer taskTransfer) throws ServiceException;

    /**
     * 加载指定taskItem对应的taskMeta信息
     * @param taskItems taskItemList
     * @return list<TaskItem>
     * @throws ServiceException
     */
    public List<TaskItem> loadTaskItemsIncludeTaskMeta(List<TaskItem> taskItems) throws ServiceException;
    /**
     * 根据状态重新加载检测任务集合或者指定taskMeta，这是一个同步方法
     * 如果此时任务现在被taskpool中包含此任务且正在执行，则返回reLoad failed
     * 
     * @param taskItem
     */
    public String reloadTaskItem(TaskMeta taskItem) throws ServiceException;

    /**
     * 根据状态移除检测任务集合或者指定taskMeta，这是一个同步方法
     * 如果此时任务现在被taskpool中包含此任务且正在执行，则强杀Future
     * 
     * @param taskItem
     */
    public String removeTaskItem(TaskMeta taskItem) throws ServiceException;
    

    /**
     * 处理人工获取待处理的任务集合（用于数据提取任务.具体由子类判断需要处理的代办内容）
     *
     * @param realTasks
     *            待处理的任务集合
     */
    String dealTasks(List<TaskMeta> realTasks);

    /**
     * 查询所有提醒任务（没有被禁用的).其中requestPara最多只包含0-1或者0-2或者1-2
     *
     * @return 所有提醒任务
     */
    List<TaskMeta> queryAllRemindTask();

    /**
     * 根据整个任务编号取第一个元素
     * @param planCode
     * @return
     */
    Date getNextExecTime(String planCode);

    /**
     * 根据任务编号查询他的定时任务信息
     * @param code
     * @param user
     * @return
     */
    public TaskMeta queryTaskByCodeAndUser(String code, String user);

    /**
     * 根据任务编号查询他的定时任务信息
     * @param code
     * @return
     */
    public TaskMeta queryTaskByCode(String code);
    /**
     * 根据任务编码和功能编码获得所有此功能的执行人
     * @param planCode
     * @param funCode
     * @return
     */
    List<String> queryExecutorsByPlanCodeAndFunCode(String planCode, String funCode); 

}
