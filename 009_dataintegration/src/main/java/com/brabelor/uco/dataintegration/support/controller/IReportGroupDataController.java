/*
 * Exposes ClsExportReport data as REST endpoints only through what IBaseServiceBusController
 * supplies, typed on ClsExportReport and IReportGroupDataService; the body adds no methods.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IReportGroupDataService;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.ReportGroupDataService", interfaceClass = IReportGroupDataService.class, productLine = ProductLine.FAST, serviceMapId = "IReportGroupDataService")
public interface IReportGroupDataController extends IBaseServiceBusController<ClsExportReport, IReportGroupDataService> {

}
