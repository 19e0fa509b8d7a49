/*
 * Central single sign-on service, held as one shared instance, that authenticates credentials and
 * issues, checks and destroys tickets. A login runs authenticate, which tries the handler chain
 * and then turns the credentials into an Authentication, and then createTicketGrantingTicket,
 * which stores a TGT and records the user as online. grantServiceTicket issues service tickets
 * against that TGT only while it is stored, unexpired and its user is still online.
 * destroyTicketGrantingTicket undoes all of this: it removes the online user, notifies each
 * service, and removes the service tickets and the TGT. Tickets live in two separate in-memory
 * stores held by this instance.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.sso.server.core.handler.LogOutManagerImpl;
import com.brabelor.fast.sso.server.core.principal.AuthenticationImpl;
import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.service.CentralAuthenticationService;
import com.brabelor.fast.sso.server.core.service.ExpirationPolicy;
import com.brabelor.fast.sso.server.core.service.LoginUserManager;
import com.brabelor.fast.sso.server.core.service.SingleLogoutService;
import com.brabelor.fast.sso.server.core.ticket.ServiceTicket;
import com.brabelor.fast.sso.server.core.ticket.TicketGrantingTicket;
import com.brabelor.fast.sso.server.core.ticket.gsv.TicketStorage;
import com.brabelor.fast.sso.server.core.ticket.gsv.TicketValidation;
import com.brabelor.fast.sso.server.core.ticket.gsv.UniqueTicketIdGenerator;
import com.brabelor.fast.sso.server.core.ticket.gsv.impl.TicketStorageMemoryImpl;
import com.brabelor.fast.sso.server.core.ticket.gsv.impl.TicketValidationImpl;
import com.brabelor.fast.sso.server.core.ticket.gsv.impl.UniqueTicketIdGeneratorImpl;
import com.brabelor.fast.sso.server.core.ticket.impl.TicketGrantingTicketImpl;
import com.brabelor.fast.sso.server.core.validation.Assertion;
import com.brabelor.fast.sso.support.api.AuthenticationHandlerService;
import com.brabelor.fast.sso.support.api.AuthenticationManager;
import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.exception.TicketException;
import com.brabelor.fast.sso.support.modle.HeartInfo;
import com.brabelor.fast.sso.support.principal.Authentication;
import com.brabelor.fast.sso.support.principal.Credentials;
import com.brabelor.fast.sso.support.principal.CredentialsTransformPrincipal;
import com.brabelor.fast.sso.support.principal.UserCredentials;
import com.brabelor.fast.sso.support.principal.UserPrincipal;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.Assert;

/**
 * 中央认证服务（单例），负责认证、TGT与服务票据的签发、校验和注销。
 * 票据存储在内存中。
 */
public class CentralAuthenticationServiceImpl implements CentralAuthenticationService {
	
	protected static final Logger LOG = LogManager.getLogger(CentralAuthenticationServiceImpl.class);
	
	/**
	 * validateServiceTicket hands its whole check to this object.
	 */
	private TicketValidation ticketValidation;
	
	/**
	 * Online-user registry: createTicketGrantingTicket writes it, grantServiceTicket reads it and
	 * destroyTicketGrantingTicket removes from it, so all three must agree on user name and TGT
	 * ID.
	 */
	private LoginUserManager loginUserManager;
	
	// TODO Spring注入
	private TicketStorage ticketGrantingTicketStorage = new TicketStorageMemoryImpl();
	/**
	 * Service tickets are added by grantServiceTicket and removed by destroyTicketGrantingTicket
	 * through each service's artifact ID, which is the service ticket ID.
	 */
	private TicketStorage serviceTicketStorage = new TicketStorageMemoryImpl();
	
	private AuthenticationManager authenticationManager;
	// TGT ID 生成器
	private UniqueTicketIdGenerator ticketGrantingTicketUniqueTicketIdGenerator;
	// 服务票据ID生成器
	private UniqueTicketIdGenerator serviceTicketUniqueTicketIdGenerator;
	// 服务票据过期策略
	private ExpirationPolicy serviceTicketExpirationPolicy;
	// TGT过期策略
	private ExpirationPolicy ticketGrantingTicketExpirationPolicy;
	
