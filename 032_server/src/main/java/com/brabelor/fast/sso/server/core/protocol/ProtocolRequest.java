package com.brabelor.fast.sso.server.core.protocol;

/**
 * 伪协议服务请求.
 * <p>
 * 伪协议服务请求是为实现 SSO 协议而存在的抽象概念. <br>
 * SSO 服务器可以支持 CAS 协议, 如果请求不是 CAS 协议的则转换为伪协议服务请求 : {@link ProtocolRequest}, 以统一相应服务的实现.
 * 
 *
 */
public interface ProtocolRequest {
	/**
	 * 返回宿主服务请求的标识, 如 ST...
	 * 
	 * @return artifact id
	 */
	String getArtifactId();
}
