package com.brabelor.framework.thirdparty.service.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.thirdparty.service.IGDYHAuthAdminService;

/** The SMS verification of the third-party login, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.thirdparty.GDYHAuthAdminService", interfaceClass = IGDYHAuthAdminService.class, productLine = ProductLine.FAST, serviceMapId = "IGDYHAuthAdminService")
public interface IGDYHAuthAdminServiceController extends IBaseController<IGDYHAuthAdminService> {


}

