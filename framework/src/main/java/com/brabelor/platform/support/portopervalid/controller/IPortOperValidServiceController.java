package com.brabelor.platform.support.portopervalid.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.platform.support.portopervalid.service.IPortOperValidService;

/** Checks of a post's operations and portfolios, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.portOperValid.PortOperValidService", interfaceClass = IPortOperValidService.class, productLine = ProductLine.FAST, serviceMapId = "IPortOperValidService")
public interface IPortOperValidServiceController extends IBaseServiceBusController<BasePojo,IPortOperValidService> {


}

