/*
 * Service contract for export report lookups on the service bus. It covers data dimensions, group
 * paths by catalog and page name, condition definitions keyed by string, page names, summary data,
 * and several settings returned as strings. Some methods declare throws Exception and others
 * declare nothing, so callers handle checked failures only for the former.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReportGroupPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ConditionDefine;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestfulSupported
public interface IExportReportService extends IServiceBus {

	List<String> getDataDimensionList();

	List<ClsExportReport> getGroupPath(String catalog, String pageName);

	/**
	 * Returns ConditionDefine lists grouped under String keys in one map.
	 */
	Map<String, List<ConditionDefine>> getConditionDefineMap();

	/**
	 * reportCodes is one String rather than a list, so several codes must be packed into it in the
	 * form the implementation expects.
	 */
	List<String> getGroupExports(String reportCodes) throws Exception;

	List<ClsExportReportGroupPath> getGroupPathByReportCode(String reportCode,String pageName,String catalog_p) throws Exception;

	List<String> getPageName() throws Exception;

	String updatePageNameById(String newName, String oldName);

	List<SummaryData> getSummaryData(HashMap<String,Object> paraMap) throws Exception;

	Map<String, String> getReportCodeAndExportType() throws Exception;

	List<ClsExportReportGroupPath> getPathListByReportInfo(String reportCode, String catalog, String pageName);

	/**
	 * isShowSofaReportGroup, showExpDefaultDataDimension and useNewClienExportMethod all return
	 * strings, not booleans.
	 */
	String isShowSofaReportGroup();

	String showExpDefaultDataDimension();

	List<ClsExportReportGroupPath> getReportPathByReportCode(String reportCode, String pageName);

	String getPathByPort(String reportCode, String portCode);

	String useNewClienExportMethod();
}
