package com.brabelor.fast.mq.support.oms.msg;

import java.util.Map;

/**
 * IM prompt sent by a client; members maps the user codes removed from the session to their names.
 */
public class ImPromptMsgSend extends ImBaseMsgSend {
	private Map<String, String> members;

	public Map<String, String> getMembers() {
		return members;
	}

	public void setMembers(Map<String, String> members) {
		this.members = members;
	}
}
