/*
 * Declares a third-party authentication system's user sync, password change, user validation (by
 * id and password, or by IUser), and code and request-id fetches. Each returns a ThirdPartyResult,
 * and only getRequsetId declares a checked exception.
 */
package com.brabelor.framework.thirdparty.service;

import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;

/** Login, password change and user sync through a third-party authentication system. */
public interface IThirdPartyAuthService {

	ThirdPartyResult syncUser();

	ThirdPartyResult updateUserPwd(String userId, String oldPwd, String newPwd);

	ThirdPartyResult validateUser(String userId, String userPwd);

	ThirdPartyResult validateUser(IUser targetUser);

	ThirdPartyResult authGeFeiPlatform(String userCode, String dynPassWd);

	ThirdPartyResult getVerificationCode();

	ThirdPartyResult getRequsetId() throws Exception;
}
