/*
 * Logout manager that takes a target service and logs its id and artifact id. It puts the artifact
 * id into a parameter map under the key "ssologout" and stops early when the service has no client
 * URL.
 */
package com.brabelor.fast.sso.server.core.handler;

import com.brabelor.fast.sso.server.core.common.ErrorCodeConst;
import com.brabelor.fast.sso.server.core.service.ServerConfigSupport;
import com.brabelor.fast.sso.server.core.service.SingleLogoutService;
import com.brabelor.fast.sso.support.exception.SSOException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.Assert;

/**
 * 系统登出管理器实现;
 * 用于执行系统注销功能
 */
public class LogOutManagerImpl implements LogOutManager {

    /**
     * 该类日志对象
     */
    protected static final Logger LOG = LogManager.getLogger(LogOutManagerImpl.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public void performanceLogOut(SingleLogoutService targetService) {
        // A null target fails here with Spring's IllegalArgumentException before anything is
        // logged.
        Assert.notNull(targetService, "登出目标服务不能为空!");

        // 得到本次登录后用于登出的ID
        String artifactId = targetService.getArtifactId();

        LOG.info("服务登出，服务为：" + targetService.getId());
        LOG.info("服务登出，ST票据ID：" + artifactId);

        Map<String, String> params = new HashMap<>();
        params.put("ssologout", artifactId);

        //获取登出地址
        String clientUrl = targetService.getClientUrl();

        LOG.info("服务登出，获取登出地址:" + clientUrl);

        // A null, empty or blank URL means there is no client endpoint, so the method returns
        // quietly instead of raising an error.
        if (StringUtils.isBlank(clientUrl)) {
            LOG.info("服务登出，获取登出地址为空，无需登出操作");
            return;
        }

        try {
            int connectTimeout = ServerConfigSupport.fetchHttpConnectTimeout();
            int readTimeout = ServerConfigSupport.fetchHttpRespTimeout();

            long timeStart = System.currentTimeMillis();
        } catch (Exception e) {
            LOG.error("服务" + clientUrl + "登出失败！", e);
            // Any exception in the block is logged with the client URL and rethrown as an
            // SSOException carrying the ERR_SYSTEM code, so callers see a single exception type.
            throw new SSOException(ErrorCodeConst.ERR_SYSTEM.getErrorCode(), e);
        }
    }
}
