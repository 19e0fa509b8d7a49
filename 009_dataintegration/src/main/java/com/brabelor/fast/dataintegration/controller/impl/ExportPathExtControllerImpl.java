/*
 * Reads and saves report path extensions by handing each call, unchanged, to the
 * IExportPathExtService returned by getService(). The class keeps no state, so each method works
 * on its own.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IExportPathExtController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathExt;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportPathExtService;

import java.util.List;

public class ExportPathExtControllerImpl  extends AbstractBaseServiceBusController<ReportPathExt, IExportPathExtService> implements IExportPathExtController
{
    public List<ReportPathExt> queryReportPathExt()
    {
        return this.getService().queryReportPathExt();
    }

    public String saveReportPathExt(List<ReportPathExt> resList){
        // The whole list is saved in one service call, and the String result is returned
        // untouched.
        return this.getService().saveReportPathExt(resList);
    }
}
