package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * [节点明细表] 数据库操作接口
 */
public interface IAutoMemberService extends IServiceBus{
}
