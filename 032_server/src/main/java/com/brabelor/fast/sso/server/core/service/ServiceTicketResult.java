/*
 * Carries the result of creating a service ticket together with the ticket id. Unlike the
 * credential results, createResult accepts success with a null ticket.
 */
package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.common.AbstractResult;

/**
 * 创建服务票据的结果.
 * 
 *
 */
public class ServiceTicketResult extends AbstractResult {
	private String serviceTicket;
	
	/**
	 * Protected, so subclasses can extend the result.
	 */
	protected ServiceTicketResult(String id, boolean sucess, String errorMsg) {
		super(id, sucess, errorMsg);
	}
	
	public String getServiceTicket()
	{
		return serviceTicket;
	}
	
	public static ServiceTicketResult createResult(String id, boolean sucess, String errorMeaasge, String serviceTicket)
	{
		ServiceTicketResult result = new ServiceTicketResult(id, sucess, errorMeaasge);
		result.serviceTicket = serviceTicket;
		return result;
	}

}
