/*
 * Turns a login request into username/password credentials with the user's post codes, the client
 * address and all request parameters attached. The post list comes from the user's saved
 * configuration when every configured code belongs to the user; otherwise it is all of the user's
 * posts from the authority service. The result reports failure, while still carrying the
 * credentials, when the user ends up with no post.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.sso.server.core.principal.AttributesCredentialsImpl;
import com.brabelor.fast.sso.server.core.principal.UserCredentialsImpl;
import com.brabelor.fast.sso.server.core.service.CreateCredentialsResult;
import com.brabelor.fast.sso.server.core.service.CredentialsCreator;
import com.brabelor.fast.sso.support.common.web.util.WebUtil;
import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;
import com.brabelor.fast.systemmanager.support.userconfig.service.IUserConfigService;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.model.Parameter;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 根据请求创建用户名密码凭证。
 */
public class CredentialsCreatorImpl implements CredentialsCreator {
	/**
	 * 经过代理后取真实IP时需要此变量
	 */
	public final static String X_FORWARDED_FOR = "x-forwarded-for";
	public final static String PROXY_CLIENT_IP = "Proxy-Client-IP";
	public final static String WL_PROXY_CLIENT_IP = "WL-Proxy-Client-IP";

	@Override
	public CreateCredentialsResult createCredentials(HttpServletRequest request) {
		// The parameter data must contain both "username" and "password" entries; a missing entry
		// fails with NullPointerException at toString.
		Parameter parameter = WebUtil.getParameter(request);
		Map<String, Object> userMap = (Map<String, Object>) parameter.getData();

		String username = userMap.get("username").toString();
		String password = userMap.get("password").toString();
		// Set of the post codes the user actually holds, used to check the saved configuration.
		HashSet<String> postSet = new HashSet<String>();
		IFASTAuthorityService postDataSVC = YssServiceFactory.getInstance().createService(IFASTAuthorityService.class);
		List<Post> postByUser = postDataSVC.getPostByUser(userMap.get("username").toString());
		for (Post post : postByUser) {
			postSet.add(post.getC_POST_CODE());
		}

		// 用户配置的岗位中有不属于该用户的岗位时，改用该用户的全部岗位
		String postStr = "";
		IUserConfigService service = YssServiceFactory.getInstance().createService(IUserConfigService.class);
		UserConfig config = service.getUserConfigByUserCode(userMap.get("username").toString());
		if (config != null) {
			postStr = StringUtils.defaultString(config.getC_CONTENT());
			// A single configured code gets a trailing comma; for example, "A" becomes "A," and is
			// passed on with that comma if the user holds A.
			if (!StringUtil.IsNullOrEmptyT(postStr) && postStr.indexOf(",") == -1) {
				postStr += ",";
			}
			if (!StringUtil.IsNullOrEmptyT(postStr)) {
				String[] arrPost = postStr.split(",");
				for (int i = 0; i < arrPost.length; i++) {
					if (!StringUtil.IsNullOrEmptyT(arrPost[i])) {
						// One configured code the user does not hold discards the whole
						// configuration; for example, posts {A,B} with configuration "A,C" clears
						// it at C.
						if (!postSet.contains(arrPost[i])) {
							postStr = "";
							break;
						}
					}
				}
			}
		}

		// The fallback joins all posts with commas and drops the final one; for example, posts A
		// and B give "A,B,", which becomes "A,B". A user with no posts keeps an empty string.
		if (StringUtil.IsNullOrEmptyT(postStr)) {
			for (Post post : postByUser) {
				postStr = postStr.trim() + post.getC_POST_CODE() + ",";
			}
			if (!"".equalsIgnoreCase(postStr)) {
				postStr = postStr.substring(0, postStr.length() - 1);
			}
		}

		return createCredentials(username, password, postStr, request);

	}

	private CreateCredentialsResult createCredentials(String username, String password, String post,
			HttpServletRequest request) {

		String _username = username;
		if (StringUtils.isNotBlank(username)) {
			_username = _username.trim();
			// The trimmed username is put back on the request so the login form can show it again.
			request.setAttribute("FORM_ELEMENT_USERNAME", _username);// 回显才需要这个
		}

		String _password = password;
		if (StringUtils.isNotBlank(_password)) {
			_password = _password.trim();
		}

		UserCredentialsImpl credentials = new UserCredentialsImpl(generateAttributesCredentialsImplByRequest(request));
		credentials.setUsername(_username);
		credentials.setPassword(_password);
		credentials.setClientAddress(getClientAddress(request));
		credentials.setPost(post);

		// 创建结果
		boolean sucess = true;
		String errorMessage = "";
		// A missing post marks the result as failed, but the credentials are still built and
		// returned with it.
		if (StringUtil.IsNullOrEmptyT(post)) {// 如果岗位为空
			errorMessage = "用户没有岗位，请设置用户岗位!";
			sucess = false;
		}

		return CreateCredentialsResult.createResult("", sucess, errorMessage, credentials); // 创建凭证
	}

	AttributesCredentialsImpl generateAttributesCredentialsImplByRequest(HttpServletRequest request) {
		@SuppressWarnings("unchecked")
		Enumeration<String> names = request.getParameterNames();
		// Every request parameter is copied, taking the first value of each name.
		AttributesCredentialsImpl credentials = new AttributesCredentialsImpl();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			credentials.put(name, request.getParameter(name));
		}
		return credentials;
	}

	String getClientAddress(HttpServletRequest request) {
		// 获取用户的真实IP地址
		String ip = request.getHeader(X_FORWARDED_FOR);
		if (StringUtils.isBlank(ip) || isUnknowIp(ip)) {
			ip = request.getHeader(PROXY_CLIENT_IP);
		}
		if (StringUtils.isBlank(ip) || isUnknowIp(ip)) {
			ip = request.getHeader(WL_PROXY_CLIENT_IP);
		}
		if (StringUtils.isBlank(ip) || isUnknowIp(ip)) {
			ip = request.getRemoteAddr();
		}
		return ip;
	}

	private boolean isUnknowIp(String ip) {
		return "unknown".equalsIgnoreCase(ip);
	}

}
