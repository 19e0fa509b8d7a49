package com.brabelor.framework.msg.server;

/** A message that a bundle sends. */
public interface Message {

	String getMsg();

	void setMsg(String msg);

	String getCallerBundleName();

	boolean isSupportTransaction();
}
