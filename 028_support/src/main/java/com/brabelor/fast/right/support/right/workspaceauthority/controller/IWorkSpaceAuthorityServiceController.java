package com.brabelor.fast.right.support.right.workspaceauthority.controller;

import com.brabelor.fast.right.support.right.workspaceauthority.pojo.WorkSpaceAuthority;
import com.brabelor.fast.right.support.right.workspaceauthority.service.IWorkSpaceAuthorityService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 工作台权限控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.workspaceauthority.service.impl.WorkSpaceAuthorityService", interfaceClass = IWorkSpaceAuthorityService.class, productLine = ProductLine.FAST, serviceMapId = "IWorkSpaceAuthorityService")
public interface IWorkSpaceAuthorityServiceController extends IBaseServiceBusController<WorkSpaceAuthority, IWorkSpaceAuthorityService> {
}
