package com.brabelor.fast.right.support.right.rightmanage.controller;

import com.brabelor.fast.right.support.right.rightmanage.service.IAuthorizeManageService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

import javax.ws.rs.Path;

/**
 * 
 * 授权
 */
@Path("") 
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.manager.service.impl.AuthorizeManageService", interfaceClass = IAuthorizeManageService.class, productLine = ProductLine.FAST, serviceMapId = "IAuthorizeManageService", menuId="authorize")
public interface IAuthorizeManageServiceController extends IRightManageServiceController {

}
