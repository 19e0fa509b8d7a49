package com.brabelor.framework.log.runtime;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/** The runtime log of the statements a DAO runs. */
public class WriteLog {

	private static final Logger logger = LogManager.getLogger("runtimeLogger");

	private static final ThreadLocal<Long> START = new ThreadLocal<Long>();

	public static WriteLog newInstance() {
		return new WriteLog();
	}

	/** Marks the start of the statements that the next write logs. */
	public void startLog() {
		START.set(System.currentTimeMillis());
	}

	/** Logs the statements gathered in buf, with the time since startLog. */
	public void write(StringBuffer buf) {
		Long start = START.get();
		START.remove();
		if (buf != null && buf.length() > 0) {
			logger.info((start == null ? "" : "[" + (System.currentTimeMillis() - start) + " ms] ") + buf);
		}
	}
}
