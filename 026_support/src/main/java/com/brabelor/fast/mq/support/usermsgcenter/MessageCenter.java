/*
 * Process-wide entry point that forwards message processing, database storage and replay of stored
 * messages to a message center service. The single instance is created lazily under the class
 * lock. The service it wraps is obtained from ServiceCreator on the first forwarding call and is
 * kept for every later call.
 */
package com.brabelor.fast.mq.support.usermsgcenter;

import com.brabelor.fast.mq.support.clientproxy.FastMqMessage;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.usermsgcenter.service.IMessageCenterService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageCenter {
	static final Logger log = LoggerFactory.getLogger("FastMqNonJavaClient");
	private IMessageCenterService messageCenterService = null;
	private static MessageCenter msgCenter = null;

	public static synchronized MessageCenter getInstance() {
		if (msgCenter == null) {
			msgCenter = new MessageCenter();
		}
		return msgCenter;
	}

	/**
	 * Runs at the start of each forwarding method, so the service exists before it is used; once
	 * set, it is never replaced.
	 */
	private void createService() {
		if (messageCenterService == null) {
			messageCenterService = ServiceCreator.createMessageCenterService();
		}
	}

	public boolean processMsg(FastMqMessage fastMqMessage, String userCode, String msgId) {
		createService();
		return messageCenterService.processMsg(fastMqMessage, userCode, msgId);
	}

	public void insertIntoDb(String userMessageStr, String msgId, String topic) {
		createService();
		messageCenterService.insertIntoDb(userMessageStr, msgId, topic);
	}

	public void pushMsgFromDb(String topic, String userCode, int connType,String remoteAddr) {
		createService();
		messageCenterService.pushMsgFromDb(topic, userCode, connType,remoteAddr);
	}
	

}
