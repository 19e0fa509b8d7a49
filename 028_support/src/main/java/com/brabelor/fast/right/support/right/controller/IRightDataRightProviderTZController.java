package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.service.IRightDataRightProviderTZ;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseDataRightProviderController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 投资组合数据权限提供者控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.RightDataRightProviderTZ", interfaceClass = IRightDataRightProviderTZ.class, productLine = ProductLine.FAST, serviceMapId = "IRightDataRightProviderTZ")
public interface IRightDataRightProviderTZController extends IBaseDataRightProviderController<IRightDataRightProviderTZ> {
}
