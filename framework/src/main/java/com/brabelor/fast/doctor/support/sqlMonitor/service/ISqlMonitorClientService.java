package com.brabelor.fast.doctor.support.sqlMonitor.service;

import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** SQL-monitor tasks on a node: creates one through the node's sqlMonitor servlet and fetches its reports. */
public interface ISqlMonitorClientService {

	String create(SqlMonitorRequest request) throws Exception;

	FileTrans downLoad(String fileName,String ip,String port) throws Exception;

	FileTrans view(String fileName,String ip,String port) throws Exception;
}
