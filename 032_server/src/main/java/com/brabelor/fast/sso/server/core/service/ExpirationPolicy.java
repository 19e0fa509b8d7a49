package com.brabelor.fast.sso.server.core.service;

/**
 * TicketState过期策略.
 * 
 *
 */
public interface ExpirationPolicy {
	/**
	 * 判断是否过期.
	 * 
	 * @param ticketState
	 *            封装过类型的数据
	 * @return true if expired, else false.
	 */
	boolean isExpired(TicketState ticketState);
}
