package com.brabelor.fast.doctor.support.monitor.service;

import java.util.List;
import java.util.Map;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageType;

/** Sends monitoring data (rows under a monitor path, of a message type) to the doctor server. */
public interface IMonitorClientService {

	void monitor(String path, List<Map<String, Object>> data, MessageType type);
}
