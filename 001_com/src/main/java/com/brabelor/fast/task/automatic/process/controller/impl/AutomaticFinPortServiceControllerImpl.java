/*
 * Exposes FinPortMap data through the service bus base controller. Each method returns the result
 * of the matching IAutomaticFinPortService call directly and keeps no state of its own.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.FinPortMap;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFinPortService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticFinPortServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.HashMap;
import java.util.List;

public class AutomaticFinPortServiceControllerImpl extends
		AbstractBaseServiceBusController<FinPortMap, IAutomaticFinPortService>
		implements IAutomaticFinPortServiceController {

	/**
	 * The map comes straight from the service, and this method adds no null or empty check on
	 * finCodeList, so that handling belongs to the service.
	 */
	public HashMap<String, List<String>> queryFinPortMapByFinCodeList(
			List<String> finCodeList) {
		return this.getService().queryFinPortMapByFinCodeList(finCodeList);
	}

	@Override
	public List<FinPortMap> queryAllData() {
		return this.getService().queryAllData();
	}

	@Override
	public String saveData(List<FinPortMap> dataList) {
		return this.getService().saveData(dataList);
	}

	@Override
	public List<TaskDynamicData> queryFinTempTreeData() {
		return this.getService().queryFinTempTreeData();
	}

}
