/*
 * Handles user and organization management requests, registered with module code "user" and
 * function code "usermanage". It still shares the "/right/" bundle path used by the rights
 * servlets. doCustomMethod selects a UserManageService method by case-insensitive operate name and
 * returns an empty ResultDto for unknown names. Only the status-change branch reads the raw
 * request itself. It copies the "status" request value into the Parameter before calling the
 * service.
 */
package com.brabelor.fast.right.web.user.servlet;

import com.brabelor.fast.right.web.user.service.UserManageService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.fast.webplus.support.util.WebUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UserManageServlet extends BaseServlet{
	private static final long serialVersionUID = 1L;
	
	@Override
	public IBaseService getService() {
		// A new service is built per call, which keeps each cast below valid and shares no state
		// between requests.
		return new UserManageService();
	}

	@Override
	public String getBundlePath() {
		return "/right/";
	}

	@Override
	public String getModuleCode() {
		return "user";
	}

	@Override
	public String getFuncCode() {
		return "usermanage";
	}

	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response,
			Parameter parameter) {
		String method = parameter.getOperate();
		// This empty default is returned when the operate name is null or unrecognised.
		ResultDto result = new ResultDto();
		if ("getAuthAndCorpOrgTree".equalsIgnoreCase(method)) {// 授权用户机构树
			result = ((UserManageService) getService()).getAuthAndCorpOrgTree(parameter);
		} else if ("getAuthAndCorpOrgUserTree".equalsIgnoreCase(method)) {// 授权用户机构人员树 
			result = ((UserManageService) getService()).getAuthAndCorpOrgUserTree(parameter);
		} else if ("getAuthOrgTree".equalsIgnoreCase(method)) {// 已授权机构树
			result = ((UserManageService) getService()).getAuthOrgTree(parameter);
		} 
		else if ("updateStatus".equalsIgnoreCase(method)) {// 机构用户停启用
			// The status value is read directly from the request rather than from the Parameter,
			// then stored under the key "dvState". updateStatus is expected to read it under that
			// key, so the put must come before the service call.
			String status = WebUtil.getString(request, "status");
			parameter.put("dvState", status);
			result = ((UserManageService) getService()).updateStatus(parameter);
		}  else if("addAndUpdateOrg".equalsIgnoreCase(method)){//新增或编辑机构
			result = ((UserManageService) getService()).addAndUpdateOrg(parameter);
		} else if ("checkOrg".equalsIgnoreCase(method)) {// 机构审核
			result = ((UserManageService) getService()).checkOrg(parameter);
		} else if ("uncheckOrg".equalsIgnoreCase(method)) {// 机构反审核
			result = ((UserManageService) getService()).uncheckOrg(parameter);
		} else if("delOrg".equalsIgnoreCase(method)) {//删除机构和用户数据
			// The final branch. Any other operate leaves result as the empty default.
			result = ((UserManageService) getService()).delOrg(parameter);
		} 
		return result;
	}
}
