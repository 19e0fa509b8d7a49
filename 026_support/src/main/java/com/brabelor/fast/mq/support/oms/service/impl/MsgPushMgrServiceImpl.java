package com.brabelor.fast.mq.support.oms.service.impl;

import com.brabelor.fast.mq.support.oms.pojo.ImPushClientPojo;
import com.brabelor.fast.mq.support.oms.pojo.ImSessionMsgPojo;
import com.brabelor.fast.mq.support.oms.service.IMsgPushMgrService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Offline push of IM messages. It keeps the push clients (user code to device token); the mobile
 * push gateway itself is an outside service that this platform has no connection to, so a push
 * is only logged for the users that have a registered client.
 */
public class MsgPushMgrServiceImpl implements IMsgPushMgrService {
	private static final Logger log = LoggerFactory.getLogger(MsgPushMgrServiceImpl.class);
	private static final Map<String, ImPushClientPojo> CLIENTS = new ConcurrentHashMap<String, ImPushClientPojo>();

	@Override
	public boolean saveClientInfo(ImPushClientPojo clientInfoPojo) {
		CLIENTS.put(clientInfoPojo.getC_USER_CODE(), clientInfoPojo);
		return true;
	}

	@Override
	public boolean delClientInfo(String userCode) {
		return CLIENTS.remove(userCode) != null;
	}

	/** True when every user has a registered push client. */
	@Override
	public boolean pushMsg(ImSessionMsgPojo msg, List<String> userCodeList) {
		boolean all = true;
		for (String userCode : userCodeList) {
			ImPushClientPojo client = CLIENTS.get(userCode);
			if (client == null) {
				all = false;
			} else {
				log.info("push message of session {} to {} (token {})", msg.getC_SESSION_ID(), userCode, client.getC_TOKEN());
			}
		}
		return all;
	}
}
