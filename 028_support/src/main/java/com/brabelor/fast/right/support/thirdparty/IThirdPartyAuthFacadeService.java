/*
 * Declares the external-authentication operations: reloading and reading the login type, syncing
 * users, changing and validating passwords, a dynamic-password check, and fetching a verification
 * code or request id. Every method except the two login-type ones answers with a ThirdPartyResult.
 */
package com.brabelor.fast.right.support.thirdparty;

import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;

/**
 * 第三方认证服务
 */
@RestfulSupported
public interface IThirdPartyAuthFacadeService {

    void reloadLoginType();

    ThirdPartyResult syncUser();

    ThirdPartyResult updateUserPwd(String userId, String oldPwd, String newPwd);

    ThirdPartyResult validateUser(String userId, String newPwd);

    ThirdPartyResult authGeFeiPlatform(String userCode, String dynPassWd);

    String getUserLoginType();

    ThirdPartyResult validateUser(IUser user);

    ThirdPartyResult getVerificationCode();

    ThirdPartyResult getRequsetId() throws Exception;
}
