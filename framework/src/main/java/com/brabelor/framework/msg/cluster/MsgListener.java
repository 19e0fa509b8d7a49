package com.brabelor.framework.msg.cluster;

/** Receives the messages of a cluster topic. */
public interface MsgListener {

	void doMessage(String msg);
}
