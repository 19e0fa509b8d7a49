package com.brabelor.uco.dataintegration.support.trep.generate.pojo;

import java.util.Date;
import com.brabelor.framework.api.common.co.BasePojo;

public class SummaryData extends BasePojo {
	// <gen>
	private String reportName;

	private String reportCode;

	private Date startUseDate;

	private Date endUseDate;

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public Date getStartUseDate() {
		return startUseDate;
	}

	public void setStartUseDate(Date startUseDate) {
		this.startUseDate = startUseDate;
	}

	public Date getEndUseDate() {
		return endUseDate;
	}

	public void setEndUseDate(Date endUseDate) {
		this.endUseDate = endUseDate;
	}

	// </gen>
}
