/*
 * Manages report groups stored as ClsExportReport through a ReportGroupDao on the DIFastActivator
 * pool. Insert adds one check before the base-class insert runs. Each group's catalog code is
 * looked up through BasicDefineDataService. If any code already resolves to a record there, an
 * ErrorMessageException is thrown and nothing is inserted.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.trep.deploy.dao.ExportReportSqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.dao.ReportGroupDao;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IReportGroupDataService;

import java.util.List;

public class ReportGroupDataService extends ServiceBus<ClsExportReport> implements
    IReportGroupDataService {

  private ReportGroupDao reportGroupDao = null;

  public ReportGroupDataService() throws Exception {

    reportGroupDao = new ReportGroupDao(
        YssDbPoolFactory.getInstance().getDbPool(DIFastActivator.class),
        new ExportReportSqlBuilder());
    this.dao = reportGroupDao;
  }

  @Override
  public String insert(List<BasePojo> pojoList) {

    // One lookup service is shared across the whole loop.
    BasicDefineDataService dataService = new BasicDefineDataService();
    // Every element's catalog code is checked before anything is saved.
    for (BasePojo item : pojoList) {
      // Every element must be a ClsExportReport; any other BasePojo fails this cast.
      String code = ((ClsExportReport) item).getCatalogCode();
      BasePojo pojo = dataService.getDataByCode(code);

      // A non-null result means the group code clashes with an existing code there.
      if (pojo != null) {
        throw new ErrorMessageException("\u63a5\u53e3\u5206\u7ec4\u4ee3\u7801[" + code
            + "]\u4e0e\u5bfc\u51fa\u63a5\u53e3\u4ee3\u7801\u91cd\u590d\uff0c\u8bf7\u4fee\u6539\u63a5\u53e3\u5206\u7ec4\u4ee3\u7801\u3002");
      }
    }
    // This is reached only when no code matched, so a single clash rejects the whole batch.
    return super.insert(pojoList);
  }
}
