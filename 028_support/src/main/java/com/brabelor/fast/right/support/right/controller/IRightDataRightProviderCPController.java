package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.service.IRightDataRightProviderCP;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseDataRightProviderController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 产品数据权限提供者控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.RightDataRightProviderCP", interfaceClass = IRightDataRightProviderCP.class, productLine = ProductLine.FAST, serviceMapId = "IRightDataRightProviderCP")
public interface IRightDataRightProviderCPController extends IBaseDataRightProviderController<IRightDataRightProviderCP> {
}
