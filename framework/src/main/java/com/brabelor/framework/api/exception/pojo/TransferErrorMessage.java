package com.brabelor.framework.api.exception.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The error body of the wire protocol (JSON, compressed): the messages, outermost first, and the stack. */
public class TransferErrorMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> messagesLink = new ArrayList<String>();
	private StackTraceElement[] stacks;

	public List<String> getMessagesLink() {
		return messagesLink;
	}

	public void setMessagesLink(List<String> messagesLink) {
		this.messagesLink = messagesLink;
	}

	public StackTraceElement[] getStacks() {
		return stacks;
	}

	public void setStacks(StackTraceElement[] stacks) {
		this.stacks = stacks;
	}
}
