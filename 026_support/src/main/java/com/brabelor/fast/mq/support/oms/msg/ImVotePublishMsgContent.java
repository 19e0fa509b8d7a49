/*
 * Vote publish content holding only the n_PUBLISH int, which reads 0 until set.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImVotePublishMsgContent {
	private int n_PUBLISH;

	public int getN_PUBLISH() {
		return n_PUBLISH;
	}

	public void setN_PUBLISH(int n_PUBLISH) {
		this.n_PUBLISH = n_PUBLISH;
	}
}
