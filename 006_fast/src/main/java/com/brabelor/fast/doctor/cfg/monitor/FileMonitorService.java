/*
 * Watches directories for changes to XML files on a polling monitor and relays each event to a
 * caller-supplied IFileListener. Each call to start builds an observer, wraps the listener in a
 * FileListener, starts a FileAlterationMonitor and files it in a map keyed by the directory
 * string. A later start for the same string replaces and stops the earlier monitor. Calling stop
 * for that string stops and forgets it.
 */
package com.brabelor.fast.doctor.cfg.monitor;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

public class FileMonitorService implements IFileMonitorService {
	/**
	 * Keys are the dir strings exactly as passed, so "a/b" and "a/b/" are tracked as separate
	 * monitors.
	 */
	private Map<String,FileAlterationMonitor> pool = new HashMap<String,FileAlterationMonitor>();
	private Logger logger = LogManager.getLogger(FileMonitorService.class);
	/**
	 * Polling interval in seconds used when start is given zero.
	 */
	private static final int time = 5;//监控频率（秒）

	public void start(String dir, int seconds, IFileListener listener) {
		File directory = new File(dir);
		long interval = 0;
		
		// Zero selects the 5-second default; any other value is converted to milliseconds
		// directly, e.g. 30 gives 30000.
		if(seconds == 0){
			interval = TimeUnit.SECONDS.toMillis(time);
		}else{
			interval = TimeUnit.SECONDS.toMillis(seconds);
		}
		
		// 监听目录，过滤规则
		FileAlterationObserver observer = new FileAlterationObserver(directory, 
				FileFilterUtils.and(new IOFileFilter[]{FileFilterUtils.fileFileFilter(), FileFilterUtils.suffixFileFilter(".xml")})
			);
		
		// 注册事件
		FileListener fileListener = new FileListener(listener);
		// The observer's filter admits only regular files whose names end in .xml, and events
		// reach the caller through the FileListener wrapper.
		observer.addListener(fileListener);

		// 使用过滤后的观察器创建一个监听对象，间隔给定的时间进行监听
		FileAlterationMonitor monitor = new FileAlterationMonitor(interval, new FileAlterationObserver[]{observer});
		// A start failure is logged with its message only and is not rethrown to the caller.
		try {
			// 开始监听
			monitor.start();
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		
		// The monitor is stored under dir even if start failed. A later start for the same dir
		// stops the earlier monitor and replaces this map entry.
		stop(dir);
		pool.put(dir, monitor);
	}
	
	/**
	 * The entry is removed before stopping, so an unknown dir is a no-op and a failed stop still
	 * forgets the monitor; stop exceptions are only logged.
	 */
	public void stop(String dir) {
		FileAlterationMonitor monitor = pool.remove(dir);
		if(monitor!=null){
			try {
				monitor.stop();
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}
		
	}
	
}
