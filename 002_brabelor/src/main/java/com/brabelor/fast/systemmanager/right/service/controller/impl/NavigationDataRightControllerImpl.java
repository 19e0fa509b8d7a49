/*
 * REST controller for navigation data rights; all of its behaviour comes from
 * AbstractBaseDataRightProviderController, bound to INavigationDataRightService.
 */
package com.brabelor.fast.systemmanager.right.service.controller.impl;

import com.brabelor.fast.systemmanager.support.navigation.controller.INavigationDataRightController;
import com.brabelor.fast.systemmanager.support.navigation.service.INavigationDataRightService;
import com.brabelor.framework.api.restful.base.AbstractBaseDataRightProviderController;

public class NavigationDataRightControllerImpl extends AbstractBaseDataRightProviderController<INavigationDataRightService> implements INavigationDataRightController {
}
