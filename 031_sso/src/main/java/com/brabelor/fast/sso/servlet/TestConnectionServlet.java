/*
 * Reports whether the caller's session is still usable. A session flagged "ams-client" succeeds at
 * once; otherwise success depends on a current user being present. For a signed-in user, the
 * result also carries the session timeout and last access time, in that order, as its data list.
 */
package com.brabelor.fast.sso.servlet;

import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.fast.webplus.support.util.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TestConnectionServlet extends BaseServlet {
	private static final long serialVersionUID = 1L;

	@Override
	public IBaseService getService() {		
		return null;
	}

	@Override
	public String getBundlePath() {
		return "/sso";
	}

	@Override
	public String getFuncCode() {
		return "testConnection";
	}

	@Override
	protected ResultDto doMethod(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ResultDto result = new ResultDto();
		Object attribute = SessionUtil.getAttribute("ams-client");
		boolean isAmsClient = false;
		// The null check comes first because casting a missing attribute to a primitive boolean
		// would throw NullPointerException on unboxing.
		if(attribute!=null) {
			isAmsClient = (boolean) SessionUtil.getAttribute("ams-client");
		}
		if (isAmsClient) {
			// ams-client 会话直接返回成功
			result.setSuccess(true);
			return result;
		}
		
		// On failure, no data list is set.
		if(SessionUtil.getCurrentUser()==null) {
			result.setSuccess(false);
		}else {
			result.setSuccess(true);
			List<Object> datas = new ArrayList<>();
			datas.add(SessionUtil.getTimeout());
			datas.add(SessionUtil.getLastAccessTime());
			result.setDatas(datas);
		}
		return result;
	}
}
