/*
 * REST client interface that declares nothing beyond IBaseServiceBusController. Its annotations
 * tie it to WorkSpaceSelfManager and IWorkSpaceSelfManagerService.
 */
package com.brabelor.fast.systemmanager.support.workspaceselfmanager.controller;

import com.brabelor.fast.systemmanager.support.workspaceselfmanager.pojo.WorkSpaceSelfManager;
import com.brabelor.fast.systemmanager.support.workspaceselfmanager.service.IWorkSpaceSelfManagerService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

@Path(value = "")
@RestfulClient(
        serviceId = "osgi-fast",
        impl = "com.brabelor.fast.systemmanager.workspaceselfmanager.service.impl.WorkSpaceSelfManagerService",
        interfaceClass = IWorkSpaceSelfManagerService.class,
        productLine = ProductLine.FAST,
        serviceMapId = "IWorkSpaceSelfManagerService",
        menuId = "WorkSpaceSelfManager")
public interface IWorkSpaceSelfManagerController extends IBaseServiceBusController<WorkSpaceSelfManager, IWorkSpaceSelfManagerService> {
}
