package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.server.core.protocol.ProtocolResponse;

/**
 * 支持WEB请求的伪 CAS 服务.
 * 
 *
 */
public interface WebApplicationService extends AccessService {
	/**
	 * 返回 ST id 或 TGT id.
	 * 
	 * @return session identifier.
	 */
	@Override
	String getArtifactId();

	/**
	 * 返回协议响应信息.
	 * 
	 * @param ticketId
	 *            票据ID
	 * @return 响应类型.
	 */
	ProtocolResponse getResponse(String ticketId);
}