	/**
	 * The instance is created when getInstance first loads this holder class, not when the outer
	 * class loads.
	 */
	private static class CentralAuthenticationServiceHolder {
		private static CentralAuthenticationServiceImpl instance = new CentralAuthenticationServiceImpl();
	}
	
	public static CentralAuthenticationServiceImpl getInstance() {
		return CentralAuthenticationServiceHolder.instance;
	}
	
	/**
	 * The private constructor wires fixed implementations, so getInstance is the only way to
	 * obtain the service.
	 */
	private CentralAuthenticationServiceImpl() {
		ticketValidation = new TicketValidationImpl();
		authenticationManager = new AuthenticationManagerImpl();
		ticketGrantingTicketUniqueTicketIdGenerator = new UniqueTicketIdGeneratorImpl();
		serviceTicketUniqueTicketIdGenerator = new UniqueTicketIdGeneratorImpl();
		serviceTicketExpirationPolicy = new ServiceTicketExpirationPolicy();
		ticketGrantingTicketExpirationPolicy = new TicketGrantingTicketExpirationPolicy();
		loginUserManager = new LoginUserManagerImpl();
	}
	
	@Override
	public Authentication authenticate(Credentials credentials) throws AuthenticationException {
		// The chain is rebuilt, and the configuration reloaded, on every authentication attempt.
		List<AuthenticationHandlerService> authHandlers = authenticationManager.fetchAuthenticationHandlerServices();
		// Credentials that are not UserCredentials fail with ClassCastException here, before any
		// handler runs.
		UserCredentials userCredentials = (UserCredentials)credentials;
		LOG.log("开始身份验证，用户名：" + userCredentials.getUsername() + "......");
		boolean authenticated = false;
		// 3. 遍历认证链，依次进行认证。
		for (AuthenticationHandlerService authHandler : authHandlers) {
			try {
				// A handler that does not support the credentials, or returns false, passes
				// control to the next one; the first one returning true ends the loop.
				if(authHandler.support(credentials)) {
					// TODO 这里认证返回值的意义设计的不好
					if(authHandler.authenticate(credentials)) {
						authenticated = true;
						break;
					}
				}
			} catch (AuthenticationException e) {
				LOG.log("验证失败", e);
				throw e;
			} catch (Exception e) {
				LOG.log("系统异常", e);
				if (authHandler == null) {
					LOG.log("认证链中认证器为null。", new Object[]{authHandler});
				} else {
					String handlerName = authHandler.getClass().getName();
					LOG.log("认证处理器[" + handlerName + "]执行异常。", e);
				}
				throw new AuthenticationException("系统问题，请联系管理员。");
			}
			
		} // end 认证 
		
		// Also reached when the chain is empty or no handler supports the credentials.
		if (!authenticated) {
			LOG.log("身份验证未通过，用户名：" + userCredentials.getUsername());
			throw new AuthenticationException("身份验证失败");
		}
		
		// 4。认证成功后，从凭据信息，提取身份信息。
		return fetchAuthentication(credentials);
	}

	/**
	 * 从凭据信息，提取登录用户的身份等信息的流程。
	 * 通过authenticationManager提供的Resolver来进行凭据转主体操作。
	 * 
	 * @param credentials 凭据参数
	 * @return Authentication
	 * @throws AuthenticationException 认证失败异常
	 */
	private Authentication fetchAuthentication(final Credentials credentials) throws AuthenticationException {
		
		boolean foundSupported = false;
		List<CredentialsTransformPrincipal> credentialsToPrincipalResolvers = authenticationManager.fetchCredentialsTransformPrincipals();
		// The first resolver that supports the credentials and returns a non-null principal wins;
		// a supporting resolver that returns null lets the loop continue.
		for (CredentialsTransformPrincipal credentialsTransformPrincipal : credentialsToPrincipalResolvers) {
			if(credentialsTransformPrincipal.support(credentials)) {
				UserPrincipal principal = credentialsTransformPrincipal.transform(credentials);
				LOG.log("解析Principal：" + principal);
				foundSupported = true;
				if(principal != null) {
					return new AuthenticationImpl(principal);
				}
			}
		}
		
		if (foundSupported) {
			LOG.log("未找到解析传入的凭证类型。");
			throw new AuthenticationException("登录凭证转换失败");
		} else {
			LOG.log("无法解析凭证:" + credentials.getClass().getName());
			throw new AuthenticationException("登录凭证转换失败");
		}
	}

