/*
 * Dashboard contract for host resource data: the latest snapshot for every node or for one node,
 * the newest alerts, and each node's last-minute history.
 */
package com.brabelor.fast.monitor.dashBoard.systemResource;

import com.brabelor.fast.monitor.dashBoard.systemResource.pojo.SystemResource;
import com.brabelor.fast.webplus.support.service.IBaseService;

import java.util.List;
import java.util.Map;

public interface ISystemResourceService extends IBaseService {
	
	public List<SystemResource> query();
	
	public SystemResource queryByNode(String id);
	
	public List<Map> getAlerts();
	
	public Map<String, List<SystemResource>> initData();
}
