/*
 * Serves the SSO login endpoint: doMethod builds a Parameter from the request, runs verify, then
 * dispatches on the operate value to login validation, password change, or rendering the login
 * page template. Validation checks the license before delegating to LoginServiceImpl, and both
 * JSON operations return the session's last URL, timeout and last access time for the page to use.
 * Only results of the two JSON operations reach the operation log; page rendering returns null.
 */
package com.brabelor.fast.sso.servlet;

import com.brabelor.fast.sso.service.impl.LoginServiceImpl;
import com.brabelor.fast.systemmanager.support.license.service.ILicenseService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.fast.webplus.support.util.WebUtil;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.i18n.Msg;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.fun.SHAUtil;
import com.brabelor.platform.support.system.user.service.IUserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * ClassName LoginServlet
 * @description 登录Servlet
 */
public class LoginServlet extends BaseServlet {
	private static final long serialVersionUID = 1L;

	@Override
	public IBaseService getService() {
		// A new service instance is created on each call, so doMethod and validate work on
		// different objects.
		return new LoginServiceImpl();
	}

	@Override
	protected ResultDto doMethod(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// 构造入参
		Parameter parameter = WebUtil.getParameter(request);
		String operate = parameter.getOperate();
		ResultDto result = null;
		IBaseService service = getService();
		// Sets the function code on the service before verify receives it.
		service.setFunCode(getFuncCode());
		result = verify(service, parameter);
		// A failed verify result stops the request before any operation runs; a null result lets
		// it continue.
		if (result != null && !result.isSuccess()) {
			return result;
		}
		if ("validate".equalsIgnoreCase(operate) || "ajaxLogin".equalsIgnoreCase(operate)) {
			result = validate(service, parameter);
		} else if ("modifyPassword".equalsIgnoreCase(operate)) {
			result = modifyPassword(service, parameter);
		} else {
			// Any other operate value, including none, renders the login page with the system
			// encryption type, defaulting to "sha" when unset.
			result = initModelMap(request, result);

			String encryptType = EncryptUtil.getSysEncrypt();
			if (AssertUtil.isEmpty(encryptType)) {
				encryptType = "sha";
			}
			result.put("encryptType", encryptType);

			// 直接吐出模板信息
			outTemplate(request, response, getService(), result, getTemplateName(""));
			// Clearing the result skips the operation log below and returns null after the
			// template is written.
			result = null;
		}
		if (result != null) {
			operLogHandler(result, service, "logon", null, null, new Object[] { parameter });
		}
		return result;
	}

	/**
	 * 登录验证
	 */
	public ResultDto validate(IBaseService service, Parameter parameter) {
		ResultDto result = new ResultDto();
		// 首先进行lic检验
		try {
			ILicenseService licenseService = YssServiceFactory.getInstance().createService(ILicenseService.class);
			License4Client lic4c = licenseService.getLicense();
			if (lic4c == null) {
				String msg = "lic校验异常，获取License4Client为null";
				logger.log(msg);
				result.setSuccess(false);
				result.setStatusCode(500);
				result.setMessage(msg);
			}
		} catch (Exception e) {
			// An exception whose message starts with the JSON fragment {"code":"016" is ignored
			// and login continues; any other exception, including one with no message, fails with
			// status 500.
			if (e.getMessage() == null || !e.getMessage().startsWith("{\"code\":\"016\"")) {
				logger.log("lic校验异常", e);
				result.setSuccess(false);
				result.setStatusCode(500);
				String msg = "lic校验异常： " + e.getMessage();
				result.setMessage(msg);
				result.setDetailMesssage(e);
			}
		}
		// Login proceeds only while the result still reports success after the license check.
		if (!result.isSuccess()) {
			return result;
		}
		LoginServiceImpl loginService = (LoginServiceImpl) getService();
		Boolean data = false;
		try {
			data = loginService.validate(parameter);
			if (data) {
				// 用户登录成功
				String msg = "用户登录" + Msg.M_SUCCESS;
				result.setSuccess(true);
				result.setMessage(msg);
			} else {
				result.setSuccess(false);
				String msg = "用户登录" + Msg.M_FAILING;
				result.setMessage(msg);
			}
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = "用户登录" + Msg.M_FAILING;
			logger.debug(msg, e);
			result.setMessage(msg + ":" + e.getMessage());
			result.setDetailMesssage(e);
		}
		// The stored last URL is used once and removed, so the next login falls back to the
		// context path plus "/webplus/index"; e.g. context "/app" gives "/app/webplus/index".
		String lastUrl = (String) SessionUtil.getAttribute("session_last_url");
		if (!StringUtils.isEmpty(lastUrl)) {
			//删除 session之前的数据
			SessionUtil.removeAttribute("session_last_url");
		} else {
			lastUrl = parameter.getContextPath() + "/webplus/index";
		}
		// Fixed order for the client: redirect URL, session timeout, last access time; it is
		// filled even when login failed.
		List<Object> datas = new ArrayList<Object>();
		datas.add(lastUrl);
		datas.add(SessionUtil.getTimeout());
		datas.add(SessionUtil.getLastAccessTime());
		result.setDatas(datas);
		return result;
	}

