/*
 * Servlet filter that sits in front of the application and decides, per request, whether to pass
 * it on, reject it, or answer it itself. Each request is wrapped in a CustomRequestWrapper, and
 * that wrapper, not the original, goes down the chain. Excluded paths and license-upgrade calls
 * pass unchecked, and requests from users who are not online are refused when request
 * authorization applies. Requests with a LOGIN header are answered directly through a lazily
 * created login service. All other requests get a license request context and then continue down
 * the chain. Errors are written back as JSON TransferErrorMessage bodies with the response header
 * A401=error.
 */
package com.brabelor.fast.runtime.login;

import com.brabelor.ams.license.factory.LicenseFactory;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.UCOSession;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.exception.pojo.ErrorMessage;
import com.brabelor.framework.api.exception.pojo.TransferErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.exception.ExceptionSupport;
import com.brabelor.framework.exception.LicenseException;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.platform.support.dataservice.service.ILoginDataService;
import com.brabelor.platform.support.log.operlog.IOperLogDataService;
import com.brabelor.right.constants.RightConstants;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>
 * Description: 登录过滤器
 * </p>
 */

public class LoginFilter implements Filter {

	/**
	 * Shared by every request this filter instance handles and created once by setAdmin; volatile
	 * so the double-checked lock in setAdmin publishes a fully built reference to other threads.
	 */
	private volatile ILoginDataService admin;
	private Object handler = null;
	private Class<?> clazz = null;
	/**
	 * Set to true by the first LOGIN-header request and never reset.
	 */
	private boolean isRegestURL = false;
	private volatile boolean logined = false;

	public LoginFilter() {
	}

	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest hrTemp = (HttpServletRequest) request;
		YssContextFactory.getInstance().getLicense();
		HttpSession session = null;
		UCOSession ucoSession = null;
		String clientStr = "";
		String reStr = "";
		PrintWriter pw = null;
		IOperLogDataService operLogger = null;

		/* 设置请求和响应的字符编码 */
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		// The encoding must be set here, before any getWriter call below, so that every reply
		// written by this filter is UTF-8.
		response.setContentType("text/html;charset=UTF-8");

		HttpServletRequest hrTmp = (HttpServletRequest) request;
		// Later checks read the body and request validity through this wrapper, so the wrapper
		// rather than the raw request is what every branch passes on.
		CustomRequestWrapper hr = new CustomRequestWrapper(hrTmp);
			String uri = hr.getRequestURI();
			String servletContext = hr.getContextPath();
			uri.replaceFirst(servletContext, "");

			boolean isExcludedPage = false;

			// An entry matches if the servlet path starts or ends with it: "/static" matches
			// "/static/a.js" and ".js" matches "/x/a.js". With no excludedPages init parameter the
			// array is empty and nothing is excluded.
			for (String page : excludedPageArray) //check for excluded pages
			{
				if (hr.getServletPath().startsWith(page) ||
				hr.getServletPath().endsWith(page)) {
					isExcludedPage = true;
					break;
				}
			}

