/*
 * Encodes a server response object as a string by passing it unchanged to JsonUtil.toString.
 */
package com.brabelor.fast.runtime.encoder;

import com.brabelor.framework.api.util.JsonUtil;

public class DefaultServerResponseEncoder implements IServerResponseEncoder {

	@Override
	public String encodeServerResponse(Object rs) {		
		return JsonUtil.toString(rs);		
	}

}