	@Override
	public String grantServiceTicket(String ticketGrantingTicketId, AccessService service) throws TicketException {
		// Empty input returns null rather than throwing, so callers must check for null as well as
		// catch TicketException.
		if (StringUtils.isEmpty(ticketGrantingTicketId)) {
			LOG.log("票据ID不能为空");
			return null;
		}
		if (service == null) {
			LOG.log("访问服务不能为空");
			return null;
		}
		// The check fetches the TGT, so a missing TGT throws TicketException there; a TGT whose
		// user is no longer online takes the else branch.
		if (this.validateTicketGrantingTicket(ticketGrantingTicketId)) {
			TicketGrantingTicket tgt = this.fetchTicketGrantingTicket(ticketGrantingTicketId);
			if (tgt.isExpired()) {
				LOG.log("[" + ticketGrantingTicketId + "], 票据过期");
				throw new TicketException("服务票据过期。");
			}
			// 生成ID，包装service 添加TGT，存储到ST存储器中
			String stId = serviceTicketUniqueTicketIdGenerator.getTicketId("ST");
			AccessService packService = SimpleWebApplicationServiceImpl.createServiceFrom(service, stId);
			ServiceTicket serviceTicket = tgt.grantServiceTicket(stId, packService, serviceTicketExpirationPolicy);
			
			serviceTicketStorage.addTicket(serviceTicket);
			
			return stId;
			
		} else {
			throw new TicketException("服务票据过期。");
		}
	}
	
	/**
	 * 从服务TGT存储器中，获取TGT。
	 * 
	 * @param ticketGrantingTicketId
	 *            TGT的ID
	 * @return 返回TGT
	 */
	private TicketGrantingTicket fetchTicketGrantingTicket(
			String ticketGrantingTicketId) {
		TicketGrantingTicket ticket = (TicketGrantingTicket) ticketGrantingTicketStorage
				.getTicket(ticketGrantingTicketId,
						TicketGrantingTicket.class);
		// A missing ticket is reported with the same "expired" message as a real expiry, so
		// callers cannot tell the two apart.
		if (ticket == null) {
			LOG.log("[" + ticketGrantingTicketId + "], 票据不存在");
			throw new TicketException("服务票据过期。");
		}
		return ticket;
	}
	

	/**
	 * 验证TGT对应的用户是否仍在在线用户列表中。
	 * 
	 * @param ticketGrantingTicketId
	 *            TGT ID
	 * @return 验证通过返回true，否则false
	 */
	private boolean validateTicketGrantingTicket(String ticketGrantingTicketId) {
		// TODO 验证TGT是否被注销。
		TicketGrantingTicket tgt = this.fetchTicketGrantingTicket(ticketGrantingTicketId);
		UserPrincipal principal = tgt.getAuthentication().getPrincipal();
		// The lookup is by user name only, so once the user is removed from the online registry
		// every TGT of that user fails this check, even while the TGT is still stored.
		return loginUserManager.getLoginUser(principal.getUserName()) != null;
	}

