/*
 * Builds a redirect address by appending URL-encoded parameters to a target address, and keeps the
 * result. Instances come only from the static factory, so the address is fixed once built.
 */
package com.brabelor.fast.sso.server.core.protocol;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 伪协议服务响应.
 * <p>
 * 重定向响应: 目标地址后附加票据等参数.
 */
public final class ProtocolResponse {

	private final String url;

	private ProtocolResponse(final String url) {
		this.url = url;
	}

	/**
	 * 生成重定向响应, 参数以 UTF-8 编码附加在地址后.
	 * 
	 * @param url
	 *            目标地址
	 * @param parameters
	 *            参数
	 * @return 响应
	 */
	public static ProtocolResponse getRedirectResponse(final String url, final Map<String, String> parameters) {
		final StringBuilder builder = new StringBuilder(url);
		char separator = url.indexOf('?') == -1 ? '?' : '&';
		try {
			for (Map.Entry<String, String> entry : parameters.entrySet()) {
				// Only the value is encoded; the key is appended exactly as given.
				builder.append(separator).append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this only satisfies the checked
			// exception.
			throw new IllegalStateException(e);
		}
		return new ProtocolResponse(builder.toString());
	}

	/**
	 * 返回重定向地址.
	 * 
	 * @return url
	 */
	public String getUrl() {
		return this.url;
	}
}
