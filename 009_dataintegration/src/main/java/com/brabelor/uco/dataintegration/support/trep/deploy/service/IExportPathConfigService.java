/*
 * Service contract, exposed through @RestfulSupported and IServiceBus, for reading and saving
 * export path configuration. It works in ReportPath and ReportPathDetail objects.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathDetail;
import java.util.List;

@RestfulSupported
public interface IExportPathConfigService extends IServiceBus {

	List<TaskDynamicData> queryInterface();

	/**
	 * Takes the whole list in one call and reports the outcome as a String, declaring no checked
	 * exception.
	 */
	String saveExportPathConfigWithPort(List<ReportPath> resList);

	List<ReportPathDetail> queryExportPathConfigDetail(String c_iden);

	/**
	 * Resolves three string keys to a single path string.
	 */
	String queryExpPortConfigPath(String portCode, String interfacePath, String pathMode);

	List<String> queryAllSetDisPlayCode();
}
