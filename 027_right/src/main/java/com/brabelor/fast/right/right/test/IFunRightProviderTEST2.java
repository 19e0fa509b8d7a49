package com.brabelor.fast.right.right.test;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.right.service.IFunRightProvider;

/**
 * 功能树权限列表模拟生成测试类
 */
public interface IFunRightProviderTEST2 extends IFunRightProvider, IServiceBus {

}