	/**
	 * 修改用户密码
	 */
	public ResultDto modifyPassword(IBaseService service, Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			User user = new User();
			@SuppressWarnings("unchecked")
			Map<String, Object> userMap = (Map<String, Object>) parameter.getData();
			user.setC_USER_CODE(userMap.get("username").toString());
			IUserDataService userService = YssServiceFactory.getInstance().createService(IUserDataService.class);
			User targetUser = userService.getUserByCode(user.getC_USER_CODE());
			user.setC_USER_PWD(userMap.get("password").toString());
			// The supplied old password is checked against the stored value; if getUserByCode
			// returns null, the NullPointerException lands in the catch and becomes a failure
			// result.
			boolean passRight = SHAUtil.validatePasswordWithOutEncode(user.getC_USER_PWD(), targetUser.getC_USER_PWD());
			if (passRight) {
				// The new password is set on the user as received, together with the system
				// encryption type or "sha" when none is configured.
				targetUser.setC_USER_PWD(userMap.get("newPassword").toString());
				String encryptType = EncryptUtil.getSysEncrypt();
				if (AssertUtil.isEmpty(encryptType)) {
					encryptType = "sha";
				}
				targetUser.setC_ENCRYPT(encryptType);

				IUserService iUserService = YssServiceFactory.getInstance().createService(IUserService.class);
				iUserService.updateById(targetUser);
				// 修改密码成功
				String msg = "修改用户密码" + Msg.M_SUCCESS;
				result.setSuccess(true);
				result.setMessage(msg);
			} else {
				result.setSuccess(false);
				String msg = "修改用户密码" + Msg.M_FAILING;
				result.setMessage(msg);
			}
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = "修改用户密码" + Msg.M_FAILING;
			logger.debug(msg, e);
			result.setMessage(msg + ":" + e.getMessage());
			result.setDetailMesssage(e);
		}
		String lastUrl = (String) SessionUtil.getAttribute("session_last_url");
		if (!StringUtils.isEmpty(lastUrl)) {
			//删除 session之前的数据
			SessionUtil.removeAttribute("session_last_url");
		} else {
			// Unlike validate, this fallback is a fixed path without the request's context path.
			lastUrl = "/fast-plus/index";
		}
		List<Object> datas = new ArrayList<Object>();
		datas.add(lastUrl);
		datas.add(SessionUtil.getTimeout());
		datas.add(SessionUtil.getLastAccessTime());
		result.setDatas(datas);
		return result;
	}

	@Override
	public String getBundlePath() {
		return "/sso";
	}

	@Override
	public String getModuleCode() {
		return "";
	}

	@Override
	public String getFuncCode() {
		// Function code set on the service in doMethod before verify.
		return "login";
	}

}
