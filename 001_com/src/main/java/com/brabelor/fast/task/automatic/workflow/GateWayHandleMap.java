/*
 * Singleton map from request keys to the millisecond time they were stored, with a daemon timer
 * that evicts stale entries.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存获取请求处理值
 */
public class GateWayHandleMap {
	private Logger logger = LogManager.getLogger(GateWayHandleMap.class);
	private static final GateWayHandleMap instance = new GateWayHandleMap();

	private ConcurrentHashMap<String, Long> handleKeyMap;

	Timer timer = null;

	/**
	 * Entry lifetime of 300,000 ms, that is five minutes.
	 */
	private final int overtimeTime = 5 * 60 * 1000;

	private GateWayHandleMap() {
		handleKeyMap = new ConcurrentHashMap<String, Long>();
		timer = new Timer(this.getClass().getSimpleName() + "Timer", true);
		// First sweep after one minute, then every minute, so an entry can live up to about six
		// minutes.
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				try {
					if (handleKeyMap.isEmpty()) {
						return;
					}
					Iterator<Map.Entry<String, Long>> iterator = handleKeyMap.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, Long> next = iterator.next();
						Long existTime = next.getValue();
						// Removing through the iterator is allowed on a ConcurrentHashMap while
						// other threads add keys.
						if (System.currentTimeMillis() - existTime > overtimeTime) {
							iterator.remove();
						}
					}
				} catch (Exception e) {
					logger.error("处理文件匹配线程池错误", e);
				}
			}
		}, 1 * 60 * 1000, 1 * 60 * 1000);
	}

	private static GateWayHandleMap getInsance() {
		return instance;
	}

}
