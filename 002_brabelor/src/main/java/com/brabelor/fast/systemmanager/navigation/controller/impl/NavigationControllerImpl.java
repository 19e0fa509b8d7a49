/*
 * Handles an insert request for a navigation entry by passing the request's navigation and post
 * codes to the service; the base controller supplies the other operations.
 */
package com.brabelor.fast.systemmanager.navigation.controller.impl;

import com.brabelor.fast.systemmanager.support.navigation.controller.INavigationController;
import com.brabelor.fast.systemmanager.support.navigation.pojo.Navigation;
import com.brabelor.fast.systemmanager.support.navigation.service.INavigationService;
import com.brabelor.fast.systemmanager.support.navigation.vo.InsertNavigationVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class NavigationControllerImpl extends AbstractBaseServiceBusController<Navigation,INavigationService> implements INavigationController{

	@Override
	public void insert(InsertNavigationVo vo) {
		// The service receives both parts separately and decides how they are stored.
		this.getService().insert(vo.getNavigation(), vo.getPostCodes());
	}
}
