/*
 * Forwards port map lookups and saves to IAutomaticPortMapService and returns each result as the
 * service gives it, with no state or checks added here.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.PortMap;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortMapService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticPortMapServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class AutomaticPortMapServiceControllerImpl extends
		AbstractBaseServiceBusController<PortMap, IAutomaticPortMapService>
		implements IAutomaticPortMapServiceController {

	@Override
	public List<String> queryMapPortListByPortCode(String portCode) {
		return this.getService().queryMapPortListByPortCode(portCode);
	}

	@Override
	public List<PortMap> queryAllData() {
		return this.getService().queryAllData();
	}

	@Override
	public String saveData(List<PortMap> dataList) {
		// The returned String is the service's result for the whole list, and this controller does
		// not inspect it.
		return this.getService().saveData(dataList);
	}

}
