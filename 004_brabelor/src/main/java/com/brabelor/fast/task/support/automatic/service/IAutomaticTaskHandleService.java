/*
 * Declares task handling for the scheduling platform: operating on a task under a lock, recording
 * a task's result and executing a task identified by its instance ids.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskHandleVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 自动化调度平台任务处理服务
 */
@RestfulSupported
public interface IAutomaticTaskHandleService extends IServiceBus {

    /**
     * 任务操作&加锁处理
     *
     * @param handVo
     */
    void handTask(AutoTaskHandleVo handVo);

    /**
     * 任务结果处理
     *
     * @param handVo
     */
    void recodeTaskResult(AutoTaskHandleVo handVo);


    /**
     * Starts a task by process instance id and task instance id. It returns nothing, so a caller
     * gets no outcome from this call itself.
     */
    void executeTask(String pInstId, String tInstId);
}
