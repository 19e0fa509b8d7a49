/*
 * Turns user credentials into a UserPrincipal. It looks the username up through the user data
 * service and copies the stored user's id, code and name. It then stamps the current login time
 * and the client address from the credentials. support is the check for transform, which casts
 * without testing the type.
 */
package com.brabelor.fast.sso.server.core.principal;

import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.exception.SSOException;
import com.brabelor.fast.sso.support.principal.Credentials;
import com.brabelor.fast.sso.support.principal.CredentialsTransformPrincipal;
import com.brabelor.fast.sso.support.principal.UserCredentials;
import com.brabelor.fast.sso.support.principal.UserPrincipal;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;

public class UserCredentialsToUserPrincipalResolver implements CredentialsTransformPrincipal {
	
	protected final static Logger LOG = LogManager.getLogger(UserCredentialsToUserPrincipalResolver.class);

	@Override
	public boolean support(Credentials credentials) {

		// Accepts only non-null credentials whose class implements UserCredentials.
		return credentials != null && UserCredentials.class.isAssignableFrom(credentials.getClass()); 
	}

	@Override
	public UserPrincipal transform(Credentials credentials) {

		String username = ((UserCredentials) credentials).getUsername(); 
		
			try {
				// A ServiceException raised in this try ends up at the outer catch and becomes an
				// SSOException.
				IUserDataService userService = YssServiceFactory.getInstance().createService(IUserDataService.class);
				//验证用户信息
				User user = null;
				
				try {
					user = userService.getUserByCode(username);
				} catch (Exception e) {
					LOG.log("查询用户出现异常", e);
					throw new AuthenticationException("查询用户出现异常");
				}
				
				// An unknown user ends the login with an SSOException instead of returning null.
				if (null == user) {
					LOG.log(username + "用户不存在！");
					throw new SSOException(username + "用户不存在！");
				}
				
				UserPrincipal up = new UserPrincipal();
				up.setId(user.getId());
				up.setUserCode(user.getC_USER_CODE());
				up.setUserName(user.getC_USER_NAME());
				up.setLoginDate(DateUtil.getCurrent());
				up.setRemoteHost(((UserCredentials) credentials).getClientAddress());
				String post = ((UserCredentials) credentials).getPost();
				// The post value is stored under the attribute key username.
				up.setAttribute("username", post);
			
				return up;
			
			} catch (ServiceException e) {
				LOG.log("登录失败，未获取到用户服务", e);
				throw new SSOException("该登录账户不存在。");
			}
	}

}
