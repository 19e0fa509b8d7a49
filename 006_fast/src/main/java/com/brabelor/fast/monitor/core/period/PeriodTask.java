/*
 * Runs one analyzer on its own thread against one message queue. run hands the queue to the
 * analyzer's analyze method, while PeriodManager fills the same queue from other threads through
 * enqueue and enqueueList.
 */
package com.brabelor.fast.monitor.core.period;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.monitor.core.analyze.IAnalyzeService;
import com.brabelor.fast.monitor.core.message.MessageQueue;

import java.util.List;

public class PeriodTask extends Thread {
	private IAnalyzeService analyzer;
	private MessageQueue queue;

	public PeriodTask(IAnalyzeService analyzer, MessageQueue queue) {
		this.analyzer = analyzer;
		this.queue = queue;
		// The name includes the analyzer index, so threads for the same analyzer name are told
		// apart.
		setName(new StringBuilder(32).append("YssMonitorAnalyzer-").append(this.analyzer.getName()).append("-")
				.append(this.analyzer.getIndex()).toString());
	}

	public boolean enqueue(MessageTree tree) {
		return queue.offer(tree);
	}

	public void enqueueList(List<MessageTree> tree) {
		queue.addAll(tree);
	}

	public void finish() {
		// The checkpoint is written with the start time before destroy is called on the analyzer.
		analyzer.doCheckpoint(true, analyzer.getStartTime());
		analyzer.destroy();
	}

	public IAnalyzeService getAnalyzer() {
		return analyzer;
	}

	@Override
	public void run() {
		analyzer.analyze(queue);
	}

	public void shutdown() {
		analyzer.shutdown();
	}

}
