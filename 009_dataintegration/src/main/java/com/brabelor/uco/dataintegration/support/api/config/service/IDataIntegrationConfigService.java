/*
 * Declares read access to data-integration settings and is marked @RestfulSupported. readDIConfig
 * returns the whole DataIntegrationConfig, and the other methods return one setting each as a
 * String, boolean or List<String>; nothing here writes settings.
 */
package com.brabelor.uco.dataintegration.support.api.config.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.api.config.pojo.DataIntegrationConfig;
import java.util.List;

@RestfulSupported
public interface IDataIntegrationConfigService {

	DataIntegrationConfig readDIConfig();

	List<String> getSerialCfgCodes();

	List<String> getExcludeExtentions();

	String showAreaA();

	String getDefaultMatchType();

	String getDefaultSearchFromServer();

	String getCheckInvalidPath();

	String getExportSerialReportCodes();

	boolean getExportAutoDeploy();

	boolean getImportAutoDeploy();

	List<String> getDateFormateConfig();

	boolean getImportCheckFileDate();

	List<String> getDateParsePatterns();

	List<String> getExportDistributedSerialReportCodes();
}
