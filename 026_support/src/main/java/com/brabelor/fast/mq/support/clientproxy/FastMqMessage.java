/*
 * Holds one message of the socket protocol in both directions, as a JSON-mapped bean with no
 * logic. MessageCenterServiceImpl.pushMsgFromDb fills topic, sendUser and msg, and msg carries a
 * user message serialized as JSON.
 */
package com.brabelor.fast.mq.support.clientproxy;

import java.util.Set;

/**
 * Wire message of the socket clients (JSON after a 4-byte length): connectionType 0=long, else short; source 0=producer; state 2=send, 3=heartbeat.
 */
public class FastMqMessage {
	private String topic;
	private String tag;
	private String msg;
	private String sendUser;
	/**
	 * Null unless set, so readers must check before iterating.
	 */
	private Set<String> targetUser;
	/**
	 * As a primitive int it is 0 when left unset, which under the codes above means a long
	 * connection. source and state likewise default to 0, the producer code.
	 */
	private int connectionType;
	private int source;
	private int state;
	private String clientUuid;
	private String clientProxyIpPort;

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSendUser() {
		return sendUser;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}

	public Set<String> getTargetUser() {
		return targetUser;
	}

	public void setTargetUser(Set<String> targetUser) {
		this.targetUser = targetUser;
	}

	public int getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(int connectionType) {
		this.connectionType = connectionType;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getClientUuid() {
		return clientUuid;
	}

	public void setClientUuid(String clientUuid) {
		this.clientUuid = clientUuid;
	}

	public String getClientProxyIpPort() {
		return clientProxyIpPort;
	}

	public void setClientProxyIpPort(String clientProxyIpPort) {
		this.clientProxyIpPort = clientProxyIpPort;
	}
}
