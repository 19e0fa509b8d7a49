/*
 * Exposes route dictionary operations by passing each call unchanged to the
 * IAutomaticRouteDictService from getService(). It adds no logic of its own, so results and
 * failures are whatever that service produces.
 */
package com.brabelor.fast.task.automatic.routedict.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDict;
import com.brabelor.fast.task.support.automatic.service.IAutomaticRouteDictService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticRouteDictServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticRouteDictServiceControllerImpl extends AbstractBaseController<IAutomaticRouteDictService>
implements IAutomaticRouteDictServiceController {

	public List<AutoRouteDict> queryRouteDictListByDataType(String type) {
		return getService().queryRouteDictListByDataType(type);
	}

	public HashMap<String, List<AutoRouteDict>> queryAllRouteDictList() {
		return getService().queryAllRouteDictList();
	}

	/**
	 * The list of types is passed on as given; any handling of null or empty input is left to the
	 * service.
	 */
	public void deleteByType(ArrayList<String> arrayList) {
		getService().deleteByType(arrayList);
	}

	
}
