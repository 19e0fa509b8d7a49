/*
 * Overrides only the cookie lifetime, so remembered-login cookies last for the configured time
 * instead of the browser session.
 */
package com.brabelor.fast.sso.server.web.support;

import com.brabelor.fast.sso.server.core.service.ServerConfigSupport;
import com.brabelor.fast.sso.support.config.ViewConfig;

/**
 * 用户名密码记忆的 Cookie 生成器: 有效期取 sso-server.xml 的 remember-cookie-maxage(分钟).
 */
public class RememberUserPasswordCookieGenerator extends TicketGrantCookieGenerator {

	@Override
	protected int getCookieMaxAge() {
		ViewConfig viewConfig = ServerConfigSupport.fetchViewConfig();
		int minutes = viewConfig == null ? ViewConfig.DEFAULT_COOKIE_MAXAGE : viewConfig.getCookieMaxAge();
		// The long result of the seconds conversion is capped at Integer.MAX_VALUE, so a large
		// setting cannot wrap to a negative max age.
		return (int) Math.min(Integer.MAX_VALUE, ViewConfig.COOKIE_MAX_AGE_TIME_UNIT.toSeconds(minutes));
	}
}
