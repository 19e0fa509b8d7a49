package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * 进程参数实例
 */
public interface IProcessInstanceParamService extends IServiceBus {

}
