package com.brabelor.fast.doctor.support.monitor.service.agent;

import com.brabelor.fast.doctor.support.monitor.pojo.agent.AgentSource;

/** Takes the probe data of node agents into the monitor topic of its type. */
public interface IMonitorAgentService {

	void monitor(AgentSource source, String jsonData, String type, String partitionKey);
}
