/*
 * Ends the current Shiro session and sends the browser back to the sign-on page, after writing an
 * operation-log entry under the function code. The redirect base is the request's own context
 * path, unless the application context holds a non-empty front-end context path, which then
 * replaces it.
 */
package com.brabelor.fast.sso.servlet;

import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssCons;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;

public class LogoutServlet extends BaseServlet {
	private static final long serialVersionUID = 1L;

	@Override
	public IBaseService getService() {

		return null;
	}

	@Override
	public String getBundlePath() {
		return null;
	}

	@Override
	public String getFuncCode() {
		return "logoff";
	}

	@Override
	protected ResultDto doMethod(HttpServletRequest request, HttpServletResponse response) throws Exception {
		operLogHandler(null, null, getFuncCode(), null, null, null);
		SecurityUtils.getSubject().logout();
		String contextPath = request.getContextPath();
		// 获取前置应用context_path
		String webplusContextPath = (String) YssContextFactory.getInstance().getData(YssCons.WEBPLUS_CONTEXT_PATH);
		if(!StringUtil.IsNullOrEmptyT(webplusContextPath)) {
			contextPath = webplusContextPath;
		}
		// If the front-end path is used, it replaces the request's context path entirely rather
		// than being prepended to it.
		response.sendRedirect(contextPath + "/webplus/sso/signon");
		// Returns null because sendRedirect has already committed the response.
		return null;
	}

}
