package com.brabelor.framework.api.msgcenter.vo;

/** A subscription with the bounds of its consumer threads. */
public class ConsumeMsgThreadVo extends ConsumeMsgVo {

	private int minThread;
	private int maxThread;

	public int getMinThread() {
		return minThread;
	}

	public void setMinThread(int minThread) {
		this.minThread = minThread;
	}

	public int getMaxThread() {
		return maxThread;
	}

	public void setMaxThread(int maxThread) {
		this.maxThread = maxThread;
	}
}
