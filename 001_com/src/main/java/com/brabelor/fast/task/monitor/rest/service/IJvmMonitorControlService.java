package com.brabelor.fast.task.monitor.rest.service;

import com.brabelor.fast.task.monitor.rest.service.pojo.MonitorResponse;

/** Control of this node's JVM: a garbage collection on request. */
public interface IJvmMonitorControlService {

	MonitorResponse doGC();
}
