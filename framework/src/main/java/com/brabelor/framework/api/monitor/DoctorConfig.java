package com.brabelor.framework.api.monitor;

import java.util.HashMap;
import java.util.Map;

import com.brabelor.framework.api.util.file.PropertiesUtil;

/** The monitoring (doctor) settings: runtime.properties doctor.* keys. */
public class DoctorConfig {

	private static final DoctorConfig INSTANCE = new DoctorConfig();

	public static DoctorConfig getInstance() {
		return INSTANCE;
	}

	private static String get(String key, String def) {
		return PropertiesUtil.getRuntimeProperty("doctor." + key, def);
	}

	/** Whether the monitoring (its Kafka streams and producers) runs: doctor.enable, off by default. */
	public boolean isEnable() {
		return Boolean.parseBoolean(get("enable", "false"));
	}

	/** Whether this node samples its own system data: doctor.fastMonitor, off by default. */
	public boolean isFastMonitor() {
		return Boolean.parseBoolean(get("fastMonitor", "false"));
	}

	/** The Kafka bootstrap servers of the monitoring (host:port,…). */
	public String getConnectServers() {
		return get("connectServers", "127.0.0.1:9092");
	}

	public int getConnectProducerReties() {
		return Integer.parseInt(get("producer.retries", "3"));
	}

	/** The largest message, in MB. */
	public int getConnectProducerMaxSize() {
		return Integer.parseInt(get("producer.maxSize", "1"));
	}

	/** Days between two clean-ups of the data files; empty for none. */
	public String getClearPeriod() {
		return get("clearPeriod", "");
	}

	/** Data type → days its files are kept (doctor.saveDay.<type>=days). */
	public Map<String, String> getDataSaveDay() {
		Map<String, String> days = new HashMap<String, String>();
		for (String key : PropertiesUtil.getRuntimeProperties().stringPropertyNames()) {
			if (key.startsWith("doctor.saveDay.")) {
				days.put(key.substring("doctor.saveDay.".length()), PropertiesUtil.getRuntimeProperty(key, ""));
			}
		}
		return days;
	}

	/** Days the analysed data of an index is kept where the index names none. */
	public int getDefaultAnalyzerDataClearPeriod() {
		return Integer.parseInt(get("analyzerDataClearPeriod", "30"));
	}

	/** Days the archived data of an index is kept where the index names none. */
	public int getDefaultArchiveDataClearPeriod() {
		return Integer.parseInt(get("archiveDataClearPeriod", "30"));
	}

	/** Days the monitoring data of that type is kept. */
	public int getMonitorDataClearPeriod(String type) {
		return Integer.parseInt(get("clearPeriod." + type, "30"));
	}

	/**
	 * The node's probe agents: implementation class → its setting, from the runtime.properties keys
	 * doctor.agent.&lt;class&gt;.enable (false unless true) and doctor.agent.&lt;class&gt;.period (seconds, 60).
	 */
	public Map<String, AgentConfig> getAgentConfig() {
		Map<String, AgentConfig> agents = new HashMap<String, AgentConfig>();
		for (String key : PropertiesUtil.getRuntimeProperties().stringPropertyNames()) {
			if (key.startsWith("doctor.agent.") && key.endsWith(".enable")) {
				String impl = key.substring("doctor.agent.".length(), key.length() - ".enable".length());
				AgentConfig config = new AgentConfig();
				config.enable = Boolean.parseBoolean(get("agent." + impl + ".enable", "false"));
				config.period = Integer.parseInt(get("agent." + impl + ".period", "60"));
				agents.put(impl, config);
			}
		}
		return agents;
	}

	/** A probe agent's setting: whether it runs, and its period in seconds. */
	public static class AgentConfig {
		public boolean enable;
		public int period;
	}
}
