/*
 * Defines the report operations: host summaries for all nodes, and thread, SQL and host data for
 * one node chosen by ip and port.
 */
package com.brabelor.fast.monitor.core.system;

import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.runtime.support.monitor.system.pojo.SystemInfo;

import java.util.List;
import java.util.Map;

public interface ISystemReportService {
    List<SystemInfo> getSystemGenralInfo();

    View getSystemThreadInfo(String ip, String port);

    View getSystemDataPoolSqlInfo(String ip, String port);

    Map<String, String> getSystemGenralInfo(String ip, String port);
}
