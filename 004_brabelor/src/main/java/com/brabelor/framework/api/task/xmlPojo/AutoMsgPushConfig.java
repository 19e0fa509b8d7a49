/*
 * Holds four string settings, funCode, listener, listenerModels and topicName, as a plain bean.
 * Each field has a getter and a setter, and nothing is checked or derived.
 */
package com.brabelor.framework.api.task.xmlPojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class AutoMsgPushConfig extends BaseBean {

	/**
	 * Pinned at 1, so Java serialization, where it applies through BaseBean, uses this value
	 * instead of one computed from the fields.
	 */
	private static final long serialVersionUID = 1L;

	private String funCode;
	private String listener;
	private String listenerModels;
	private String topicName;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getListener() {
		return listener;
	}

	public void setListener(String listener) {
		this.listener = listener;
	}

	public String getListenerModels() {
		return listenerModels;
	}

	public void setListenerModels(String listenerModels) {
		this.listenerModels = listenerModels;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}


}
