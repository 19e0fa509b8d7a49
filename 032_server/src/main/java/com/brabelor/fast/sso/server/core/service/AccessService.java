package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.principal.UserPrincipal;

import java.util.Map;

/**
 * 访问请求服务.
 * <p>
 * 访问请求服务包括用于用于获取认证用户, Web 服务 确认信息, Proxy 服务等.
 * 
 *
 */
public interface AccessService {
	/**
	 * 返回应用标识.
	 * 
	 * @return id
	 */
	String getId();

	/**
	 * 获取属性.
	 * 
	 * @return 属性
	 */
	Map<String, Object> getAttributes();

	/**
	 * 获取 Credential.
	 * 
	 * @return Credential id
	 */
	String getArtifactId();

	/**
	 * 设置认证主体信息.
	 * 
	 * @param principalResult
	 *            访问主体结果.
	 */
	void setPrincipal(UserPrincipal principalResult);

	/**
	 * 判断是否相同.
	 * 
	 * @param other
	 *            另一服务
	 * @return true if same, else false.
	 */
	boolean matches(AccessService other);

	/**
	 * 返回原始URL.
	 * 
	 * @return url
	 */
	String getOriginalUrl();

	/**
	 * 上一回话的服务
	 * 
	 * @return service
	 */
	String getClientUrl();

	/**
	 * Sets the value returned by getClientUrl.
	 */
	void setClientUrl(String clientUrl);
}
