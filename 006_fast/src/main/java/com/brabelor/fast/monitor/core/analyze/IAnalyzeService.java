/*
 * Contract that the analysis thread drives: analyze consumes a MessageQueue until stopped, and the
 * other methods report the instance's identity and timings and how its queue is sized and ordered.
 */
package com.brabelor.fast.monitor.core.analyze;

import java.util.Comparator;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.monitor.core.message.MessageQueue;

/**
 * 监控消息分析器：由 PeriodTask 线程驱动，从队列中取消息分析
 */
public interface IAnalyzeService {

	/** 分析队列中的消息，直到 shutdown */
	void analyze(MessageQueue queue);

	void doCheckpoint(boolean atEnd, long startTime);

	void destroy();

	void shutdown();

	/** 队列的排序规则，null 为先进先出 */
	Comparator<MessageTree> getComparator();

	int getQueueSize();

	String getName();

	int getIndex();

	long getStartTime();

	long getDuration();

	long getExtraTime();
}
