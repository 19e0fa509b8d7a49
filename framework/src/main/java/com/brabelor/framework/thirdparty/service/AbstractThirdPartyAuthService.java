/*
 * Default base for the third-party authentication services. Each of its seven operations, covering
 * user sync, password change, two forms of user validation, platform authentication, verification
 * codes and request ids, throws a YssRuntimeException. The exception names the concrete class and
 * the operation, so a subclass overrides only the operations its provider supports and callers of
 * the others fail at once.
 */
package com.brabelor.framework.thirdparty.service;

import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;

/** Base of the third-party authentications: an operation the system does not offer throws. */
public abstract class AbstractThirdPartyAuthService implements IThirdPartyAuthService {

	public ThirdPartyResult syncUser() {
		throw unsupported("syncUser");
	}

	public ThirdPartyResult updateUserPwd(String userId, String oldPwd, String newPwd) {
		throw unsupported("updateUserPwd");
	}

	public ThirdPartyResult validateUser(String userId, String userPwd) {
		throw unsupported("validateUser");
	}

	public ThirdPartyResult validateUser(IUser targetUser) {
		throw unsupported("validateUser");
	}

	public ThirdPartyResult authGeFeiPlatform(String userCode, String dynPassWd) {
		throw unsupported("authGeFeiPlatform");
	}

	public ThirdPartyResult getVerificationCode() {
		throw unsupported("getVerificationCode");
	}

	public ThirdPartyResult getRequsetId() throws Exception {
		throw unsupported("getRequsetId");
	}

	/**
	 * Returns the exception rather than throwing it, so each caller writes throw unsupported(...)
	 * and the compiler sees the method end. getClass() gives the runtime subclass, so for a
	 * subclass Foo a call to syncUser yields "Foo 不支持 syncUser".
	 */
	private YssRuntimeException unsupported(String operation) {
		return new YssRuntimeException(getClass().getSimpleName() + " 不支持 " + operation);
	}
}
