/*
 * Collects monitor items of one MonitorType by logging each one at once: normal items at info
 * level, errors at warn level. build() logs only the type. Nothing is stored, so item calls and
 * build() may come in any order, and build() returns nothing.
 */
package com.brabelor.framework.init.monitor.pojo;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.init.monitor.enums.MonitorType;

/** Reports a piece of monitor information; with no monitor store set up here, it goes to the log. */
public class MonitorInfoBuilder {

	private static final Logger LOG = LogManager.getLogger(MonitorInfoBuilder.class);

	private final MonitorType type;

	private MonitorInfoBuilder(MonitorType type) {
		this.type = type;
	}

	public static MonitorInfoBuilder newInstance(MonitorType type) {
		return new MonitorInfoBuilder(type);
	}

	public void addNormalItem(String name, int status, String value, String unit, java.util.Map<String, String> descInfo) {
		// Value and unit are printed with no space between them, so 512 and MB show as 512MB.
		LOG.info("monitor item {} {} {}{} {}", name, status, value, unit, descInfo);
	}

	public void addErrorItem(String name, Throwable ex, java.util.Map<String, String> descInfo) {
		LOG.warn("monitor item {} failed: {} {}", name, ex, descInfo);
	}

	public void build() {
		LOG.info("monitor info: {}", type);
	}
}
