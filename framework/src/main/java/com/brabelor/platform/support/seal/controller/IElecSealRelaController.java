package com.brabelor.platform.support.seal.controller;

import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.platform.support.seal.pojo.BaseSealRelaInfo;
import com.brabelor.platform.support.seal.service.IElecSealRelaService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Path;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the elec seal rela service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.seal.service.impl.ElecSealRelaService", interfaceClass = IElecSealRelaService.class, productLine = ProductLine.FAST)
public interface IElecSealRelaController extends IBaseServiceBusController<BaseSealRelaInfo, IElecSealRelaService> {
}
