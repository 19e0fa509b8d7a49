/*
 * A granting ticket that issues service tickets and records, for each issued ticket id, the access
 * service it was for. It keeps its authentication and an explicit expired flag. markTicketExpired
 * sets the flag, and isExpiredInterval returns it, so the inherited isExpired reports this ticket,
 * and any ticket chained under it, as expired.
 */
package com.brabelor.fast.sso.server.core.ticket.impl;

import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.service.ExpirationPolicy;
import com.brabelor.fast.sso.server.core.ticket.ServiceTicket;
import com.brabelor.fast.sso.server.core.ticket.TicketGrantingTicket;
import com.brabelor.fast.sso.support.principal.Authentication;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

public class TicketGrantingTicketImpl extends AbstractTicket implements TicketGrantingTicket{

    protected Logger logger = LogManager.getLogger(TicketGrantingTicketImpl.class);

	private boolean expired;
	/**
	 * Keyed by service ticket id. ConcurrentHashMap rejects null keys and values, which the checks
	 * in grantServiceTicket rule out.
	 */
	private Map<String, AccessService> services = new ConcurrentHashMap<String, AccessService>();
	private Authentication authentication;

	public TicketGrantingTicketImpl(final String id,final TicketGrantingTicket grantingTicket, final Authentication authentication, final ExpirationPolicy expirationPolicy) {
		super(id,grantingTicket,expirationPolicy);
		this.authentication = authentication;
	}

	@Override
	public Map<String, AccessService> getServices() {
		return this.services;
	}

	/**
	 * Logs and returns null for an empty id or a null service. Otherwise it registers the id and
	 * service pair, replacing any earlier service under a reused id, and counts one use of this
	 * granting ticket.
	 */
	@Override
	public ServiceTicket grantServiceTicket(final String id, final AccessService service, final ExpirationPolicy expirationPolicy) {
		if (StringUtils.isEmpty(id)) {
			logger.log("票据ID不能为空");
			return null;
		}
		if (service==null) {
			logger.log("service不能为空");
			return null;
		}

		ServiceTicketImpl serviceTicket = new ServiceTicketImpl(id,this,service, expirationPolicy);

		getServices().put(id, service);
		updateState();
		return serviceTicket;
	}

	@Override
	public void markTicketExpired() {
		this.expired = true;
	}

	@Override
	public void removeAllService() {
		this.services.clear();
	}

	public boolean isExpiredInterval()
	{
		return this.expired;
	}

	@Override
	public Authentication getAuthentication(){
		return this.authentication;
	}
}
