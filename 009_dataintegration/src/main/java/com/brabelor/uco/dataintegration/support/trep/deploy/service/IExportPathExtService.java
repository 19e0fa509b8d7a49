/*
 * Lists and saves ReportPathExt rows on the service bus. The save takes a whole list in one call
 * and returns its outcome as a String.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathExt;

import java.util.List;

/** The extension columns of the export paths (T_R_REPORT_PATH_EXT). */
@RestfulSupported
public interface IExportPathExtService extends IServiceBus {

	List<ReportPathExt> queryReportPathExt();

	String saveReportPathExt(List<ReportPathExt> resList);
}
