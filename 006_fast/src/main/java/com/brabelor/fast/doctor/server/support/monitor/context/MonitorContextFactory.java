/*
 * Keeps one process-wide registry of MonitorStream objects keyed by stream name. The instance is
 * created lazily on the first getInstance call, and callers add, look up and remove streams
 * through it from any thread.
 */
package com.brabelor.fast.doctor.server.support.monitor.context;

import com.brabelor.fast.doctor.server.support.monitor.pojo.stream.MonitorStream;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 监控流上下文环境
 */
public class MonitorContextFactory {
	// singleton
	private static volatile MonitorContextFactory instance = null;

	private MonitorContextFactory() {

	}

	/**
	 * Double-checked locking: the volatile field makes the instance built inside the lock visible
	 * to threads that skip the lock.
	 */
	public static MonitorContextFactory getInstance() {
		if (null == MonitorContextFactory.instance) {
			synchronized (MonitorContextFactory.class) {
				if (null == MonitorContextFactory.instance) {
					MonitorContextFactory.instance = new MonitorContextFactory();
				}
			}
		}
		return MonitorContextFactory.instance;
	}

	/**
	 * 监控流map
	 */
	private ConcurrentHashMap<String, MonitorStream> streams = new ConcurrentHashMap<String, MonitorStream>();

	/**
	 * 增加监控流
	 * 
	 * @param streamName
	 * @param stream
	 */
	public void addStream(String streamName, MonitorStream stream) {
		// A second put under the same name replaces the earlier stream. ConcurrentHashMap rejects
		// a null name or stream with NullPointerException.
		this.streams.put(streamName, stream);
	}

	/**
	 * 获得已有监控流
	 * 
	 * @param streamName
	 * @return
	 */
	public MonitorStream getStream(String streamName) {
		// Returns null when no stream is registered under the name.
		return this.streams.get(streamName);
	}

	/**
	 * 移除监控流
	 * 
	 * @param streamName
	 */
	public void removeStream(String streamName) {
		this.streams.remove(streamName);
	}
}
