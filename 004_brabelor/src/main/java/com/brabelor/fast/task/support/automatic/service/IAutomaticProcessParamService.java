package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * 流程参数接口
 *
 */
public interface IAutomaticProcessParamService extends IServiceBus {


}
