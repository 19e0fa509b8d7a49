package com.brabelor.fast.systemmanager.support.commonreport.controller;

import com.brabelor.fast.systemmanager.support.commonreport.pojo.CommonReport;
import com.brabelor.fast.systemmanager.support.commonreport.service.ICommonReportService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

/**
 * 公共树代码controller
 */
@Path("")
@RestfulClient(
	serviceId = "osgi-fast",
	impl = "com.brabelor.fast.systemmanager.commonreport.service.impl.CommonReportService",
	interfaceClass = ICommonReportService.class,
	productLine = ProductLine.FAST,
	serviceMapId = "ICommonReportService",
	menuId = "commonReport"
)
public interface ICommonReportController extends IBaseServiceBusController<CommonReport, ICommonReportService>{

}
