package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.server.core.validation.Assertion;
import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.exception.TicketException;
import com.brabelor.fast.sso.support.modle.HeartInfo;
import com.brabelor.fast.sso.support.principal.Authentication;
import com.brabelor.fast.sso.support.principal.Credentials;

import java.util.List;

/**
 * Central Authentication Service.<br>
 * 
 * 中心认证服务接口.
 * 
 *
 */
public interface CentralAuthenticationService {
	/**
	 * 用于用户登录行为的验证.
	 * 
	 * @param credentials
	 *            用户登录凭证, 频繁使会访问后台认证服务.
	 * @return 认证用户
	 * @throws AuthenticationException
	 *             认证失败则抛出异常.
	 */
	Authentication authenticate(Credentials credentials) throws AuthenticationException;

	/**
	 * 用TGT 换取服务凭证ST.
	 * 
	 * @param ticketGrantingId
	 *            TGT ID.
	 * @param service
	 *            服务请求.
	 * @return ST ID.
	 * @throws TicketException
	 *             TGT 校验失败时, 抛出 Ticket 校验异常.
	 */
	String grantServiceTicket(String ticketGrantingId, AccessService service) throws TicketException;

	/**
	 * 创建 TGT.
	 * 
	 * @param authentication
	 *            认证用户.
	 * @return TGT ID .
	 * @throws TicketException
	 *             创建过程出现异常.
	 */
	String createTicketGrantingTicket(Authentication authentication) throws TicketException;

	/**
	 * 销毁 TGT.
	 * 
	 * @param tgtId
	 *            TGT ID.
	 * @return 下线用户信息.
	 * @throws TicketException
	 *             TGT校验不合法时.
	 */
	Authentication destroyTicketGrantingTicket(String tgtId) throws TicketException;

	/**
	 * 验证服务ticket.
	 * <p>
	 * 服务 ST 只会被验证一次.
	 * 
	 * @param serviceTicketId
	 *            ST ID.
	 * @param service
	 *            服务请求对象.
	 * @return 验证结果.
	 * @throws TicketException
	 *             无效的 ST, 返回通用异常描述, 而不用描述具体的异常.
	 */
	Assertion validateServiceTicket(String serviceTicketId, AccessService service) throws TicketException;

	/**
	 * 根据原有的 TGT 创建一个新的并委托从 TGT.
	 * 
	 * @param tgtId
	 *            原来的 TGT 标识.
	 * @return TGT that is delegated from TGT.
	 * @throws TicketException
	 *             delegate ticket.
	 */
	String delegateTicketGrantingTicket(String tgtId) throws TicketException;

	/**
	 * Removes the service ticket named by a logout request attribute; the returned flag reports
	 * the outcome.
	 */
	boolean removeServiceTicket(String logOutRequestAttribute);

	/**
	 * Refreshes the ticket-granting tickets listed in the given heartbeat entries.
	 */
	void refreshTicketGrantingTicket(List<HeartInfo> ticketGrantingTickets);

	/**
	 * Exposes the manager that ties TGT ids to logged-in users, so callers can look up or remove
	 * sessions by TGT id or user name.
	 */
	LoginUserManager getLoginUserManager();
	

}
