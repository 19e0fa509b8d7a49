package com.brabelor.fast.sso.server.core.handler;

import com.brabelor.fast.sso.server.core.service.SingleLogoutService;

/**
 * <pre>
 * 系统登出管理器接口;
 * 用于执行注销
 * </pre>
 */
public interface LogOutManager {

    /**
     * <pre>
     * 根据目标服务，执行系统登出相关操作;
     * </pre>
     *
     * @param targetService 用于获取注销地址
     */
    void performanceLogOut(SingleLogoutService targetService);
}