			if (isExcludedPage) {
				// Excluded pages skip authorization, login handling, the license context and the
				// thread-context cleanup in the finally block below.
				chain.doFilter(hr, response);
			}else{

			String userCode = hr.getHeader("USER");
			AppContext contextCur = (AppContext) ContextFactory.getContext();
			//--------------begin 版本升级接口不做请求授权验证--------------------------

			String requestBody = hr.getBody();
			// The match is a literal prefix of the raw body text, so the same call with different
			// key order or extra whitespace does not match and goes through the normal checks.
			if(requestBody.startsWith("{\"className\":\"ICommonFileUploadService\",\"methodName\":\"uploadLicenseFile\"") ||
					requestBody.startsWith("{\"className\":\"ILicenseService\",\"methodName\":")){
				chain.doFilter(hr, response);
				return;
			}

			//--------------end 版本升级接口不做请求授权验证--------------------------

			String requestURI = hr.getRequestURI();
			String isComeFromServer = hr.getHeader("Server_Ref");
			// AuthenticationUtil decides from the URI, the body and the Server_Ref header whether
			// this request needs checking; the check also only runs when request authorization is
			// switched on.
			boolean neddAuthenrize = AuthenticationUtil.isRequestBodyNeedAuthorize(requestURI,
					requestBody,isComeFromServer);

			if (AuthenticationUtil.isRequestAuthorizeTurnOn() && neddAuthenrize){ //请求授权验证
				// Codes of all users currently online in the application context; the header value
				// must equal one of them exactly.
				List<String> authedUsers = new ArrayList<String>();
				if(contextCur.getAllOnlineUser().size() > 0){
					Iterator usersIte = contextCur.getAllOnlineUser().iterator();
					while(usersIte.hasNext()){
						IUser user = (IUser)usersIte.next();
						authedUsers.add(user.getC_USER_CODE());
					}
				}

				// Rejected if the USER header is empty, names a user who is not online, or the
				// wrapper reports the request invalid. Example: USER "u1" while the only online
				// user is "admin" is rejected.
				if(StringUtil.IsNullOrEmptyT(userCode) || !authedUsers.contains(userCode)||!hr.isValidRquest()){
					Logger logger = LogManager.getLogger(this.getClass());
					logger.warn(hr.getParameterMap().toString());
					// Only the first online user is shown in the log line, even when several are
					// online.
					logger.warn("【请求用户："+userCode +" 当前登录用户："+(contextCur.getAllOnlineUser().size() > 0 ? contextCur.getAllOnlineUser().get(0).getC_USER_CODE():"")+" 请求路径："+hr.getRequestURI()+" 请求body是："+hr.getBody());
					((HttpServletResponse)response).setHeader("A401","error");
					TransferErrorMessage transErrorMess = new TransferErrorMessage();
					String jsonMess = "";

					// The exception is never thrown; it only supplies the message and stack list
					// for the error payload.
					YssRuntimeException ex = new YssRuntimeException("非授权非法请求");
					StackTraceElement[] stackTraces = ex.getStackTraces();
					List<String> messList = ex.getMessages();
					transErrorMess.setStacks(stackTraces);
					transErrorMess.setMessagesLink(messList);

					jsonMess = JsonUtil.toString(transErrorMess);
					if(pw == null)
						pw = response.getWriter();
					if(jsonMess != null){
						pw.write(StringUtil.compress(jsonMess));// 压缩jsonMess数据
						pw.flush();
						pw.close();
					}
					return;
				}
			}

			String login = hr.getHeader("LOGIN");
			String msg = "";
			// Requests whose LOGIN header equals "login", ignoring case, are answered here and
			// never reach the filter chain.
			if (null != login && login.equalsIgnoreCase("LOGIN")) {
				try {
					AppContext context = (AppContext) ContextFactory
							.getContext();

					// Session state comes from UCOSession when the context uses the global user
					// cache, otherwise from the HttpSession; getSession is called in both cases
					// and creates a session if none exists.
					if (context.isUserGlobalCache()) {
						ucoSession = UCOSession.getInstance(hr);
					}
					session = hr.getSession();

					if (pw == null) {
						pw = response.getWriter();
					}

					try {
						// license 验证
						LicenseFactory.getInstance().veryfy();

					} catch (Exception ex) {
						Exception ex1 = YssException.getUnReflectException(ex);

						if (!ex1.getMessage().startsWith(
								"{\"code\":\"016\"")) {
							throw new LicenseException(ex1.getMessage(), ex1);
						} else {
							TransferErrorMessage transErrorMess = new TransferErrorMessage();
							if (ex1 instanceof YssRuntimeException) {
								StackTraceElement[] stackTraces = ((YssRuntimeException) ex1)
										.getStackTraces();
								List<String> messList = ((YssRuntimeException) ex1)
										.getMessages();
								transErrorMess.setStacks(stackTraces);
								transErrorMess.setMessagesLink(messList);
							} else {
								List<String> list = new ArrayList<String>();
								list.add(ex1.getMessage());
								transErrorMess.setMessagesLink(list);
								transErrorMess.setStacks(ex1.getStackTrace());
								Logger logger = LogManager.getLogger(this
										.getClass());
								logger
										.log(ExceptionSupport
												.getDetailMessage(ex1));
							}

							msg = JsonUtil.toString(transErrorMess);
						}
					}

					// Raw client body as a string; loginOff and the validate branches use it.
					clientStr = YssUtil.getBytesStringFromClient(hr);

					if (!isRegestURL) {
						isRegestURL = true;
					}
					String operCase = hr.getParameter("opertype");
					// opertype selects loginOn, loginOff, validate or nopsdloginvalidate; any
					// other value writes nothing but still flushes and closes the reply.
					if (operCase.equalsIgnoreCase("loginOn")) {
						setAdmin();
						reStr = admin.loginOn(hr);
						// The reply has the form result:isFastRight@msg, and msg stays empty when
						// license verification passed, so the text then ends with "@".
						reStr = reStr + ":" + RightConstants.isFastRight + "@"
								+ msg;
					} else if (operCase.equalsIgnoreCase("loginOff")) {
						// Login info is captured before loginOff runs, so the operation log
						// receives it as it was before the call.
						LoggingInfo loggingInfo = null;
						if (!context.isUserGlobalCache()) {
							loggingInfo = (LoggingInfo) session
									.getAttribute("user_loggin_info");
						} else {
							loggingInfo = ucoSession
									.getAttribute("user_loggin_info",
											LoggingInfo.class);
						}

						setAdmin();

						reStr = admin.loginOff(clientStr, session, ucoSession);

						// The millisecond timestamp keys this entry in the operation logger's map
						// between addOperLogMap and removeOperLogMap.
						String operLogKey = String.valueOf(System
								.currentTimeMillis());
						operLogger = YssServiceFactory
								.getInstance().createService(
										IOperLogDataService.class);
						operLogger.addOperLogMap(operLogKey);
						operLogger.setFunCode("SYS", operLogKey);
						operLogger.setOperType("loginOff", operLogKey);
						operLogger.setInfoContent();
						operLogger.getInfo().setFunCode("SYS");
						operLogger.setLogInfo(loggingInfo, operLogKey);
						operLogger.log(operLogKey);
						operLogger.removeOperLogMap(operLogKey);

					} else if (operCase.equalsIgnoreCase("validate") || operCase.equalsIgnoreCase("nopsdloginvalidate")) {
						// Only the exact string "true" turns on the unlocked path; missing or
						// empty becomes "false".
						String isUnlocked = hr.getParameter("isUnlocked");
						if (StringUtil.IsNullOrEmpty(isUnlocked)) {
							isUnlocked = "false";
						}

						// 过滤客户端数据中的脚本内容
						if(!StringUtil.IsNullOrEmpty(clientStr)){
								// Each pattern removes script-like fragments before the JSON is
								// turned into a User. Example: "ab eval(x) cd" becomes "ab  cd",
								// and a quoted "javascript:..." value becomes "".
								clientStr = clientStr.replaceAll("eval\\((.*)\\)", "");
								clientStr = clientStr.replaceAll("[\\\"\\'][\\s]*javascript:(.*)[\\\"\\']", "\"\"");
								clientStr = clientStr.replaceAll("(?i)<script.*?>.*?<script.*?>", "");
								clientStr = clientStr.replaceAll("(?i)<script.*?>.*?</script.*?>", "");
								clientStr = clientStr.replaceAll("(?i)<.*?javascript:.*?>.*?</.*?>", "");
								clientStr = clientStr.replaceAll("(?i)<.*?\\s+on.*?>.*?</.*?>", "");
						  }
						User user = JsonUtil.toBean(clientStr,
								User.class);
						setAdmin();

						// validate calls the three-argument form, or passes false,true when
						// unlocked. nopsdloginvalidate passes true, plus true again when unlocked.
						if (operCase.equalsIgnoreCase("validate")) {
							if ("true".equals(isUnlocked)) {
								reStr = admin.validate(user, session, ucoSession, false, true);
							} else {
								reStr = admin.validate(user, session,
										ucoSession);
							}
						} else {
							if ("true".equals(isUnlocked)) {
								reStr = admin.validate(user, session,
										ucoSession, true, true);
							} else {
								reStr = admin.validate(user, session,
										ucoSession, true);
							}
						}

						// The entry is logged as "loginOn", and login info is read after validate,
						// so it reflects whatever validate stored in the session or UCOSession.
						String operLogKey = String.valueOf(System
								.currentTimeMillis());
						operLogger = YssServiceFactory
								.getInstance().createService(
										IOperLogDataService.class);
						operLogger.addOperLogMap(operLogKey);
						operLogger.setFunCode("SYS", operLogKey);
						operLogger.setOperType("loginOn", operLogKey);
						operLogger.setInfoContent();
						operLogger.getInfo().setFunCode("SYS");
						if (!context.isUserGlobalCache()) {
							operLogger.setLogInfo(
									(LoggingInfo) session
											.getAttribute("user_loggin_info"),
									operLogKey);
						} else {
							operLogger.setLogInfo(ucoSession
									.getAttribute("user_loggin_info",
											LoggingInfo.class), operLogKey);

						}
						operLogger.log(operLogKey);
						operLogger.removeOperLogMap(operLogKey);
					}

					if (reStr != null) {// write resultStr to Servlet
						// The result passes through PreventInjectionUtility before being written;
						// a null result writes nothing, but the writer is still flushed and
						// closed.
						reStr = PreventInjectionUtility.isCrossSiteScript(reStr);
						pw.write(reStr);
					}

					pw.flush();
					pw.close();

					// Returning here keeps login requests out of the filter chain and out of the
					// finally block below.
					return;

				} catch (Exception ex) {
					((HttpServletResponse)response).setHeader("A401","error");// 登录过程中捕获到异常，header通知前端
					Exception ex1 = YssException.getUnReflectException(ex);
					TransferErrorMessage transErrorMess = new TransferErrorMessage();
					String jsonMess = "";

					// LicenseException yields its message plus a serialized ErrorMessage with code
					// LICENSE-000001. YssRuntimeException yields its own messages and stacks.
					// Anything else yields the detailed message and is also logged. Unlike the
					// other error replies, this one is written uncompressed.
					if (ex1 instanceof LicenseException) {
						ErrorMessage errorMessage = new ErrorMessage();
						errorMessage.setCode("LICENSE-000001");
						errorMessage.setInfoGroup("SYS");
						errorMessage.setPriority(true);

						List messList = new ArrayList<String>();
						messList.add(ex1.getMessage());
						messList.add(JsonUtil.toString(errorMessage));

						transErrorMess.setStacks(ex1.getStackTrace());
						transErrorMess.setMessagesLink(messList);
					} else if (ex1 instanceof YssRuntimeException) {
						StackTraceElement[] stackTraces = ((YssRuntimeException) ex1)
								.getStackTraces();
						List<String> messList = ((YssRuntimeException) ex1)
								.getMessages();
						transErrorMess.setStacks(stackTraces);
						transErrorMess.setMessagesLink(messList);
					} else {
						List<String> list = new ArrayList<String>();
						list.add(ExceptionSupport.getDetailMessage(ex1));

						transErrorMess.setMessagesLink(list);
						transErrorMess.setStacks(ex1.getStackTrace());
						Logger logger = LogManager
								.getLogger(this.getClass());
						logger.log(ExceptionSupport.getDetailMessage(ex1));
					}

					jsonMess = JsonUtil.toString(transErrorMess);
					if(jsonMess != null){
						pw.write(jsonMess);
						pw.flush();
						pw.close();
					}
					return;
				}
			}

			try {
				// The license request context is created before the chain runs, so a
				// LicenseException from either call is answered below with a compressed JSON error
				// and A401. Other exceptions are only logged and not rethrown.
				LicenseFactory.getInstance().createRequestContext(hr, response);
				chain.doFilter(hr, response);

			} catch (Exception ex) {
				Logger logger = LogManager.getLogger(this
						.getClass());

				if (ex instanceof LicenseException) {
					logger.error(ex.getMessage());

					((HttpServletResponse)response).setHeader("A401","error");

					Exception ex1 = YssException.getUnReflectException(ex);
					TransferErrorMessage transErrorMess = new TransferErrorMessage();
					String jsonMess = "";

					ErrorMessage errorMessage = new ErrorMessage();
					errorMessage.setCode("LICENSE-000001");
					errorMessage.setInfoGroup("SYS");
					errorMessage.setPriority(true);

					// Here the list holds just the exception message; errorMessage is built but
					// not added.
					List messList = new ArrayList<String>();
					messList.add(ex1.getMessage());

					transErrorMess.setStacks(ex1.getStackTrace());
					transErrorMess.setMessagesLink(messList);

					jsonMess = JsonUtil.toString(transErrorMess);

					if (pw == null) {
						pw = response.getWriter();
					}
					if (jsonMess != null) {
						pw.write(StringUtil.compress(jsonMess));
						pw.flush();
						pw.close();
					}

				} else {

					logger.log(ex.getMessage(), ex);

				}
			} finally {
				// Runs for every request that reaches this try, whether it succeeds or fails, so
				// thread-bound context never leaks into the next request on the same thread.
				AppContext context = (AppContext) ContextFactory.getContext();
				context.removeThreadObject();
			}
			return;
		}
	}

	/**
	 * Double-checked creation of the login service: the unsynchronized check avoids locking once
	 * admin is set, and the second check inside the lock stops two racing threads from both
	 * creating it. The lock is the class object, so it is shared by all instances.
	 */
	private void setAdmin() {
		if (admin == null)
			synchronized (LoginFilter.class) {
				if (admin == null) {
					admin = YssServiceFactory.getInstance().createService(ILoginDataService.class);
				}
			}
	}

	/**
	 * Empty by default, so without the init parameter no path is excluded.
	 */
	String[] excludedPageArray = new String[] {};

	public void init(FilterConfig config) throws ServletException {
		String excludedPages = config.getInitParameter("excludedPages");
		if (!StringUtil.IsNullOrEmpty(excludedPages)) {
			// Entries are split on commas and not trimmed, so "a, b" yields " b" with a leading
			// space, which then only matches paths containing that space.
			excludedPageArray = excludedPages.split(",");
		}
	}

	/**
	 * 设置Context
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            ServletResponse
	 */
	private void setRequestContext(HttpServletRequest request,
			ServletResponse response) {
		// Login info is taken from the session (or UCOSession) first, else built from a non-empty
		// USER header, else parsed from the logininfo header JSON. If none is available the
		// context is left unchanged. Example: no session info and USER "u1" gives a LoggingInfo
		// whose user code is "u1".
		HttpSession session = request.getSession();

		LoggingInfo logInfo = null;
		if (!ContextFactory.getContext().isUserGlobalCache()) {
			logInfo = (LoggingInfo) session.getAttribute("user_loggin_info");
		} else {
			UCOSession ucoSession = UCOSession.getInstance(request);
			logInfo = ucoSession.getAttribute("user_loggin_info",
					LoggingInfo.class);
		}
		String user = request.getHeader("USER");
		String json = null;
		if ((logInfo != null)) {
			AppContext context = (AppContext) ContextFactory.getContext();
			context.setLocalLogInfo(logInfo);
			context.setRequest(request);
		} else if ((user != null) && (!user.equalsIgnoreCase(""))) {
			// 无会话登录信息时，按请求头 USER 构造登录信息
			AppContext context = (AppContext) ContextFactory.getContext();
			logInfo = new LoggingInfo();
			logInfo.setLoggingUserCode(user);
			context.setLocalLogInfo(logInfo);
			context.setRequest(request);
		} else if((json = request.getHeader("logininfo")) != null){
			logInfo = JsonUtil.toBean(json, LoggingInfo.class);
			if(logInfo != null){
				AppContext context = (AppContext) ContextFactory.getContext();
				context.setLocalLogInfo(logInfo);
				context.setRequest(request);
			}
		}
	
	}

}
