/*
 * Wraps a list of ExportReport. ExportFile holds a list of these sheets, so reports sit two list
 * levels below the file.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class ExportSheet extends BasePojo {
	private List<ExportReport> exportReports;

	public List<ExportReport> getExportReports() {
		return exportReports;
	}

	public void setExportReports(List<ExportReport> exportReports) {
		this.exportReports = exportReports;
	}

}
