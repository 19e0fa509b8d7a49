/*
 * Carries one push message: a message type plus a list of BasePojo records, with the function code
 * and unique key inherited from ClientBaseMsgBody, and plain getters and setters that store
 * references as given.
 */
package com.brabelor.fast.task.support.automatic.msgpush.model;

import com.brabelor.fast.mq.support.reqvo.ClientBaseMsgBody;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * 实例数据推送数据模型
 */
public class AutoFrontMsgPushMessage extends ClientBaseMsgBody {
	private String msgType;
	private List<BasePojo> baseModels;

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public List<BasePojo> getBaseModels() {
		return baseModels;
	}

	public void setBaseModels(List<BasePojo> baseModels) {
		this.baseModels = baseModels;
	}

	@Override
	public String toString() {
		// The function code and unique key come from the superclass getters, and the list is
		// printed through its own toString, so each element prints through its own toString.
		return "AutoFrontMsgPushMessage [funCode=" + this.getFunCode() + ", uniqueKey=" + this.getUniqueKey()
				+ ", msgType=" + this.msgType + ", baseModels=" + this.baseModels + "]";
	}
}
