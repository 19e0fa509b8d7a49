/*
 * Declares lookup of process execution batches.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceBatch;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 进程执行日志表
 */
@RestfulSupported
public interface IProcessInstanceBatchService extends IServiceBus {

    /**
     * Takes the date as a String and returns one ProcessInstanceBatch rather than a list.
     */
    ProcessInstanceBatch getBatchByDate(String date);
}
