package com.brabelor.fast.atomicdata.support.dict.controller;

import com.brabelor.fast.atomicdata.support.dict.service.ISysWordService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.platform.support.dataservice.pojo.dict.SysWord;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * SysWordServiceController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.SysWordService", interfaceClass = ISysWordService.class, productLine = ProductLine.FAST, serviceMapId = "ISysWordService")
public interface ISysWordServiceController extends IBaseServiceBusController<SysWord, ISysWordService> {

}
