/*
 * Decodes a JSON message body into a MessageTree with a single JsonUtil binding call, keeping no
 * state between calls.
 */
package com.brabelor.fast.monitor.core.consumer.codec;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

public class MessageCodec{

	private Logger logger = LogManager.getLogger(MessageCodec.class);

	public MessageTree decode(String messageContent) {
		return JsonUtil.toBean(messageContent, MessageTree.class);
	}
}
