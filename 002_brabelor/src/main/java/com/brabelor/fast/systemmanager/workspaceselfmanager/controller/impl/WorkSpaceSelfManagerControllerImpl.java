/*
 * Exposes work-space self-manager records through the framework's generic service-bus controller,
 * typed to WorkSpaceSelfManager entities and the IWorkSpaceSelfManagerService contract, without
 * adding any behaviour of its own.
 */
package com.brabelor.fast.systemmanager.workspaceselfmanager.controller.impl;

import com.brabelor.fast.systemmanager.support.workspaceselfmanager.controller.IWorkSpaceSelfManagerController;
import com.brabelor.fast.systemmanager.support.workspaceselfmanager.pojo.WorkSpaceSelfManager;
import com.brabelor.fast.systemmanager.support.workspaceselfmanager.service.IWorkSpaceSelfManagerService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class WorkSpaceSelfManagerControllerImpl
        extends AbstractBaseServiceBusController<WorkSpaceSelfManager, IWorkSpaceSelfManagerService>
        implements IWorkSpaceSelfManagerController {
}
