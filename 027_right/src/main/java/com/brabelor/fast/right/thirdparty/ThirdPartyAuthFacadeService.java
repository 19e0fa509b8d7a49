/*
 * Routes user-authentication calls to an IThirdPartyAuthService implementation chosen by a login
 * type read from runtime properties. The type sits in a static field that is loaded when the class
 * initializes and can be reloaded on demand, so every instance shares it. Each operation first
 * calls initAuthService with the current type, which looks up the implementation through the
 * service factory and caches it with the type it was found for, and then delegates to it. An
 * operation throws before delegating if no implementation exists for the type.
 */
package com.brabelor.fast.right.thirdparty;

import com.brabelor.fast.right.support.thirdparty.IThirdPartyAuthFacadeService;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.brabelor.framework.thirdparty.service.IThirdPartyAuthService;

import java.util.Properties;

public class ThirdPartyAuthFacadeService implements IThirdPartyAuthFacadeService {

	/**
	 * Keeps "YSS" when the runtime properties cannot be read or lack the loginType key.
	 */
	static String loginType = "YSS";

	/**
	 * Cached implementation, valid only while authServiceLoginType equals the current static
	 * loginType.
	 */
	private IThirdPartyAuthService thirdPartyAuthService;

	private String authServiceLoginType;

	static {
		initLoginType();
	}

	private static void initLoginType() {
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			// Any exception is swallowed, so a failed read leaves the previous value in place:
			// "YSS" at startup, or the last loaded type after a reload.
			loginType = properties.getProperty("loginType", "YSS");
		} catch (Exception e) {

		}

	}

	/**
	 * 用户登录类型主动刷新内存
	 */
	@Override
	public void reloadLoginType() {
		// Only the static type changes here; the cached implementation is replaced lazily on the
		// next operation, when initAuthService sees the type differ.
		initLoginType();
	}

	/**
	 * Looks up the implementation by login type while none is held for that type. It throws if the lookup
	 * yields nothing, so the calls below never dereference null.
	 */
	private void initAuthService(String loginType) {
		// A changed type forces a new lookup, so switching from "YSS" to another type takes effect
		// on the first call after reloadLoginType.
		if (thirdPartyAuthService == null || !loginType.equals(authServiceLoginType)) {
			thirdPartyAuthService = YssServiceFactory.getInstance()
					.getSingletonService(IThirdPartyAuthService.class,
							loginType);
			authServiceLoginType = loginType;
		}
		if (thirdPartyAuthService == null) {
			throw new YssRuntimeException("根据配置的第三方认证类型："+loginType+"没有找到对应的实现类。");
		}
	}

	@Override
	public ThirdPartyResult syncUser() {
		initAuthService(loginType);
		return thirdPartyAuthService.syncUser();
	}

	@Override
	public ThirdPartyResult updateUserPwd(String userId, String oldPwd,
			String newPwd) {
		initAuthService(loginType);
		return thirdPartyAuthService.updateUserPwd(userId, oldPwd, newPwd);
	}

	@Override
	public ThirdPartyResult validateUser(String userId, String newPwd) {
		initAuthService(loginType);
		return thirdPartyAuthService.validateUser(userId, newPwd);
	}

	@Override
	public ThirdPartyResult authGeFeiPlatform(String userCode, String dynPassWd) {

		initAuthService(loginType);

		return thirdPartyAuthService.authGeFeiPlatform(userCode, dynPassWd);
	}

	@Override
	public String getUserLoginType() {
		return loginType;
	}

	@Override
	public ThirdPartyResult validateUser(IUser user) {
		initAuthService(loginType);
		return thirdPartyAuthService.validateUser(user);
	}


	@Override
	public ThirdPartyResult getVerificationCode() {
		initAuthService(loginType);
		return thirdPartyAuthService.getVerificationCode();
	}

	@Override
	public ThirdPartyResult getRequsetId() throws Exception {
		initAuthService(loginType);
		return thirdPartyAuthService.getRequsetId();
	}
}
