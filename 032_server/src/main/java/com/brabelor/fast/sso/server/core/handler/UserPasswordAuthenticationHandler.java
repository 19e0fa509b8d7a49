/*
 * Username and password authenticator that accepts only UserCredentials, loads the stored user by
 * code through the framework's IUserDataService and compares the stored password with the
 * submitted one. Every failure throws AuthenticationException, so authenticate either returns true
 * or throws. Callers should call support first, because authenticate casts without checking.
 */
package com.brabelor.fast.sso.server.core.handler;

import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.principal.Credentials;
import com.brabelor.fast.sso.support.principal.UserCredentials;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.util.fun.SHAUtil;

/**
 * 用户密码认证处理类
 */
public class UserPasswordAuthenticationHandler extends AbstractAuthenticationHandler {

    /**
     * 版本序号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 该类的本地日志变量
     */
    protected static final Logger LOG = LogManager.getLogger(UserPasswordAuthenticationHandler.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean support(Credentials credential) {
        // Null-safe, and subclasses of UserCredentials also pass because the check uses
        // isAssignableFrom.
        return null != credential && UserCredentials.class.isAssignableFrom(credential.getClass());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean authenticate(Credentials credential) throws AuthenticationException {
        UserCredentials credentials = (UserCredentials) credential;

        //生成远程检索的数据
        User user = new User();
        user.setC_USER_CODE(credentials.getUsername());
        user.setC_USER_PWD(credentials.getPassword());
        user.setUserPostCode(credentials.getPost());

        //检索远程数据，看用户是否存在，密码是否正确
        IUserDataService userService = YssServiceFactory.getInstance().createService(IUserDataService.class);
        User targetUser = null;

        try {
            targetUser = userService.getUserByCode(user.getC_USER_CODE());
        } catch (Exception e) {
            LOG.log("查询用户出现异常", e);
            // The cause is only logged; the thrown exception carries just a message, so its stack
            // trace survives only in the log.
            throw new AuthenticationException("查询用户出现异常");
        }

        //用户不存在
        if (null == targetUser) {
            LOG.log(user.getC_USER_CODE() + "用户不存在！");
            throw new AuthenticationException("用户不存在");
        }

        // The stored password goes first and the submitted password second.
        boolean passRight = SHAUtil.validatePasswordWithOutEncode(targetUser.getC_USER_PWD(), user.getC_USER_PWD());

        //用户名和密码不匹配
        if (!passRight) {
            LOG.log("用户名和密码不匹配！");
            throw new AuthenticationException("用户名和密码不匹配");
        }

        //通过本地和远端测试;到这里认证成功
        return true;
    }
}
