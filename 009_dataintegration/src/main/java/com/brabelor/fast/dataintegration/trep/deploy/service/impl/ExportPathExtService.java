/*
 * Reads and saves the extension columns of report export paths through an ExportPathExtDao on the
 * default pool. The constructor also stores that dao in the inherited dao field, so the field
 * refers to the same instance.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.trep.deploy.dao.ExportPathExtDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.ExportPathExtSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathExt;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportPathExtService;

import java.util.List;

/**
 * @Description 导出路径扩展列service
 */
public class ExportPathExtService extends ServiceBus<ExportPathExtService> implements IExportPathExtService {

	private ExportPathExtDao exportPathExtDao = null;

	public ExportPathExtService() {
		exportPathExtDao = new ExportPathExtDao(DbPoolFactory.getInstance().getPool(), new ExportPathExtSqlBuilder());
		this.dao = exportPathExtDao;
	}

	@Override
	public List<ReportPathExt> queryReportPathExt() {
		return exportPathExtDao.queryReportPathExt();
	}

	@Override
	public String saveReportPathExt(List<ReportPathExt> resList) {
		exportPathExtDao.saveReportPathExt(resList);
		// "success" is returned once the dao call comes back; an exception from the dao propagates
		// instead.
		return "success";
	}
}
