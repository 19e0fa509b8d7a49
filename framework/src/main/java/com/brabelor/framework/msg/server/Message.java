package com.brabelor.framework.msg.server;

/** A message that a bundle sends. */
public interface Message {

	String getMsg();

	String getCallerBundleName();

	boolean isSupportTransaction();
}
