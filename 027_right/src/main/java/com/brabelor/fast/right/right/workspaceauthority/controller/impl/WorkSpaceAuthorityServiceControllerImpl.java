/*
 * Plugs the WorkSpaceAuthority pojo and its IWorkSpaceAuthorityService into the generic
 * service-bus REST controller; it declares no members, so every endpoint and its behaviour come
 * from AbstractBaseServiceBusController.
 */
package com.brabelor.fast.right.right.workspaceauthority.controller.impl;

import com.brabelor.fast.right.support.right.workspaceauthority.controller.IWorkSpaceAuthorityServiceController;
import com.brabelor.fast.right.support.right.workspaceauthority.pojo.WorkSpaceAuthority;
import com.brabelor.fast.right.support.right.workspaceauthority.service.IWorkSpaceAuthorityService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class WorkSpaceAuthorityServiceControllerImpl extends
		AbstractBaseServiceBusController<WorkSpaceAuthority, IWorkSpaceAuthorityService> implements
		IWorkSpaceAuthorityServiceController {

}
