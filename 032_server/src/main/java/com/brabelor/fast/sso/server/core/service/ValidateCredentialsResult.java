/*
 * Carries the outcome of validating credentials with the TGT id it produced. Instances come from
 * createResult or a subclass.
 */
package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.common.AbstractResult;

public class ValidateCredentialsResult extends AbstractResult {
	private String ticketGrantingTicket;
	
	protected ValidateCredentialsResult(String id, boolean sucess, String errorMsg) {
		super(id, sucess, errorMsg);
	}
	
	public String getTicketGrantingTicket()
	{
		return ticketGrantingTicket;
	}
	
	public static ValidateCredentialsResult createResult(String id, boolean sucess, String errorMessage, String ticketGrantingTicket)
	{
		// Success requires a TGT id: (id, true, msg, null) throws IllegalArgumentException, while
		// a failure may pass null.
		if(sucess && ticketGrantingTicket == null)
		{
			throw new IllegalArgumentException("Ticket 不能为空！");
		}
		
		ValidateCredentialsResult result = new ValidateCredentialsResult(id, sucess, errorMessage);
		result.ticketGrantingTicket = ticketGrantingTicket;
		return result;
	}
}
