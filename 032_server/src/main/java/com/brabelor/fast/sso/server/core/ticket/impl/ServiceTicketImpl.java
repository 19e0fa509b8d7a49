/*
 * A service ticket issued for one access service. It checks a requesting service through the
 * stored service's matches, and can issue a proxy granting ticket.
 */
package com.brabelor.fast.sso.server.core.ticket.impl;

import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.service.ExpirationPolicy;
import com.brabelor.fast.sso.server.core.ticket.ServiceTicket;
import com.brabelor.fast.sso.server.core.ticket.TicketGrantingTicket;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import org.apache.commons.lang.StringUtils;

public class ServiceTicketImpl extends AbstractTicket implements ServiceTicket {

	protected Logger logger = LogManager.getLogger(ServiceTicketImpl.class);

	private AccessService service;

	public ServiceTicketImpl(final String id,final TicketGrantingTicket grantingTicket,final AccessService service, final ExpirationPolicy expirationPolicy) {
		super(id, grantingTicket, expirationPolicy);
		this.service = service;
	}

    @Override
	public AccessService getService() {
		return this.service;
	}

	/**
	 * Logs and returns null for an empty id or a null policy. Otherwise it records a use of this
	 * ticket. The new granting ticket gets this ticket's parent as its parent, plus that parent's
	 * authentication, so it expires along with that parent.
	 */
	@Override
	public TicketGrantingTicket grantProxyGrantingTicket(final String ticketId, final ExpirationPolicy expirationPolicy) {
		if (StringUtils.isEmpty(ticketId)) {
			logger.log("票据ID不能为空");
			return null;
		}
		if (expirationPolicy == null) {
			logger.log("过期策略不能为空");
			return null;
		}
        updateState();
		return new TicketGrantingTicketImpl(ticketId, getGrantingTicket(), getGrantingTicket().getAuthentication(),expirationPolicy);
	}

	@Override
	public boolean isValidFor(final AccessService service) {
		return getService().matches(service);
	}
}
