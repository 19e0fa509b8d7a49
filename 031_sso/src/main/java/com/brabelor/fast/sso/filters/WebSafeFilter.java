/*
 * Gates page requests. Unless a request's servlet path matches an excluded entry or the filter is
 * switched off, it passes only when the HTTP session holds a "loginUser" attribute. Otherwise the
 * browser is redirected to webSafe.html under the bridge path, with the full original URL as
 * callbackUrl. init must run first, since it fills the exclusion list and sets enableFilter from a
 * runtime property.
 */
package com.brabelor.fast.sso.filters;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Properties;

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
 * webplus页面跳转过滤器
 *
 */
public class WebSafeFilter implements Filter {

	Logger logger = LogManager.getLogger(getClass());
	
	/**
	 * Defaults to true, so the filter stays on when init sets nothing or reading the property
	 * fails.
	 */
	boolean enableFilter = true;

	public WebSafeFilter() {
	}

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest hr = (HttpServletRequest)request;
		boolean isExcludedPage = false;
		// Entry "/login" excludes "/login/x.do" by prefix, and entry ".js" excludes "/static/a.js"
		// by suffix; entries are not trimmed, so " .js" taken from "a, .js" never matches.
		for (String page : excludedPageArray) {//可以在过滤器中设置不需要拦截的请求
			// An empty entry would match every path through startsWith, so it is skipped; "a,,b"
			// yields one such entry.
			if(page.isEmpty()){
				continue;
			}
			if(hr.getServletPath().startsWith(page) || hr.getServletPath().endsWith(page)){
				isExcludedPage = true;
				break;
			}
		}
		
		if(enableFilter && !isExcludedPage ){
			HttpServletRequest httpServletRequest = (HttpServletRequest) request;
			HttpServletResponse httpServletResponse = (HttpServletResponse) response;

			// getSession(true) creates a session when none exists, so a first, unauthenticated
			// request also gets one before it is redirected.
			HttpSession session = httpServletRequest.getSession(true);
			String serverName = request.getServerName();
			int serverPort = request.getServerPort();
			String scheme = request.getScheme();
			if (session  != null && session.getAttribute("loginUser") != null) {
				chain.doFilter(request, response);
			}  else {
				StringBuffer callbackUrl = ((HttpServletRequest) request).getRequestURL();
				String queryString = ((HttpServletRequest) request).getQueryString();
				if (queryString != null) {
					callbackUrl.append('?').append(queryString);
				}
				httpServletResponse.sendRedirect(scheme+"://"+serverName+":"+serverPort+"/"+System.getProperty("bridgePath", "YSSUCOBRIDGE")+"/webSafe.html?callbackUrl=" + URLEncoder.encode(callbackUrl.toString(), "UTF-8"));
				return;
			}
		}else {
			chain.doFilter(hr, response);
		}
	}
	
	/**
	 * Stays empty until init sees a non-empty excludedPages value, so by default nothing is
	 * excluded.
	 */
	String[] excludedPageArray = {};
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		String excludedPages = filterConfig.getInitParameter("excludedPages");
		if(null != excludedPages && !excludedPages.isEmpty()){
			excludedPageArray = excludedPages.split(",");
		}
		
		String enableConfig = filterConfig.getInitParameter("enableConfig");
		// enableConfig names a key in the runtime properties rather than holding the on/off value
		// itself.
		if (!StringUtil.IsNullOrEmptyT(enableConfig)) {
			try {
				PropertiesUtil propertiesUtil = new PropertiesUtil();
				Properties properties = propertiesUtil.getRuntimeProperties();
				// A missing key reads as "false" and disables the filter; any value other than
				// "true" or "false" leaves enableFilter unchanged, as does an exception, which is
				// only logged.
				String value = properties.getProperty(enableConfig, "false");
				if("false".equals(value)){
					enableFilter = false;
				}else if("true".equals(value)){
					enableFilter = true;
				}
			} catch (Exception e) {
				logger.error("获取配置错误",e);
			}
		}
		else {
			enableFilter = true;
		}
	}

}
