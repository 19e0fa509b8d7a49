/*
 * Service contract that adds two dashboard lookups to the generic service bus: the linked-index
 * list and fetch by code.
 */
package com.brabelor.fast.monitor.dashBoard;

import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.List;

public interface IDashBoardService extends IServiceBus {
	public List<DashBoard> getLinkedIndexDashboard();

	public DashBoard getByCode(String code);
}
