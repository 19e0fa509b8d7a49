/*
 * Base for analyzers that run a polling loop on the calling thread: analyze asks the queue for
 * getBatchSize messages, hands a non-empty result to process, and sleeps when nothing came back.
 * The loop runs until destroy or shutdown clears the flag, or until the thread is interrupted.
 */
package com.brabelor.fast.monitor.core.analyze;

import java.util.Comparator;
import java.util.List;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.monitor.core.message.MessageQueue;

/**
 * 分析器基类：按批从队列取消息交给 process，队列不足一批时等待
 */
public abstract class AbstractAnalyzeService implements IAnalyzeService {

	protected String name;

	protected int index;

	protected long startTime = System.currentTimeMillis();

	protected long duration;

	protected long extraTime;

	/**
	 * volatile so that a stop from another thread is seen by the loop, which still finishes its
	 * current sleep or batch first.
	 */
	private volatile boolean active = true;

	/** 同一分析器启动的实例数 */
	public abstract int getAnanlyzerCount();

	protected abstract void process(List<MessageTree> trees);

	@Override
	public void analyze(MessageQueue queue) {
		while (active) {
			List<MessageTree> trees = queue.getBySize(getBatchSize());
			if (trees.isEmpty()) {
				try {
					// Multiplying by 1000L keeps the milliseconds in long arithmetic; with the
					// default of 1, the loop waits one second.
					Thread.sleep(getWatiBatchSizeSleepSeconds() * 1000L);
				} catch (InterruptedException e) {
					// An interrupt during the wait ends analyze at once, without consulting
					// active.
					return;
				}
			} else {
				process(trees);
			}
		}
	}

	@Override
	public void destroy() {
		active = false;
	}

	@Override
	public void shutdown() {
		active = false;
	}

	@Override
	public Comparator<MessageTree> getComparator() {
		return null;
	}

	@Override
	public int getQueueSize() {
		return 10000;
	}

	/** 每批分析的消息数 */
	public int getBatchSize() {
		return 100;
	}

	/** 队列为空时等待的秒数 */
	public int getWatiBatchSizeSleepSeconds() {
		return 1;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public long getDuration() {
		return duration;
	}

	@Override
	public long getExtraTime() {
		return extraTime;
	}
}
