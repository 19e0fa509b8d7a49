/*
 * Treats a ticket as expired once the current time passes its last-use time plus the configured
 * ticket timeout. The timeout is read fresh on each check and converted to milliseconds with the
 * strategy config's time unit.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.sso.server.core.service.ExpirationPolicy;
import com.brabelor.fast.sso.server.core.service.ServerConfigSupport;
import com.brabelor.fast.sso.server.core.service.TicketState;
import com.brabelor.fast.sso.support.config.ServerStrategyConfig;

public class ServiceTicketExpirationPolicy implements ExpirationPolicy {

	@Override
	public boolean isExpired(final TicketState ticketState) {
		int tickeTimeout = ServerConfigSupport
				.fetchServerStrategyConfig().getTickeTimeout();
		return System.currentTimeMillis() > ticketState.getLastTimeUsed()
				+ ServerStrategyConfig.TICKET_TIMEOUT_TIME_UNIT
						.toMillis(tickeTimeout);
	}

}
