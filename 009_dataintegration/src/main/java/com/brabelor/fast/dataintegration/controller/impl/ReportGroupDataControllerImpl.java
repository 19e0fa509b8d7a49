package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IReportGroupDataController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IReportGroupDataService;

/**
 * 报表组数据控制层实现类
 */
public class ReportGroupDataControllerImpl
	 extends AbstractBaseServiceBusController<ClsExportReport, IReportGroupDataService>
	 implements IReportGroupDataController {

}
