/*
 * Shiro session listener that removes a session's SSO service ticket from the token cache when the
 * session stops or expires. The ticket is read from the session attribute _serviceTicket_. Session
 * start is ignored.
 */
package com.brabelor.fast.sso.client.shiro;

import com.brabelor.fast.sso.client.util.SsoUtils;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.SessionListener;

public class TicketSessionListener implements SessionListener {
    
	// 日志对象
    private static final Logger LOG = LogManager.getLogger(TicketSessionListener.class);
	
	@Override
	public void onExpiration(Session session) {
		// Expiration is handled exactly like an explicit stop, so expired sessions also release
		// their ticket.
		this.onStop(session);
	}

	@Override
	public void onStart(Session session) {
	
	}

	@Override
	public void onStop(Session session) {
		LOG.log("===============================");
		LOG.log("stop session:"+session.getId());
		String ticket = (String)session.getAttribute("_serviceTicket_");
		// Sessions that never stored a ticket leave the cache untouched.
		if(ticket != null) {
			LOG.log("remove serviceTicket");
			SsoUtils.removeTokenCache(ticket);
		}
		
	}


}
