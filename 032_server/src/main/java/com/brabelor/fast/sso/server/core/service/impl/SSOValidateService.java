/*
 * Drives the SSO server's login, ticket and logout steps over HTTP. Request credentials are
 * authenticated through the central authentication service into a ticket-granting ticket, whose id
 * is kept in the SSO_TGCID cookie, and service tickets are then issued for the service described
 * by the request. Later requests reuse that cookie to get service tickets without a new login.
 * Validation answers are built as XML responses, signed when the server strategy config enables a
 * signature with a keystore. Separate remember-me cookies hold the user name, password, remember
 * flag and keep-alive flag, and are copied back into login page request attributes.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.sso.server.core.protocol.ProtocolResponse;
import com.brabelor.fast.sso.server.core.service.CentralAuthenticationService;
import com.brabelor.fast.sso.server.core.service.CreateCredentialsResult;
import com.brabelor.fast.sso.server.core.service.CredentialsCreator;
import com.brabelor.fast.sso.server.core.service.ServerConfigSupport;
import com.brabelor.fast.sso.server.core.service.ServiceTicketResult;
import com.brabelor.fast.sso.server.core.service.ValidateCredentialsResult;
import com.brabelor.fast.sso.server.core.service.WebApplicationService;
import com.brabelor.fast.sso.server.core.validation.Assertion;
import com.brabelor.fast.sso.server.web.support.RememberUserPasswordCookieGenerator;
import com.brabelor.fast.sso.server.web.support.TicketGrantCookieGenerator;
import com.brabelor.fast.sso.support.api.LoginInfoService;
import com.brabelor.fast.sso.support.common.web.response.Failure;
import com.brabelor.fast.sso.support.common.web.response.Response;
import com.brabelor.fast.sso.support.common.web.response.ResponseSupport;
import com.brabelor.fast.sso.support.common.web.response.Success;
import com.brabelor.fast.sso.support.common.web.response.UserPrincipalResp;
import com.brabelor.fast.sso.support.config.SSOConfig;
import com.brabelor.fast.sso.support.config.SSOConfigSupport;
import com.brabelor.fast.sso.support.config.ServerConfig;
import com.brabelor.fast.sso.support.config.ServerStrategyConfig;
import com.brabelor.fast.sso.support.config.SignatureConfig;
import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.exception.TicketException;
import com.brabelor.fast.sso.support.principal.Authentication;
import com.brabelor.fast.sso.support.principal.Credentials;
import com.brabelor.fast.sso.support.principal.UserCredentials;
import com.brabelor.fast.sso.support.principal.UserPrincipal;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.util.Assert;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class SSOValidateService {
	protected static final Logger LOG = LogManager
			.getLogger(SSOValidateService.class);
	/**
	 *TGTID在Cookie中的名称:SSO_TGCID
	 */
	private TicketGrantCookieGenerator ticketGrantCookieGenerator = new TicketGrantCookieGenerator();
	/**
	 * 票据服务类(后台真正干活者)
	 */
	private CentralAuthenticationService centralAuthenticationService = CentralAuthenticationServiceImpl
			.getInstance();
	/**
	 * 用户名密码记忆的Cookie生成器
	 */
	private RememberUserPasswordCookieGenerator rememberCookieGenerator = new RememberUserPasswordCookieGenerator();
	/**
	 * 认证信息生成器
	 */
	private CredentialsCreator credentialsCreator = new CredentialsCreatorImpl();

	/**
	 * Builds the target service from the request and asks it for a protocol response carrying the
	 * service ticket id. The redirect goes to the URL returned by
	 * PreventInjectionUtility.isCrossSiteScript for the response URL, not to the raw URL.
	 */
	public void redirectServicePage(HttpServletRequest request,
			HttpServletResponse response, String stId) throws IOException {
		SimpleWebApplicationServiceImpl service = SimpleWebApplicationServiceImpl
				.createServiceFrom(request);
		ProtocolResponse resp = service.getResponse(stId);
		String url = PreventInjectionUtility.isCrossSiteScript(resp.getUrl());
		response.sendRedirect(url);
	}

	/**
	 * When remember-me is disabled in the view config, the login page data is filled and the
	 * method returns. When it is enabled, only a debug line is logged and the result is left
	 * untouched.
	 */
	public void keepAliveProcess(HttpServletRequest request,
			HttpServletResponse response, ResultDto result) throws IOException {
		if (!ServerConfigSupport.fetchViewConfig().isEnableRemember()) {
			fillLoginPageInfo(request, response, result);
			LOG.debug("未开启用户登录记忆功能，直接跳转到登陆页.");
			return;
		}
		LOG.debug("系统开启了用户登录记忆功能.");
	}

	/**
	 * Fills the login page model. Author and title keep their built-in defaults unless the context
	 * holds non-empty values, and a context path stored in the context data overrides the
	 * request's own.
	 */
	public void fillLoginPageInfo(HttpServletRequest request,
			HttpServletResponse response, ResultDto result) {
		String WEBPLUS_PAGE_AUTHOR = "http://www.vendor.example";
		String WEBPLUS_PAGE_TITLE = "示例金融资产管理平台";
		String _page_author = (String) YssContextFactory.getInstance().getData(
				YssCons.WEBPLUS_SYSTEM_AUTHOR);
		if (AssertUtil.isNotEmpty(_page_author)) {
			WEBPLUS_PAGE_AUTHOR = _page_author;
		}
		String webplusSystemName = (String) YssContextFactory.getInstance()
				.getData(YssCons.WEBPLUS_SYSTEM_NAME);
		if (AssertUtil.isNotEmpty(webplusSystemName)) {
			WEBPLUS_PAGE_TITLE = webplusSystemName;
		}
		String contextPath = request.getContextPath();
		String webplusContextPath = (String) YssContextFactory.getInstance()
				.getData(YssCons.WEBPLUS_CONTEXT_PATH);
		if (!StringUtil.IsNullOrEmptyT(webplusContextPath)) {
			contextPath = webplusContextPath;
		}
		// Every resource path hangs off this prefix. For example, a context path of /app gives ctx
		// /app/webplus and bundlePath /app/webplus/sso.
		String ctx = contextPath + "/webplus";
		// By default the form posts back to the original service URL taken from the request.
		result.put("FORM_ELEMENT_SERVICE", this
				.fetchService(request).getOriginalUrl());
		String referer = request.getHeader("referer");
		// A referer containing webplus/admin/index overwrites the earlier value with the admin
		// index page under ctx.
		if (referer != null && referer.indexOf("webplus/admin/index") != -1) {
			result.put("FORM_ELEMENT_SERVICE", ctx + "/admin/index");
		}
		result.put("resourcePath", ctx);
		result.put("ctx", ctx);
		result.put("bundlePath", ctx + "/sso");
		result.put("_page_author", WEBPLUS_PAGE_AUTHOR);
		result.put("_page_keywords", WEBPLUS_PAGE_TITLE);
		result.put("_page_description", WEBPLUS_PAGE_TITLE);
		result.put("_page_title", WEBPLUS_PAGE_TITLE);
		// Remembered cookie values are copied into request attributes last, so the page gets both
		// the result model and the prefilled fields.
		initCookie(request, response);
	}

	/**
	 * Copies remembered login cookies into request attributes. User name and password are set only
	 * when non-blank, while the remember and keep-alive flags are always set to whatever the
	 * generator returns for them.
	 */
	private void initCookie(HttpServletRequest request,
			HttpServletResponse response) {
		String userName = this.rememberCookieGenerator.getCookieValue(request,
				"FORM_ELEMENT_USERNAME");
		if (StringUtils.isNotBlank(userName)) {
			request.setAttribute("FORM_ELEMENT_USERNAME", userName);
		}
		String pwd = this.rememberCookieGenerator.getCookieValue(request,
				"FORM_ELEMENT_PWD");
		if (StringUtils.isNotBlank(pwd)) {
			request.setAttribute("FORM_ELEMENT_PWD", pwd);
		}
		request.setAttribute("FORM_ELEMENT_REMEMBERME",
				this.rememberCookieGenerator.getCookieValue(request,
						"FORM_ELEMENT_REMEMBERME"));
		request.setAttribute("FORM_ELEMENT_SSO_KEEPALIVE",
				this.rememberCookieGenerator.getCookieValue(request,
						"FORM_ELEMENT_SSO_KEEPALIVE"));
	}

	/**
	 * Only the exact parameter value 1 marks a request as Ajax; a missing parameter or any other
	 * value gives false.
	 */
	public boolean isAjaxRequest(HttpServletRequest request) {
		String isAjax = request.getParameter("isAjax");
		return "1".equals(isAjax);
	}

	/**
	 * Issues a service ticket from an existing login. An empty string return means no SSO_TGCID
	 * cookie was present, so the caller should go to the login page.
	 */
	public String generateSTUseTGC(HttpServletRequest request,
			HttpServletResponse response) throws TicketException {
		String tgcId = "";
		try {
			tgcId = ticketGrantCookieGenerator.getCookieValue(request,
					"SSO_TGCID");
			LOG.debug("获取tgcId:" + tgcId);
			if (!StringUtils.isNotBlank(tgcId)) {// 不存在TGC，直接跳转登录
				return "";
			}
			// Granting runs before the cookie is written again, so the cookie is re-sent only
			// after granting returned.
			String serviceTicket = grantServiceTicket(tgcId, request);
			ticketGrantCookieGenerator.addCookie(response, "SSO_TGCID",
					tgcId);
			return serviceTicket;
		} catch (YssRuntimeException e) {
			LOG.error("获取TGC发生异常:" + e.getMessage());
			this.ticketGrantCookieGenerator.removeCookie(request, response,
					"SSO_TGCID");
			LOG.debug("删除tgcId:" + tgcId);
			throw e;
		}

	}

	/**
	 * A null request or a blank ticket id fails the assertions before the central service is
	 * asked. The target service is rebuilt from the request.
	 */
	public String grantServiceTicket(String ticketGrantingTicket,
			HttpServletRequest request) throws TicketException {
		Assert.notNull(request, "request不能为空!");
		Assert.isTrue(StringUtils.isNotBlank(ticketGrantingTicket));
		return this.getCentralAuthenticationService().grantServiceTicket(
				ticketGrantingTicket, this.fetchService(request));
	}

	/**
	 * 根据服务票据生成代理授权票据
	 * 
	 * @param serviceTicketId
	 *            the service ticket id for the services request
	 * @return the ticket id for the granted ticket
	 */
	public String grantProxyGrantingTicket(String serviceTicketId)
			throws TicketException {
		// A blank service ticket id fails this assertion before the central service is called.
		Assert.isTrue(StringUtils.isNotBlank(serviceTicketId));
		return this.getCentralAuthenticationService()
				.delegateTicketGrantingTicket(serviceTicketId);
	}

	/**
	 * 根据请求串得到Service
	 * 
	 * @param service
	 * @param stId
	 * @return {@link WebApplicationService}
	 */
	public WebApplicationService fetchService(String service, String stId) {
		return SimpleWebApplicationServiceImpl.createServiceFrom(service, stId);
	}

	public WebApplicationService fetchService(HttpServletRequest request) {
		return SimpleWebApplicationServiceImpl.createServiceFrom(request);
	}

	/**
	 * Falls back to CentralAuthenticationServiceImpl.getInstance() when the field is null. logOut
	 * and getLoginInfoService read the field directly instead of using this getter.
	 */
	CentralAuthenticationService getCentralAuthenticationService() {
		if (centralAuthenticationService == null)
			centralAuthenticationService = CentralAuthenticationServiceImpl
					.getInstance();
		return centralAuthenticationService;
	}

	/**
	 * Replaces the generator used for every SSO_TGCID cookie read, write and removal in this
	 * class.
	 */
	public void setTicketGrantCookieGenerator(
			TicketGrantCookieGenerator ticketGrantCookieGenerator) {
		this.ticketGrantCookieGenerator = ticketGrantCookieGenerator;
	}

	/**
	 * Reads the service ticket from the ssoST parameter. A blank value gives a failed result with
	 * empty ids and a message; otherwise the ticket id fills both id positions of a successful
	 * result.
	 */
	public ServiceTicketResult fetchServiceTicket(HttpServletRequest req) {
		String stId = req.getParameter("ssoST");
		if (StringUtils.isBlank(stId)) {
			return ServiceTicketResult.createResult("", false,
					"进行票据验证时，请求中缺失ST票据信息。", "");
		}
		return ServiceTicketResult.createResult(stId, true, "", stId);
	}

	/**
	 * Returns the raw fastCallBackUrl parameter, which is null when the request lacks it.
	 */
	public String fetchCallBackUrl(HttpServletRequest req) {
		return req.getParameter("fastCallBackUrl");
	}

	public Assertion validateServiceTicket(String serviceTicket,
			WebApplicationService reqService) throws TicketException {
		return this.getCentralAuthenticationService().validateServiceTicket(
				serviceTicket, reqService);
	}

	public boolean removeServiceTicket(String serviceTicket) {
		return this.getCentralAuthenticationService().removeServiceTicket(
				serviceTicket);
	}

	/**
	 * Builds the success answer for a validated service ticket. The assertion's principal, the
	 * service's artifact id and the proxy ticket id pgt go into one assertion, and the server
	 * address is the issuer.
	 */
	public String generateResponse(String pgt, String serviceTicket,
			WebApplicationService reqService, Assertion assertion) {
		Assert.isTrue(StringUtils.isNotBlank(serviceTicket), "stId不能为空！");
		Assert.notNull(reqService, "Service不能为空");
		SSOConfig ssoConfig = SSOConfigSupport.loadServerSSOConfig();
		Response response = new Response();
		Success success = new Success();
		com.brabelor.fast.sso.support.common.web.response.Assertion asrt = new com.brabelor.fast.sso.support.common.web.response.Assertion();
		UserPrincipalResp respUserPrincipal = userPrincipal2UserPrincipalResp(assertion
				.getPrincipal());
		asrt.setPrincipal(respUserPrincipal);
		asrt.setArtifact(reqService.getArtifactId());
		asrt.setpIou(pgt);
		success.setAssertion(asrt);
		response.setSuccess(success);
		ServerConfig serverConfig = ssoConfig.getServerConfig();
		response.setIssuer(serverConfig.getAddress());
		ServerStrategyConfig strategyConfig = serverConfig.getStrategyConfig();
		// The response is signed only when a strategy config exists and its signature is enabled
		// with a non-blank keystore; otherwise plain XML is returned.
		if (strategyConfig != null) {
			SignatureConfig signature = strategyConfig.getSignature();
			if (this.isNeedSignatureResponse(signature)) {
				return ResponseSupport.generateResponseSignature(response,
						signature.getKeystore());
			}
		}
		return ResponseSupport.response2XML(response);
	}

	/**
	 * Copies the principal field by field. Both name and loginName come from getUserName, and the
	 * attributes are passed through from the principal.
	 */
	private UserPrincipalResp userPrincipal2UserPrincipalResp(
			UserPrincipal principal) {
		UserPrincipalResp respUserPrincipal = new UserPrincipalResp();
		respUserPrincipal.setId(principal.getId());
		respUserPrincipal.setLoginDate(principal.getLoginDate());
		respUserPrincipal.setName(principal.getUserName());
		respUserPrincipal.setRemoteHost(principal.getRemoteHost());
		respUserPrincipal.setUserCode(principal.getUserCode());
		respUserPrincipal.setLoginName(principal.getUserName());
		respUserPrincipal.setAttributes(principal.getAttributes());
		return respUserPrincipal;
	}

	/**
	 * For example, a signature config that is enabled but has a blank keystore gives false, so the
	 * response goes out unsigned.
	 */
	private boolean isNeedSignatureResponse(SignatureConfig signature) {
		return signature != null && signature.isEnable()
				&& StringUtils.isNotBlank(signature.getKeystore());
	}

	/**
	 * Builds the failure answer with an empty code and the given message, using the same issuer
	 * and signing rule as generateResponse.
	 */
	public String fetchFailValidResult(String message) {
		SSOConfig ssoConfig = SSOConfigSupport.loadServerSSOConfig();
		ServerConfig serverConfig = ssoConfig.getServerConfig();
		ServerStrategyConfig strategyConfig = serverConfig.getStrategyConfig();
		Response response = new Response();
		Failure failure = new Failure();
		failure.setCode("");
		failure.setContent(message);
		response.setFailure(failure);
		response.setIssuer(serverConfig.getAddress());
		if (strategyConfig != null) {
			SignatureConfig signature = strategyConfig.getSignature();
			if (this.isNeedSignatureResponse(signature)) {
				return ResponseSupport.generateResponseSignature(response,
						signature.getKeystore());
			}
		}
		return ResponseSupport.response2XML(response);
	}

	/**
	 * Delegates credential extraction from the request to the CredentialsCreatorImpl set at
	 * construction.
	 */
	public CreateCredentialsResult fetchUserCredetials(
			HttpServletRequest request) {
		return this.credentialsCreator
				.createCredentials(request);
	}

	/**
	 * Expects the result to hold UserCredentials, and any other credentials type fails the cast.
	 * The submitted user name and password are always put into request attributes for the page.
	 */
	public void changeRemeberUserNameAndPwd(HttpServletRequest request,
			HttpServletResponse response, CreateCredentialsResult result) {
		// 记住用户名
		UserCredentials credentials = (UserCredentials) result.getCredentials();
		String username = credentials.getUsername();
		String password = credentials.getPassword();
		request.setAttribute("FORM_ELEMENT_USERNAME", username);
		request.setAttribute("FORM_ELEMENT_PWD", password);
		if (this.isRemberPassWord(request)) {
			// Old user name and password cookies are removed before the new ones are added.
			// setCookieValue is then called with the same values on the request.
			rememberCookieGenerator.removeCookie(request, response,
					"FORM_ELEMENT_PWD");
			rememberCookieGenerator.removeCookie(request, response,
					"FORM_ELEMENT_USERNAME");
			rememberCookieGenerator.addCookie(response,
					"FORM_ELEMENT_USERNAME", username);
			rememberCookieGenerator.addCookie(response,
					"FORM_ELEMENT_PWD", password);
			rememberCookieGenerator.addCookie(response,
					"FORM_ELEMENT_REMEMBERME", "true");
			// The keep-alive cookie is kept only when the keepAlive parameter is present together
			// with rememberMe.
			if (this.isRequestKeepLive(request)) {
				rememberCookieGenerator.addCookie(response,
						"FORM_ELEMENT_SSO_KEEPALIVE", "true");
			} else {
				rememberCookieGenerator.removeCookie(request, response,
						"FORM_ELEMENT_SSO_KEEPALIVE");
			}
			rememberCookieGenerator.setCookieValue(request,
					"FORM_ELEMENT_USERNAME", username);
			rememberCookieGenerator.setCookieValue(request,
					"FORM_ELEMENT_PWD", password);
		} else {
			// Without rememberMe, the request-side values are blanked and all four remember
			// cookies are removed.
			rememberCookieGenerator.setCookieValue(request,
					"FORM_ELEMENT_USERNAME", "");
			rememberCookieGenerator.setCookieValue(request,
					"FORM_ELEMENT_PWD", "");
			rememberCookieGenerator.removeCookie(request, response,
					"FORM_ELEMENT_USERNAME");
			rememberCookieGenerator.removeCookie(request, response,
					"FORM_ELEMENT_PWD");
			rememberCookieGenerator.removeCookie(request, response,
					"FORM_ELEMENT_REMEMBERME");
			rememberCookieGenerator.removeCookie(request, response,
					"FORM_ELEMENT_SSO_KEEPALIVE");
		}
	}

	/**
	 * The flag depends only on whether StringUtil.IsNullOrEmpty accepts the keepAlive value, not
	 * on its content.
	 */
	private boolean isRequestKeepLive(HttpServletRequest request) {
		String parameter = request.getParameter("keepAlive");
		return !StringUtil.IsNullOrEmpty(parameter);
	}

	/**
	 * The flag depends only on whether StringUtil.IsNullOrEmpty accepts the rememberMe value, not
	 * on its content.
	 */
	private boolean isRemberPassWord(HttpServletRequest request) {
		String parameter = request.getParameter("rememberMe");
		return !StringUtil.IsNullOrEmpty(parameter);
	}

	/**
	 * Public entry for a normal form login. Keep-alive login is passed as false, so the remember
	 * cookies follow the request parameters alone.
	 */
	public ResultDto validateCredentialsProcess(HttpServletRequest request,
			HttpServletResponse response, CreateCredentialsResult credentials) {
		return this.validateCredentialsProcess(request, response, credentials,
				false);
	}

	/**
	 * Returns null when credential validation fails, and the validation message is dropped. On
	 * success, the result data holds the new service ticket id.
	 */
	private ResultDto validateCredentialsProcess(HttpServletRequest request,
			HttpServletResponse response, CreateCredentialsResult credentials,
			boolean isKeepLiveLogin) {
		ResultDto result = null;
		ValidateCredentialsResult validateCredentialsResult = this
				.validateCredentials(credentials.getCredentials());
		if (validateCredentialsResult.isSucess()) {
			String ticketGrantingTicket = validateCredentialsResult
					.getTicketGrantingTicket();
			// The service ticket is granted from the new ticket-granting ticket before that
			// ticket's id goes into the SSO_TGCID cookie and before the remember cookies are set.
			// An exception while granting therefore leaves neither kind of cookie written.
			String serviceTicket = this.grantServiceTicket(
					ticketGrantingTicket, request);
			putTGCInCookie(response, ticketGrantingTicket);
			handleRememberMe(request, response, credentials.getCredentials(),
					isKeepLiveLogin);
			result = new ResultDto();
			result.setData(serviceTicket);
		}
		return result;
	}

	/**
	 * Acts only on UserCredentials; null or any other credentials type leaves every remember
	 * cookie unchanged.
	 */
	private void handleRememberMe(HttpServletRequest request,
			HttpServletResponse response, Credentials credentials,
			boolean isKeepLiveLogin) {
		if (credentials != null
				&& UserCredentials.class.isAssignableFrom(credentials.getClass())) {
			UserCredentials userCredentials = (UserCredentials) credentials;
			boolean isRemeberMe = this.isRemberPassWord(request)
					|| isKeepLiveLogin;
			// Either the rememberMe parameter or a keep-alive login saves the user name, password
			// and remember flag. Otherwise all four remember cookies are removed.
			if (isRemeberMe) {
				rememberCookieGenerator.addCookie(response,
						"FORM_ELEMENT_USERNAME",
						userCredentials.getUsername());
				rememberCookieGenerator.addCookie(response,
						"FORM_ELEMENT_PWD",
						userCredentials.getPassword());
				rememberCookieGenerator.addCookie(response,
						"FORM_ELEMENT_REMEMBERME", "true");
			} else {
				rememberCookieGenerator.removeCookie(request, response,
						"FORM_ELEMENT_USERNAME");
				rememberCookieGenerator.removeCookie(request, response,
						"FORM_ELEMENT_PWD");
				rememberCookieGenerator.removeCookie(request, response,
						"FORM_ELEMENT_REMEMBERME");
				rememberCookieGenerator.removeCookie(request, response,
						"FORM_ELEMENT_SSO_KEEPALIVE");
			}
			// Keep-alive is decided separately after the branch above. A request with keepAlive
			// but without rememberMe therefore has its keep-alive cookie removed and then added
			// again.
			boolean isKeeyLive = this.isRequestKeepLive(request)
					|| isKeepLiveLogin;
			if (isKeeyLive) {
				rememberCookieGenerator.addCookie(response,
						"FORM_ELEMENT_SSO_KEEPALIVE", "true");
			} else {
				rememberCookieGenerator.removeCookie(request, response,
						"FORM_ELEMENT_SSO_KEEPALIVE");
			}
		}
	}

	private void putTGCInCookie(HttpServletResponse response,
			String ticketGrantTicketId) {
		ticketGrantCookieGenerator.addCookie(response, "SSO_TGCID",
				ticketGrantTicketId);
	}

	/**
	 * Turns credentials into a ticket-granting ticket id in two guarded steps, authentication and
	 * then ticket creation. Each failure is logged and mapped to a failed result with an empty id
	 * and a user-facing message instead of propagating.
	 */
	private ValidateCredentialsResult validateCredentials(
			Credentials credentials) {
		if (credentials == null) {
			return ValidateCredentialsResult.createResult("", false,
					"无效的登录凭证，请重新登录。", "");
		}
		Authentication authenticate;
		String tgtId = "";
		try {
			authenticate = this.getCentralAuthenticationService().authenticate(
					credentials);
		} catch (AuthenticationException e) {
			LOG.log("身份验证失败！验证失败：" + e.getMessage(), e);
			return ValidateCredentialsResult.createResult("", false,
					"验证失败，请联系管理员。", "");
		} catch (Exception e) {
			LOG.log("身份验证失败！系统问题", e);
			return ValidateCredentialsResult.createResult("", false,
					"系统问题，请联系管理员。", "");
		}
		try {
			tgtId = this.getCentralAuthenticationService()
					.createTicketGrantingTicket(authenticate);
			LOG.log("生成票据ID:" + tgtId);
		} catch (TicketException e) {
			LOG.log("创建票据失败！", e);
			return ValidateCredentialsResult.createResult("", false,
					"创建TGT票据失败！", "");
		} catch (Exception e) {
			LOG.log("身份验证失败！系统问题", e);
			return ValidateCredentialsResult.createResult("", false,
					"系统问题，请联系管理员。", "");
		}
		// On success, the ticket id is passed in both the first and the last positions of the
		// result.
		return ValidateCredentialsResult.createResult(tgtId, true, "", tgtId);
	}

	/**
	 * Logs the user out only when an SSO_TGCID cookie is present. The user name is looked up by
	 * that ticket id before the login info service logs the user out.
	 */
	public void logOut(final HttpServletRequest request,
			final HttpServletResponse response) {
		String tgcId = ticketGrantCookieGenerator.getCookieValue(request,
				"SSO_TGCID");
		if (StringUtils.isBlank(tgcId)) {// 不存在TGC，不用登出
			return;
		}
		String userName = centralAuthenticationService.getLoginUserManager()
				.getUserNameByTgtId(tgcId);
		try {
			LOG.debug("服务端登出用户：{}", userName);
			this.getLoginInfoService().logout(userName);
			// The cookie is removed after a successful logout and also on a runtime failure, which
			// is rethrown wrapped in a TicketException.
			this.ticketGrantCookieGenerator.removeCookie(request, response,
					"SSO_TGCID");
		} catch (YssRuntimeException e) {
			this.ticketGrantCookieGenerator.removeCookie(request, response,
					"SSO_TGCID");
			throw new TicketException("系统问题", e);
		}

	}

	/**
	 * Builds a new LoginInfoServiceImpl on every call, wired to this instance's central service
	 * field and that service's login user manager.
	 */
	public LoginInfoService getLoginInfoService() {
		LoginInfoServiceImpl loginInfoServiceImpl = new LoginInfoServiceImpl();
		loginInfoServiceImpl
				.setCentralAuthenticationService(this.centralAuthenticationService);
		loginInfoServiceImpl
				.setLoginUserManager(this.centralAuthenticationService
						.getLoginUserManager());
		return loginInfoServiceImpl;
	}

}
