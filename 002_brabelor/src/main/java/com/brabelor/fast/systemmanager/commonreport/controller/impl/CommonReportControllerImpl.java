/*
 * Publishes CommonReport operations over REST. All of its behaviour comes from
 * AbstractBaseServiceBusController, typed to the CommonReport entity and ICommonReportService.
 */
package com.brabelor.fast.systemmanager.commonreport.controller.impl;

import com.brabelor.fast.systemmanager.support.commonreport.controller.ICommonReportController;
import com.brabelor.fast.systemmanager.support.commonreport.pojo.CommonReport;
import com.brabelor.fast.systemmanager.support.commonreport.service.ICommonReportService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class CommonReportControllerImpl extends AbstractBaseServiceBusController<CommonReport, ICommonReportService> implements ICommonReportController {
}