	@Override
	public String createTicketGrantingTicket(Authentication authentication)
			throws TicketException {// 产生TGT
		String ticketId = ticketGrantingTicketUniqueTicketIdGenerator.getTicketId("TGT");
		// The TGT is created with a null second argument and this service's TGT expiration policy.
		TicketGrantingTicketImpl tgt = new TicketGrantingTicketImpl(ticketId, null, authentication, ticketGrantingTicketExpirationPolicy);
		
		// 把TGT存到内存
		ticketGrantingTicketStorage.addTicket(tgt);
		
		// 保存在线用户信息
		loginUserManager.saveOrUpdateLoginUser(authentication.getPrincipal(),
				ticketId);
		
		return ticketId;
	}

	@Override
	public Authentication destroyTicketGrantingTicket(
			String ticketGrantingTicketId) throws TicketException {
		// Spring's Assert throws IllegalArgumentException for a blank ID, not TicketException.
		Assert.isTrue(StringUtils.isNotBlank(ticketGrantingTicketId), "票据ID不能为空");
		
		TicketGrantingTicket ticketGrantingTicket = this.fetchTicketGrantingTicket(ticketGrantingTicketId);
		
		// 注销时对TGT对象加锁
		synchronized (ticketGrantingTicket) {
			Map<String, AccessService> services = ticketGrantingTicket.getServices();
			// 删除在线用户信息
			loginUserManager.removeLoginUser(
					ticketGrantingTicket.getAuthentication().getPrincipal(),
					ticketGrantingTicketId);
			if (services != null) {
				for (String key : services.keySet()) {
					// Every stored service must be a SingleLogoutService, or this cast throws
					// ClassCastException partway through the logout.
					SingleLogoutService service = (SingleLogoutService) services.get(key);
					
					// 通知SSO客户端，销毁登录ticket。
					if (service.isLoggedOutAlready()) {// 如果已经退出就不退出了，防止循环退
						continue;
					}
					
					// Notification failures are swallowed inside performanceLogOut, so one
					// unreachable client does not stop its service ticket from being removed or
					// the remaining services from being processed.
					performanceLogOut(service);
					serviceTicketStorage.removeTicket(service.getArtifactId());
					service.setLoggedOutAlready(true);
				}
			}
			ticketGrantingTicketStorage.removeTicket(ticketGrantingTicketId);
		}
		
		// The TGT has already been removed from storage here; its Authentication is still read
		// from the local reference.
		return ticketGrantingTicket.getAuthentication();
	}
	
	// TODO 新建客户端回收ticket服务
	/**
	 * 实行log out客户端
	 * 
	 * @param service
	 */
	protected void performanceLogOut(SingleLogoutService service) {
		try {
			// A fresh logout manager per service; any exception, network or configuration, is
			// logged and dropped.
			LogOutManagerImpl logoutManager = new LogOutManagerImpl();
			logoutManager.performanceLogOut(service);
		} catch (final Exception e) {
			LOG.error("因为网络原因或客户端(sso-client.xml)的innerAddress配置错误，通知客户端回收票据失败，放弃通知", e);
		}
	}

	@Override
	public Assertion validateServiceTicket(String serviceTicketId, AccessService service) throws TicketException {
		if (StringUtils.isEmpty(serviceTicketId)) {
			LOG.log("服务票据ID不能为空");
			return null;
		}
		if (service == null) {
			LOG.log("访问服务不能为空");
			return null;
		}
		// Empty arguments return null above; otherwise a TicketException may come from the
		// validator.
		return ticketValidation.validateServiceTicket(serviceTicketId, service);
	}

	@Override
	public String delegateTicketGrantingTicket(String serviceTicketId)
			throws TicketException {
		return null;
	}

	@Override
	public boolean removeServiceTicket(String sereviceTicketId) {
		return false;
	}

	@Override
	public void refreshTicketGrantingTicket(List<HeartInfo> heartInfoList) {
	}

	public TicketStorage getTicketGrantingTicketStorage() {
		return ticketGrantingTicketStorage;
	}
	
	public TicketStorage getServiceTicketStorage() {
		return serviceTicketStorage;
	}

	@Override
	public LoginUserManager getLoginUserManager() {
		return loginUserManager;
	}
	
}
